/*
 * Records one TransitionValues per view for a scene root and all its descendants, in start or end
 * maps, then turns paired start and end values into animators and runs them.
 * captureValues(ViewGroup, boolean) fills the maps, createAnimators works from two lists where
 * index i pairs a start entry with an end entry, and runAnimators starts what createAnimators
 * queued. Listeners hear ON_START when running begins and ON_END when the last animator ends.
 * Running animators are shared per thread in one map. A transition inside a TransitionSet reads
 * its values through its parent.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.collection.ArrayMap;

import shared.TransitionValuesMaps;

/**
 * Captures values of the views under a scene root before and after a change and animates between
 * them. This base captures no properties and creates no animators; subclasses override
 * captureValues(TransitionValues) and createAnimator.
 */
public class Transition implements Cloneable {
    /**
     * One map per thread, created lazily by getRunningAnimators; it ties each queued animator to
     * what it animates, and runAnimators starts only animators still in it.
     */
    private static final ThreadLocal<ArrayMap<Animator, AnimationInfo>> runningAnimators =
            new ThreadLocal<ArrayMap<Animator, AnimationInfo>>();

    /** Match by view instance (1), name (2), view id (3), then item id (4). */
    public int[] matchOrder = {2, 3, 4, 1};
    public TransitionValuesMaps startValues = new TransitionValuesMaps();
    public TransitionValuesMaps endValues = new TransitionValuesMaps();
    /**
     * Index-aligned with endValuesList: entry i of each list belongs to the same matched pair, and
     * either side may be null.
     */
    public ArrayList<TransitionValues> startValuesList;
    public ArrayList<TransitionValues> endValuesList;
    public TransitionSet parent;
    public ArrayList<TransitionAdapter> listeners = new ArrayList<TransitionAdapter>();
    /**
     * Animators made by createAnimators that have not been started yet; runAnimators empties it.
     */
    public ArrayList<Animator> animators = new ArrayList<Animator>();
    /**
     * Animators started and not yet ended; once the last one is removed, listeners get ON_END.
     */
    public ArrayList<Animator> currentAnimators = new ArrayList<Animator>();

    public static ArrayMap<Animator, AnimationInfo> getRunningAnimators() {
        // The first call on a thread finds no map, stores a new empty one, and every later call on
        // that thread returns the same map.
        ArrayMap<Animator, AnimationInfo> map = runningAnimators.get();
        if (map == null) {
            map = new ArrayMap<Animator, AnimationInfo>();
            runningAnimators.set(map);
        }
        return map;
    }

