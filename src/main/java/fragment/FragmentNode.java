package fragment;

import android.content.Intent;

/** A fragment that receives activity results. */
public interface FragmentNode {
    /**
     * data may be null when the finished activity returned no Intent.
     */
    void deliverResult(int requestCode, int resultCode, Intent data);
}
