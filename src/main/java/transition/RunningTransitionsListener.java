/*
 * Removes a finished transition from the list kept for its starter's scene root, then detaches
 * itself, so each instance handles a single end.
 */
package transition;

import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.collection.ArrayMap;

/** Takes a transition off its scene root's running list once it ends. */
public final class RunningTransitionsListener extends TransitionAdapter {
    private final TransitionStarter starter;
    private final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions;

    public RunningTransitionsListener(TransitionStarter starter,
            ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions) {
        this.starter = starter;
        this.runningTransitions = runningTransitions;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // The root is read when the transition ends; if that root has no list, nothing is removed.
        ArrayList<Transition> transitions = runningTransitions.get(starter.sceneRoot);
        if (transitions != null) {
            transitions.remove(transition);
        }
        // Safe inside the callback because notifyListeners iterates over a copy of the listeners.
        transition.removeListener(this);
    }
}
