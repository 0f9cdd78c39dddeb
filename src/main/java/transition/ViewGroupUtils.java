package transition;

import android.os.Build;
import android.view.ViewGroup;

public abstract class ViewGroupUtils {

    public static void setLayoutSuppressed(ViewGroup viewGroup, boolean suppress) {
        // Public from API 29; from API 18 the method is there but hidden, so the call links below 29.
        viewGroup.suppressLayout(suppress);
    }

    public static int getChildDrawingOrder(ViewGroup group, int i) {
        // The one-argument form exists from API 29; below it the default drawing order, i, is used.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? group.getChildDrawingOrder(i) : i;
    }

}
