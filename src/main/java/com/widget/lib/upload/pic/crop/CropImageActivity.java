/*
 * Does all its work in onCreate and finishes without showing anything. It decodes the source Uri,
 * cuts a centred square when asked, writes a JPEG to the destination and sets the result. Any
 * IOException, including an undecodable source, becomes the RESULT_ERROR result.
 */
package com.widget.lib.upload.pic.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Started by Crop: cuts the middle square out of the source picture (the whole picture unless
 * asSquare), writes it as JPEG to the destination and returns the destination.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri destination = Crop.getOutput(getIntent());
        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            Bitmap source = BitmapFactory.decodeStream(in);
            in.close();
            // decodeStream yields null for data it cannot decode; throwing sends that case down
            // the error path.
            if (source == null) {
                throw new IOException("not a picture: " + getIntent().getData());
            }
            Bitmap cropped = source;
            if (getIntent().getBooleanExtra(Crop.EXTRA_ASPECT_SQUARE, false)) {
                // For an 800×600 picture the side is 600, and the square starts at x 100, y 0.
                int side = Math.min(source.getWidth(), source.getHeight());
                cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                        (source.getHeight() - side) / 2, side, side);
            }
            OutputStream out = getContentResolver().openOutputStream(destination);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // The returned intent is the incoming one, so Crop.getOutput reads the destination
            // from it.
            setResult(RESULT_OK, getIntent().putExtra(MediaStore.EXTRA_OUTPUT, destination));
        } catch (IOException e) {
            setResult(Crop.RESULT_ERROR, getIntent().putExtra(Crop.EXTRA_ERROR, e));
        }
        finish();
    }
}
