/*
 * Holds an AppCompat delegate's action-mode view, popup, show task, fade animation, window and
 * sub-decor as public fields that other code sets and clears, and leaves onActionModeDestroyed to
 * subclasses.
 */
package appcompat;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.ViewPropertyAnimatorCompat;

/** The action-mode state of an AppCompat delegate. */
public abstract class CompatDelegate {
    public Object actionModePopup;
    public Window window;
    public Runnable showActionModePopup;
    public View actionModeView;
    public ViewPropertyAnimatorCompat fadeAnim;
    public Object actionMode;
    public ViewGroup subDecor;

    public abstract void onActionModeDestroyed();
}
