package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** ViewBindings under the name the audio player screen calls it by. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
