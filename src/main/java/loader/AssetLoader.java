package loader;

import android.content.res.AssetManager;
import android.net.Uri;

/** Loads android_asset URIs with fetchers from factory (kind 0). */
public final class AssetLoader implements Loader {
    public final int kind;
    public final AssetManager assetManager;
    public final DataFetcherFactory factory;

    public AssetLoader(int kind, AssetManager assetManager, DataFetcherFactory factory) {
        this.kind = kind;
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        // Models that are not a Uri, null included, are declined.
        if (!(model instanceof Uri)) {
            return false;
        }
        Uri uri = (Uri) model;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }
}
