package bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.net.URL;

import com.google.common.util.concurrent.A_2;
import com.google.common.util.concurrent.y_2;
import com.google.common.util.concurrent.z_2;

/** Decodes bitmaps on its executor. */
public final class ImageLoader {
    public final z_2 executor;

    public ImageLoader(z_2 executor) {
        this.executor = executor;
    }

    public y_2 decodeBytes(byte[] data) {
        return ((A_2) executor).a(() -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                throw new IllegalArgumentException("Could not decode image data");
            }
            return bitmap;
        });
    }

    public Bitmap loadUri(Uri uri) throws java.io.IOException {
        try (InputStream in = new URL(uri.toString()).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IllegalArgumentException("Could not decode image data");
            }
            return bitmap;
        }
    }
}
