/*
 * Routes two view mutations through a per-API implementation chosen once in the static
 * initializer: ViewUtilsApi29 on Android 10 and later, ViewUtilsApi19 otherwise. It also creates a
 * translationAlpha property that callers share.
 */
package transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils {

    /**
     * Assigned in the static block before any method here can run, so both delegating methods
     * always find an implementation unless it is reassigned.
     */
    public static ViewUtilsApi19 implementation;

    public static final ViewProperty translationAlphaProperty;

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        implementation.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        implementation.setTransitionVisibility(view, visibility);
    }

    static {
        // API 29 is Android 10 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            implementation = new ViewUtilsApi29();
        } else {
            implementation = new ViewUtilsApi19();
        }
        translationAlphaProperty = new ViewProperty(5, Float.class, "translationAlpha");
        // Clip bounds property; the instance is not kept
        new ViewProperty(6, Rect.class, "clipBounds");

    }

}
