package com.common.util.photocropper;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 裁剪图片输出地址
 */
public class CropHelper {

    /**
     * A new file under the external cache folder "crop", named by the current time.
     */
    public static Uri generateUri() {
        File cacheFolder = new File(Environment.getExternalStorageDirectory(), "crop");
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
        return Uri.fromFile(new File(cacheFolder, "crop_" + System.currentTimeMillis() + ".jpg"));
    }
}
