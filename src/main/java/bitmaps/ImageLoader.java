/*
 * Turns image bytes or a URI into a Bitmap. decodeBytes decodes on the executor and returns a
 * future, while loadUri reads and decodes on the calling thread. Both turn BitmapFactory's null,
 * which marks data it cannot decode, into an IllegalArgumentException.
 */
package bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.net.URL;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

/** Decodes bitmaps on its executor. */
public final class ImageLoader {
    public final ListeningExecutorService executor;

    public ImageLoader(ListeningExecutorService executor) {
        this.executor = executor;
    }

    public ListenableFuture<Bitmap> decodeBytes(byte[] data) {
        return executor.submit(() -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                // Thrown inside the task, so it reaches the caller as the future's failure rather
                // than from decodeBytes.
                throw new IllegalArgumentException("Could not decode image data");
            }
            return bitmap;
        });
    }

    public Bitmap loadUri(Uri uri) throws java.io.IOException {
        // java.net.URL accepts only schemes it has a handler for, so a content: URI fails with
        // MalformedURLException; the stream is closed even when decoding throws.
        try (InputStream in = new URL(uri.toString()).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IllegalArgumentException("Could not decode image data");
            }
            return bitmap;
        }
    }
}
