package com.common.util.cache.dlc;

import android.content.Context;
import android.os.Environment;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * 将字符串保存至缓存工具类
 * 
 */
public class DiskLruStringCache {

    private static int IO_BUFFER_SIZE;
    private final static String TAG = DiskLruStringCache.class.getSimpleName();

    private static DiskLruCache mDiskCache;
    /**
     * 
     * @param app_version 版本号,当版本号改变时DiskCache会清空之前所有的数据缓存
     * @param value_count 在磁盘缓存中每个key所对应Value的数量
     * @param max_size  最大值
     */
    public static void openCache(Context context, int app_version, int value_count, long max_size){
        // max_size also sets the buffer size of the streams, and the int cast truncates sizes
        // above Integer.MAX_VALUE.
        IO_BUFFER_SIZE = (int)max_size;
        // The directory is "file" under the external storage root, and context is not used to find
        // it.
        File cacheDir = getDiskCacheDir(context,"file");
        if(!cacheDir.exists()){
            cacheDir.mkdirs();
        }

        // If opening fails, mDiskCache keeps its previous value, which is null before any
        // successful open. dump and clearCache then do nothing, load finds nothing and
        // containsKey is false.
        try {
            mDiskCache = DiskLruCache.open( cacheDir, app_version, value_count, max_size);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



	private static boolean writeStringToFile (String content, DiskLruCache.Editor editor) throws IOException, FileNotFoundException {
        // 写入到硬盘缓存
        OutputStream out = null;
        try {
            // Only value index 0 is written, whatever value_count the cache was opened with.
            out = new BufferedOutputStream(editor.newOutputStream(0), IO_BUFFER_SIZE);
            out.write(content.getBytes("UTF-8"));
        } finally {
            if (out != null) {
            	out.close();
            }
        }
        return true;
	}

	/*
	 * 得到保存索引文件的目录
	 */
	private static File getDiskCacheDir(Context context, String uniqueName) {
	    String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath();
	    return new File(cachePath + File.separator + uniqueName);
	}
	
	/**
	 * 
	 * 往硬盘缓存中写入一个字符串
	 *
	 * @param key
	 * @param str
	 */
	public static void dump(String key, String str) {
		DiskLruCache.Editor editor = null;
        try {
        	// A null editor means nothing is written and the call returns quietly.
        	editor = mDiskCache == null ? null : mDiskCache.edit(key);
            if (editor != null){
                if(writeStringToFile(str, editor)){
                    mDiskCache.flush();
                    editor.commit();
                }else{
                	editor.abort();
                }
            }
        } catch (IOException e) {
        	// Write failures are swallowed, so the caller cannot tell whether the string was
        	// stored.
        	try {
	        	if(editor != null) {
	        		editor.abort();
	        	}
        	}catch(IOException ie) {
        		
        	}
        }		
	}

	
	/**
	 * 
	 * 从硬盘缓存中读取一个字符串
	 *
	 * @param key
	 * 
	 * @return 缓存的字符串，不存在时为null
	 */
	public static String load(String key) {
        String  content = null;
        DiskLruCache.Snapshot snapShot = null;
		try {
			snapShot = mDiskCache == null ? null : mDiskCache.get(key);
			if (snapShot == null) {
			    return null;
			}
			InputStream in = snapShot.getInputStream(0);
			if (in != null) {
				BufferedInputStream buffIn = new BufferedInputStream(in, IO_BUFFER_SIZE);
				byte[] contents = new byte[1024];
	
				int bytesRead=0;
				// 先收集全部字节再解码，避免多字节字符被缓冲区边界截断
				ByteArrayOutputStream strFileContents = new ByteArrayOutputStream();
				while( (bytesRead = buffIn.read(contents)) != -1){
					strFileContents.write(contents, 0, bytesRead);
				}
			    content = strFileContents.toString("UTF-8");
			}
		}catch (IOException e) {
            e.printStackTrace();
        }finally {
            // Closing the snapshot releases its streams on every exit path.
            if (snapShot != null) {
                snapShot.close();
            }

        }
		return content;
	}
	
	/**
	 * 
	 * 判断key值是否在硬盘缓存中存在
	 *
	 * @param key
	 * @return
	 */
	public static boolean containsKey(String key) {
        //判断缓存中是否存在该key
        boolean contained = false;
        DiskLruCache.Snapshot snapShot = null;
        try {
            // The snapshot is opened only to test for existence and is closed in finally.
            snapShot = mDiskCache == null ? null : mDiskCache.get(key);
            contained = snapShot != null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (snapShot != null) {
                snapShot.close();
            }

        }
        return contained;
    }
	
	 public static void clearCache(String key) {
	        try {
	            if (mDiskCache != null) mDiskCache.remove(key);
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	
	 
	    /**
	     * This is an instance method, but it reads the static cache, which must already be open.
	     */
	    public File getCacheFolder() {
	        return mDiskCache.getDirectory();
	    }


		public static DiskLruCache getmDiskCache() {
			return mDiskCache;
		}


		public static void setmDiskCache(DiskLruCache mDiskCache) {
			DiskLruStringCache.mDiskCache = mDiskCache;
		}
	 
	
}
