/*
 * Overrides both helpers of ViewUtilsApi19 to call the View methods of the same names directly
 * instead of layout() and setVisibility(), so picking this subclass changes only which View call
 * runs.
 */
package transition;

import android.view.View;

/** API 29+ view helpers: View.setLeftTopRightBottom and setTransitionVisibility are public there. */
public class ViewUtilsApi29 extends ViewUtilsApi19 {
    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
