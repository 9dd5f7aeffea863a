/*
 * Part of the uCrop stand-in: crops the input image's centre to the requested ratio, writes it as
 * JPEG to the output Uri, and finishes with the result that uCrop gives (or RESULT_CROP_ERROR, 96,
 * with the error under "com.yalantis.ucrop.Error").
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private static final int RESULT_CROP_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT), output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        float rx = in.getFloatExtra(UCrop.EXTRA_RATIO_X, 0), ry = in.getFloatExtra(UCrop.EXTRA_RATIO_Y, 0);
        try {
            Bitmap source;
            try (InputStream stream = open(input)) {
                source = BitmapFactory.decodeStream(stream);
            }
            if (source == null) throw new IOException("cannot decode " + input);
            int width = source.getWidth(), height = source.getHeight();
            if (rx > 0 && ry > 0) {
                if (width * ry > height * rx) width = Math.round(height * rx / ry);
                else height = Math.round(width * ry / rx);
            }
            int x = (source.getWidth() - width) / 2, y = (source.getHeight() - height) / 2;
            Bitmap cropped = Bitmap.createBitmap(source, x, y, width, height);
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                // The output is always JPEG at quality 90. The compression, free-style and other
                // settings carried in the request are never read, whereas uCrop applies them on
                // its crop screen.
                if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw new IOException("cannot write " + output);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output)
                    .putExtra("com.yalantis.ucrop.CropAspectRatio", width / (float) height)
                    .putExtra("com.yalantis.ucrop.ImageWidth", width).putExtra("com.yalantis.ucrop.ImageHeight", height)
                    .putExtra("com.yalantis.ucrop.OffsetX", x).putExtra("com.yalantis.ucrop.OffsetY", y));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CROP_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }

    private InputStream open(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }
}
