package transition;

import android.view.View;
import android.view.WindowId;

/** What a running animator animates: the view, its window, the values and the transition. */
public final class AnimationInfo {
    public final View view;
    /**
     * Set from the scene root's window when the animator is created.
     */
    public final WindowId windowId;
    /**
     * End values when present, else start values, as createAnimators picks them.
     */
    public final TransitionValues values;
    public final Transition transition;

    public AnimationInfo(View view, WindowId windowId, TransitionValues values, Transition transition) {
        this.view = view;
        this.windowId = windowId;
        this.values = values;
        this.transition = transition;
    }
}
