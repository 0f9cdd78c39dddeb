package insets;

import android.view.View;

import androidx.core.view.u0_2;

/** Applies window insets to a view, given its padding before insets. */
public interface InsetsHandler {
    u0_2 onApply(View view, u0_2 insets, Padding initialPadding);
}
