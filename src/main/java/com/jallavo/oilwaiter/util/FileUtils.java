/*
 * Builds paths under an app folder on external storage, or under the app's cache directory when
 * external storage is not mounted. It uses those paths to cache bitmaps, serialize objects,
 * create, measure and delete files, and it also formats byte sizes. The cache-directory root is a
 * static field that only the constructor sets, so an instance must be created with a Context
 * before private files are used or before paths are resolved without external storage. Folder
 * constants begin with a slash and are appended straight to the base path.
 */
package com.jallavo.oilwaiter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;

/**
 * File Util
 */
public class FileUtils {
    // base directory + /CompressedUrl
    public static final String COMPRESSED_URL = "/CompressedUrl";
    // base directory + /CourseDetailUrl
    public static final String COURSE_DETAIL_URL = "/CourseDetailUrl";
    // base directory + /Download
    public static final String DOWNLOAD = "/Download";
    // base directory + /ImageCache
    private static final String IMAGE_FOLDER_NAME = "/ImageCache";
    // private cache directory + /OilWaiter/UserInfo (getObject, saveObject)
    public static final String USER_INFO = "/UserInfo";
    // the application root path
    private static final String mAppRootPath = "/OilWaiter";
    // sdcard root path
    private static String mSdRootPath = Environment.getExternalStorageDirectory().getPath();
    // data root directory
    private static String mDataRootPath = null;
    // temp directory
    public static final String TEMP = "/temp";


    public FileUtils(Context context) {
        // Sets the static fallback root, which all instances and the static path getters share.
        mDataRootPath = context.getCacheDir().getPath();
    }

    /**
     * 获取应用根目录
     *
     * @return
     */
    public static String getBaseStorageDirectory() {
        // Mounted external storage wins; otherwise the path is the cache directory plus
        // /OilWaiter.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? mSdRootPath + mAppRootPath : mDataRootPath + mAppRootPath;
    }

    /**
     * 获取压缩图片目录
     *
     * @return
     */
    public String getCompressedUrlDirectory() {
        return getBaseStorageDirectory() + COMPRESSED_URL;
    }

    /**
     * 获取详情Image的目录
     *
     * @return
     */
    public String getCourseDetailUrlDirectory() {
        return getBaseStorageDirectory() + COURSE_DETAIL_URL;
    }

    /**
     * 获取升级APP的目录
     *
     * @return
     */
    public static String getDownloadDDirectory() {
        return getBaseStorageDirectory() + DOWNLOAD;
    }

    /**
     * 获取临时目录，不存在时创建
     *
     * @return
     */
    public static String getTempDirectory() {
        // Creates the folder and its parents if they are missing, then returns the path as a
        // string rather than a File.
        File file = new File(getBaseStorageDirectory() + TEMP);
        if (!file.exists()) {
            file.mkdirs();
        }
        return getBaseStorageDirectory() + TEMP;
    }

    /**
     * Get the storage directory that is appropriate for the current state of
     * the external storage device that is mounted.
     */
    public static String getImageStorageDirectory() {
        // Both branches resolve to the base directory plus /ImageCache, because the choice of
        // storage is already made inside getBaseStorageDirectory.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? getBaseStorageDirectory() + IMAGE_FOLDER_NAME : getBaseStorageDirectory() + IMAGE_FOLDER_NAME;
    }

    /**
     * Save bitmap into the folder
     */
    public void saveBitmap(String key, Bitmap bitmap) throws IOException {
        // A null bitmap writes nothing.
        if (bitmap == null) {
            return;
        }

        String path = getImageStorageDirectory();
        Log.d("cache path", path);

        File folderFile = new File(path);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }

        // The key becomes the file name inside the image folder, and getBitmap reads the file back
        // with the same key.
        File file = new File(path + File.separator + key);
        file.createNewFile();

