/*
 * Builds a OnekeyShare set up with the app name as title and site, a text resource, and the given
 * share URL as title, site and link URL. It also attaches a local image file. The image is written
 * once from a drawable into the app's picture folder and reused on later calls while the file
 * exists.
 */
package com.jallavo.oilwaiter.util.onekeyshare.my;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.util.onekeyshare.OnekeyShare;
import com.jallavo.oilwaiter.util.onekeyshare.OnekeyShareTheme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *  分享工具类
 */
public class ShareUtil {
    private static final String IMG_NAME = "oilWaiterShare.png";
    /**
     * Read once when the class loads, so the application instance must already exist before
     * ShareUtil is first used.
     */
    private static final String IMG_PATH = BaseApplication.getInstance().getPicPath();

    /**
     * 初始化一键分享
     */
    public static OnekeyShare initOneKeyShare(String shareUrl) {
        Resources resources = BaseApplication.getInstance().getResources();
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(false);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.disableSSOWhenAuthorize(); //关闭sso授权

        oks.setTitle(resources.getString(R.string.app_name) + "--分享还有奖！");
        oks.setTitleUrl(shareUrl);
        oks.setSite(resources.getString(R.string.app_name) + "--分享还有奖！");
        oks.setSiteUrl(shareUrl);
        oks.setText(resources.getString(R.string.share_text_title));

        // A failed write is only printed. The image path below is still set even if no file was
        // created.
        if (!isImgExists(IMG_NAME)) {
            Bitmap bm = BitmapFactory.decodeResource(resources, R.drawable.ic_share_logo);
            try {
                saveBitmap(IMG_NAME, bm);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        oks.setImagePath(IMG_PATH + File.separator + IMG_NAME);//分享本地图片
        oks.setUrl(shareUrl);
        return oks;
    }

    /**
     * Returns without writing for a null bitmap, which decodeResource yields when the drawable
     * cannot be decoded. Otherwise it creates the folder if needed and writes the file.
     */
    private static void saveBitmap(String fileName, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return;
        }
        File folderFile = new File(IMG_PATH);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        File file = new File(IMG_PATH + File.separator + fileName);
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
        fos.close();
    }

    private static boolean isImgExists(String fileName) {
        File file = new File(IMG_PATH + File.separator + fileName);
        return file.exists();
    }
}
