package insets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Applies window insets to a view, given its padding before insets. */
public interface InsetsHandler {
    /**
     * initialPadding is the padding from before any insets, so repeated applies do not add up.
     */
    WindowInsetsCompat onApply(View view, WindowInsetsCompat insets, Padding initialPadding);
}