        FileOutputStream fos = new FileOutputStream(file);
        // Quality 100 is the highest JPEG quality, and the file is stored as JPEG whatever the
        // key's extension.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
    }

    /**
     * Get Bitmap from folder
     */
    public Bitmap getBitmap(String url) {
        String path = getImageStorageDirectory() + File.separator + url;
        Log.d("local path", path);

        // Decodes the full image, not just its bounds.
        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        bfOptions.inDither = false;
        bfOptions.inPurgeable = true;
        bfOptions.inJustDecodeBounds = false;

        File file = new File(getImageStorageDirectory() + File.separator + url);
        Bitmap bmp = null;
        FileInputStream fs;
        // A missing or unreadable file is caught and printed, and the result stays null.
        try {
            fs = new FileInputStream(file);
            if (fs != null) {
                bmp = BitmapFactory.decodeFileDescriptor(fs.getFD(), null,
                        bfOptions);
            }
            fs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bmp;
    }

    /**
     * @param fileName
     * @return true if file exists
     */
    public boolean isFileExists(String folder, String fileName) {
        // Paths combine the base directory, the folder constant and the file name, as createFile
        // and deleteFile do.
        return new File(getBaseStorageDirectory() + folder + File.separator + fileName).exists();
    }

    public long getFileSize(String folder, String fileName) {
        return new File(getBaseStorageDirectory() + folder + File.separator
                + fileName).length();
    }

    public void deleteFile(File file) {

        if (file.exists()) {
            // A plain file gets an empty array, so the loop is skipped and only the file itself is
            // deleted below.
            File[] files = file.isDirectory() ? file.listFiles() : new File[0];
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // Children are removed depth-first because File.delete removes only empty
                    // directories.
                    deleteFile(files[i]);
                } else {
                    files[i].delete();
                }
            }
            file.delete();
        }
    }

    /**
     * 删除文件
     *
     * @param fileName 文件名
     * @return
     */
    public boolean deleteFile(String folder, String fileName) {
        File file = new File(getBaseStorageDirectory() + folder + File.separator + fileName);
        // A file that is already absent counts as deleted.
        if (isFileExists(folder, fileName)) {
            return file.delete();
        }
        return true;
    }

    /**
     * create file by name
     *
     * @param folder
     * @param fileName
     * @return
     * @throws java.io.IOException
     */
    public File createFile(String folder, String fileName) throws IOException {
        File file = new File(getBaseStorageDirectory() + folder + File.separator + fileName);
        if (!file.exists()) {
            // Parent folders are created first so that createNewFile does not fail on a missing
            // directory.
            file.getParentFile().mkdirs();
            file.createNewFile();
        }

        return file;
    }

    /**
     * create file by name in the app's private cache, where other apps cannot write
     */
    private File createPrivateFile(String folder, String fileName) throws IOException {
        // Unlike createFile, this always uses the cache directory, whatever the state of external
        // storage.
        File file = new File(mDataRootPath + mAppRootPath + folder + File.separator + fileName);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /**
     * get the filein object
     *
     * @param fileName
     * @return
     * @throws java.io.IOException
     * @throws java.lang.ClassNotFoundException
     */
    public Object getObject(String folder, String fileName) throws IOException, ClassNotFoundException {
        // Creates an empty file when none exists, so for an object that was never saved the length
        // check returns null instead of throwing.
        File temp = createPrivateFile(folder, fileName);
        Object o = null;
        if (temp.length() > 0) {
            FileInputStream fin = new FileInputStream(temp);
            ObjectInputStream oin = new ObjectInputStream(fin);
            try {
                o = oin.readObject();
            } finally {
                // Closing the object stream also closes the file stream it wraps.
                oin.close();
            }
        }
        return o;
    }

    /**
     * @param fileName
     * @param obj
     * @throws java.io.IOException
     */
    public void saveObject(String folder, String fileName, Object obj) throws IOException {
        // Creating the file first makes sure the parent folders exist; the output stream then
        // replaces any earlier content.
        File file = createPrivateFile(folder, fileName);

        FileOutputStream fout = new FileOutputStream(file);
        ObjectOutputStream oout = new ObjectOutputStream(fout);
        try {
            oout.writeObject(obj);
            oout.flush();
        } finally {
            oout.close();
        }
    }

    /**
     * calc folder size
     *
     * @param file
     * @return size
     */
    public long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // Recurses into subfolders and adds the byte length of each plain file.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                size = size + getFolderSize(files[i]);
            } else {
                size = size + files[i].length();
            }
        }
        return size;
    }

    /**
     * get image cache size
     *
     * @return size
     */
    public long getImageCacheSize() {
        long size = 0;
        File imageDir = new File(getImageStorageDirectory());
        // Counts both the image cache and the compressed-image folder; a folder that does not
        // exist adds zero.
        File compresseDir = new File(getCompressedUrlDirectory());
        if (imageDir.exists()) {
            size += getFolderSize(imageDir);
        }
        if (compresseDir.exists()) {
            size += getFolderSize(compresseDir);
        }
        return size;
    }

    /**
     * format folder or file size
     *
     * @param size
     * @param pattern
     * @return
     */
    public static String formatSize(long size, String pattern) {
        String suffix = null;
        float fSize = 0;
        // A null or empty pattern falls back to a format with two decimals.
        if (pattern == null || pattern.length() == 0) {
            pattern = "##0.00";
        }
        DecimalFormat df = new DecimalFormat(pattern);

        // Units are binary: 1536 gives 1536 / 1024.0 = 1.5 and "1.50KB", and 5242880 gives 5120 /
        // 1024.0 = 5.0 and "5.00MB".
        if (size < 0) {
            suffix = "0B";
        } else if (size < 1024) {
            suffix = df.format(size) + "B";
        } else if (size < 1024 * 1024) {
            fSize = size / 1024.0f;
            suffix = df.format(fSize) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            // The first division is integer division, so bytes below one KB are dropped before the
            // float division.
            fSize = size / 1024 / 1024.0f;
            suffix = df.format(fSize) + "MB";
        } else if (size < 1024L * 1024 * 1024 * 1024) {
            fSize = size / 1024 / 1024 / 1024.0f;
            suffix = df.format(fSize) + "GB";
        } else {
            suffix = ">1TB";
        }

        return suffix;
    }
}
