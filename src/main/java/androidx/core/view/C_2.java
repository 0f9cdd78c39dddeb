package androidx.core.view;

import android.view.View;

/** Asks for the window insets to be applied to a view again. */
public final class C_2 {
    private C_2() {
    }

    public static void c(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
