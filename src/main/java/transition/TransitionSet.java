/*
 * Groups child transitions that capture, clear, create animators, pause and resume along with the
 * set, each child pointing back at the set as its parent. runAnimators attaches two listeners to
 * every child, sets currentListeners to the number of children, and then runs them all. An empty
 * set sends start and end at once. Cloning rebuilds the whole tree of children with fresh state.
 */
package transition;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import shared.TransitionValuesMaps;

/** Plays its child transitions together; it ends when the last child ends. */
public class TransitionSet extends Transition {
    public ArrayList<Transition> transitions = new ArrayList<Transition>();
    public boolean started;
    public boolean ended;
    public int currentListeners;

    public TransitionSet addTransition(Transition transition) {
        transitions.add(transition);
        // Setting parent makes the child read its values from this set's maps through
        // getTransitionValues.
        transition.parent = this;
        return this;
    }

    public boolean hasAnimators() {
        for (Transition child : transitions) {
            // Counts animators still queued as well as ones already started.
            if (!child.currentAnimators.isEmpty() || !child.animators.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void start() {
        notifyListeners(this, TransitionPhase.ON_START, false);
    }

    public void end() {
        ended = true;
        notifyListeners(this, TransitionPhase.ON_END, false);
    }

    @Override
    public void captureValues(ViewGroup sceneRoot, boolean start) {
        // Captures into the set's own maps first, then into each child's maps, walking the same
        // scene root each time.
        super.captureValues(sceneRoot, start);
        for (Transition child : transitions) {
            child.captureValues(sceneRoot, start);
        }
    }

    @Override
    public void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues, TransitionValuesMaps endValues,
            ArrayList<TransitionValues> startValuesList, ArrayList<TransitionValues> endValuesList) {
        for (Transition child : transitions) {
            child.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
        }
    }

    @Override
    public void runAnimators() {
        if (transitions.isEmpty()) {
            start();
            end();
            return;
        }
        // Set to the child count before any child starts, because a child with no animators ends
        // during its own runAnimators call.
        currentListeners = transitions.size();
        for (Transition child : transitions) {
            // Each child gets two listeners, built with 1 and 0, and all are added before any
            // child runs, so no early end is missed.
            child.addListener(new TransitionListener(this, 1));
            child.addListener(new TransitionListener(this, 0));
        }
        // Iterates a copy, so callbacks that run while a child starts or ends may change
        // transitions without breaking the loop.
        for (Transition child : new ArrayList<Transition>(transitions)) {
            child.runAnimators();
        }
    }

    @Override
    public void pause(View sceneRoot) {
        for (Transition child : transitions) {
            child.pause(sceneRoot);
        }
    }

    @Override
    public void resume(View sceneRoot) {
        for (Transition child : transitions) {
            child.resume(sceneRoot);
        }
    }

    @Override
    public void clearValues(boolean start) {
        super.clearValues(start);
        for (Transition child : transitions) {
            child.clearValues(start);
        }
    }

    @Override
    public TransitionSet clone() {
        // Children are cloned and re-added through addTransition, so each cloned child's parent is
        // the clone, not this set.
        TransitionSet clone = (TransitionSet) super.clone();
        clone.transitions = new ArrayList<Transition>();
        clone.started = false;
        clone.ended = false;
        clone.currentListeners = 0;
        for (Transition child : transitions) {
            clone.addTransition(child.clone());
        }
        return clone;
    }
}
