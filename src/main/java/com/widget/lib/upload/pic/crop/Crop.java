/*
 * Builds the Intent for CropImageActivity in steps. of stores the source as its data and the
 * destination under EXTRA_OUTPUT, asSquare adds a flag, and start names the activity and launches
 * it for REQUEST_CROP. The static helpers launch a picker and read the output Uri or the error
 * back from a result.
 */
package com.widget.lib.upload.pic.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Picks a picture and crops it: of(source, destination).asSquare().start(activity) opens
 * CropImageActivity, whose result (REQUEST_CROP) carries the destination, or RESULT_ERROR and
 * the error.
 */
public class Crop {

    public static final int REQUEST_PICK = 9162;
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    /**
     * Package-private keys shared with CropImageActivity, which reads the flag and writes the
     * error.
     */
    static final String EXTRA_ASPECT_SQUARE = "aspect_square";
    static final String EXTRA_ERROR = "error";

    private final Intent mCropIntent;

    private Crop(Uri source, Uri destination) {
        mCropIntent = new Intent();
        mCropIntent.setData(source);
        mCropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    public Crop asSquare() {
        mCropIntent.putExtra(EXTRA_ASPECT_SQUARE, true);
        return this;
    }

    public void start(Activity activity) {
        // The class is set only here, because it needs the starting activity.
        mCropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(mCropIntent, REQUEST_CROP);
    }

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
