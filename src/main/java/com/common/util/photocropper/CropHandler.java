/*
 * Callbacks for a crop flow: the handler supplies its CropParams, takes an intent with its request
 * code, and hears of cropped, compressed, cancelled or failed results.
 */
package com.common.util.photocropper;

import android.content.Intent;
import android.net.Uri;

public interface CropHandler {

    CropParams getCropParams();

    void handleIntent(Intent intent, int requestCode);

    void onPhotoCropped(Uri uri);

    void onCompressed(Uri uri);

    void onCancel();

    void onFailed(String message);
}
