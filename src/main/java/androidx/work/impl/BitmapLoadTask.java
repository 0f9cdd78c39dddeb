/*
 * Defers an image load until call() runs. Only then is loader cast to ImageLoader and argument to
 * Uri, so a value of the wrong type fails at that point with ClassCastException.
 */
package androidx.work.impl;

import android.net.Uri;

import java.util.concurrent.Callable;

import bitmaps.ImageLoader;

/** Kind 5: loads the bitmap at a uri with an image loader. */
public final class BitmapLoadTask implements Callable<Object> {
    public final int kind;
    public final Object loader;
    public final Object argument;

    public BitmapLoadTask(int kind, Object loader, Object argument) {
        this.kind = kind;
        this.loader = loader;
        this.argument = argument;
    }

    @Override
    public Object call() throws Exception {
        return ((ImageLoader) loader).loadUri((Uri) argument);
    }
}
