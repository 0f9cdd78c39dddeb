package transition;

import android.view.View;

/** View helpers for transitions, by public View calls. */
public class ViewUtilsApi19 {
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        // layout sets the bounds and also runs onLayout and layout-change listeners.
        view.layout(left, top, right, bottom);
    }

    public void setTransitionVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