    public void captureValues(TransitionValues values, boolean start) {
    }

    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        return null;
    }

    public boolean isValidTarget(View view) {
        return true;
    }

    public void captureValues(ViewGroup sceneRoot, boolean start) {
        // Clears the chosen side first, so a second capture replaces the earlier values instead of
        // adding to them.
        clearValues(start);
        capture(sceneRoot, start);
    }

    private void capture(View view, boolean start) {
        TransitionValues values = new TransitionValues(view);
        captureValues(values, start);
        values.mTargetedTransitions.add(this);
        TransitionValuesMaps maps = start ? startValues : endValues;
        maps.viewValues.put(view, values);
        // Views without an id report a negative id and are left out of the id map.
        if (view.getId() >= 0) {
            maps.idValues.put(view.getId(), view);
        }
        String name = view.getTransitionName();
        // If two views share a name, the one visited later wins; the walk is depth-first, with a
        // parent before its children.
        if (name != null) {
            maps.nameValues.put(name, view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                capture(group.getChildAt(i), start);
            }
        }
    }

    public void clearValues(boolean start) {
        TransitionValuesMaps maps = start ? startValues : endValues;
        maps.viewValues.clear();
        maps.idValues.clear();
        maps.itemIdValues.clear();
        maps.nameValues.clear();
        // Clearing the end side also drops both paired lists, since they pair start with end;
        // clearing the start side keeps them.
        if (!start) {
            startValuesList = null;
            endValuesList = null;
        }
    }

    public TransitionValues getTransitionValues(View view, boolean start) {
        // A child of a set climbs the parent chain and reads from the root set's maps, not its
        // own.
        if (parent != null) {
            return parent.getTransitionValues(view, start);
        }
        return (start ? startValues : endValues).viewValues.get(view);
    }

    public TransitionValues getMatchedTransitionValues(View view, boolean viewInStart) {
        if (parent != null) {
            return parent.getMatchedTransitionValues(view, viewInStart);
        }
        // Finds the view in one list and returns the other list's entry at the same index, e.g. a
        // view at startValuesList[2] gives endValuesList[2], which may be null.
        ArrayList<TransitionValues> lookIn = viewInStart ? startValuesList : endValuesList;
        ArrayList<TransitionValues> other = viewInStart ? endValuesList : startValuesList;
        // Before the paired lists are built, or after clearValues(false) drops them, there is
        // nothing to match.
        if (lookIn == null || other == null) {
            return null;
        }
        for (int i = 0; i < lookIn.size(); i++) {
            TransitionValues values = lookIn.get(i);
            if (values != null && values.view == view) {
                return other.get(i);
            }
        }
        return null;
    }

    public boolean isTransitionRequired(TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null) {
            return false;
        }
        // Needs both sides; equal value maps, such as the same stored properties before and after,
        // mean no change and no animator.
        return !startValues.values.equals(endValues.values);
    }

    public Transition getRootTransition() {
        return parent != null ? parent.getRootTransition() : this;
    }

    public void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues, TransitionValuesMaps endValues,
            ArrayList<TransitionValues> startValuesList, ArrayList<TransitionValues> endValuesList) {
        ArrayMap<Animator, AnimationInfo> running = getRunningAnimators();
        for (int i = 0; i < startValuesList.size(); i++) {
            TransitionValues start = startValuesList.get(i);
            TransitionValues end = endValuesList.get(i);
            // A pair is skipped when both sides are missing, or both exist and nothing changed; a
            // pair with only one side always reaches createAnimator.
            if (start == null && end == null) {
                continue;
            }
            if (start != null && end != null && !isTransitionRequired(start, end)) {
                continue;
            }
            Animator animator = createAnimator(sceneRoot, start, end);
            if (animator != null) {
                // The end values describe the target when present; otherwise the start values do,
                // e.g. for a view found only in the start list.
                TransitionValues values = end != null ? end : start;
                running.put(animator, new AnimationInfo(values.view, sceneRoot.getWindowId(), values, this));
                animators.add(animator);
            }
        }
    }

    public void runAnimators() {
        // ON_START is sent first, even when there is nothing to run, in which case ON_END follows
        // at once.
        notifyListeners(this, TransitionPhase.ON_START, false);
        final ArrayMap<Animator, AnimationInfo> running = getRunningAnimators();
        // Works on a copy and clears the queue first, so a later call does not start these
        // animators again.
        final ArrayList<Animator> toRun = new ArrayList<Animator>(animators);
        animators.clear();
        if (toRun.isEmpty()) {
            notifyListeners(this, TransitionPhase.ON_END, false);
            return;
        }
        for (final Animator animator : toRun) {
            // Only animators still in the running map are started; one taken out of it since
            // createAnimators is dropped.
            if (!running.containsKey(animator)) {
                continue;
            }
            currentAnimators.add(animator);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each ended animator leaves both the shared map and currentAnimators; ON_END
                    // goes out once this transition's last animator ends.
                    running.remove(animation);
                    currentAnimators.remove(animation);
                    if (currentAnimators.isEmpty()) {
                        notifyListeners(Transition.this, TransitionPhase.ON_END, false);
                    }
                }
            });
            animator.start();
        }
    }

    public void pause(View sceneRoot) {
        // Walks currentAnimators from last to first, pausing each started animator; resume walks
        // the same way.
        for (int i = currentAnimators.size() - 1; i >= 0; i--) {
            currentAnimators.get(i).pause();
        }
    }

    public void resume(View sceneRoot) {
        for (int i = currentAnimators.size() - 1; i >= 0; i--) {
            currentAnimators.get(i).resume();
        }
    }

    public void notifyListeners(Transition transition, TransitionPhase phase, boolean isReversed) {
        // Calls go to a copy of the list, so a listener may remove itself, as
        // RunningTransitionsListener does, without breaking the loop.
        ArrayList<TransitionAdapter> copy = new ArrayList<TransitionAdapter>(listeners);
        for (TransitionAdapter listener : copy) {
            switch (phase) {
                case ON_START:
                    listener.onTransitionStart(transition);
                    break;
                case ON_END:
                    listener.onTransitionEnd(transition);
                    break;
                case ON_CANCEL:
                    listener.onTransitionCancel(transition);
                    break;
            }
        }
    }

    public Transition addListener(TransitionAdapter listener) {
        listeners.add(listener);
        return this;
    }

    public Transition removeListener(TransitionAdapter listener) {
        listeners.remove(listener);
        return this;
    }

    @Override
    public Transition clone() {
        try {
            // The shallow copy shares matchOrder and parent with the original, but the clone then
            // gets its own empty listeners, animators and values, so running it leaves the
            // original's state alone.
            Transition clone = (Transition) super.clone();
            clone.listeners = new ArrayList<TransitionAdapter>();
            clone.animators = new ArrayList<Animator>();
            clone.currentAnimators = new ArrayList<Animator>();
            clone.startValues = new TransitionValuesMaps();
            clone.endValues = new TransitionValuesMaps();
            clone.startValuesList = null;
            clone.endValuesList = null;
            return clone;
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; wrapping it spares callers a
            // checked exception.
            throw new RuntimeException(e);
        }
    }
}
