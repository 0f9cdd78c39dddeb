package androidx.core.view;

import android.view.View;

/** Told the insets applied to a view; returns the insets left. */
public interface o_2 {
    u0_2 j(View view, u0_2 insets);
}
