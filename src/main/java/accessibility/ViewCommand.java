package accessibility;

import android.view.View;

/** An accessibility action on a view; true when it was performed. */
public interface ViewCommand {
    /**
     * True only when the action was carried out on the given view.
     */
    boolean canSwipeDismiss(View view);
}
