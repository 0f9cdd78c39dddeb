package transition;

import android.view.ViewGroup;

public abstract class ViewGroupUtils {

    public static void setLayoutSuppressed(ViewGroup viewGroup, boolean suppress) {
        // Both helpers call ViewGroup methods that are public from API 29.
        viewGroup.suppressLayout(suppress);
    }

    public static int getChildDrawingOrder(ViewGroup group, int i) {
        return group.getChildDrawingOrder(i);
    }

}
