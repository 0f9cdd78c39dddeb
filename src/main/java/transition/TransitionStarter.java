/*
 * Finishes a delayed transition on the first pre-draw of its scene root, or abandons it if the
 * root is detached first. On pre-draw it records the transition as running for the root, captures
 * end values, resumes the transitions TransitionManager paused and pairs start and end values per
 * view in the transition's match order. It then cancels older animators in the same window whose
 * views now need new animation, and finally creates and runs the animators. TransitionManager sets
 * both fields before registering the listener.
 */
package transition;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import shared.TransitionValuesMaps;

public final class TransitionStarter implements ViewTreeObserver.OnPreDrawListener,
        View.OnAttachStateChangeListener {
    public Transition transition;
    public ViewGroup sceneRoot;

    @Override
    public boolean onPreDraw() {

        // Unregistering first means the work runs at most once. The method returns true on every
        // path, so the current frame still draws.
        removeListeners();

        // remove returns false if the root is no longer pending, for example after the detach
        // handler dropped it; nothing then runs.
        if (!TransitionManager.pendingSceneRoots.remove(sceneRoot)) {
            return true;
        }
        // Add to running list
        final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions =
                TransitionManager.getRunningTransitions();
        ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
        ArrayList<Transition> previousRunningTransitions = null;
        if (currentTransitions == null) {
            currentTransitions = new ArrayList<Transition>();
            runningTransitions.put(sceneRoot, currentTransitions);
        } else if (currentTransitions.size() > 0) {
            // The copy is taken before this transition is added, so only earlier transitions are
            // resumed below.
            previousRunningTransitions = new ArrayList<Transition>(currentTransitions);
        }
        currentTransitions.add(transition);
        // RunningTransitionsListener receives this starter and the same map the transition was
        // just added to.
        transition.addListener(new RunningTransitionsListener(this, runningTransitions));

        // false captures end values. This happens after layout, because pre-draw follows layout,
        // and before the paused transitions resume.
        transition.captureValues(sceneRoot, false);

        if (previousRunningTransitions != null) {
            for (Transition runningTransition : previousRunningTransitions) {
                runningTransition.resume(sceneRoot);
            }
        }

        // New lists for each run. Entry i of startValuesList pairs with entry i of endValuesList,
        // with null on the side a view lacks.
        transition.startValuesList = new ArrayList<TransitionValues>();
        transition.endValuesList = new ArrayList<TransitionValues>();

        // Copy the captured view values; matched entries are removed from the copies
        final TransitionValuesMaps startValues = transition.startValues;
        final TransitionValuesMaps endValues = transition.endValues;
        // Copies let matched entries be removed without touching the captured maps.
        SimpleArrayMap<View, TransitionValues> unmatchedStarts =
                new ArrayMap<View, TransitionValues>(startValues.viewValues);
        SimpleArrayMap<View, TransitionValues> unmatchedEnds =
                new ArrayMap<View, TransitionValues>(endValues.viewValues);

        TransitionValues startValue, endValue;
        // Each pass sees only the entries that earlier passes left, so a view paired by instance
        // cannot also be paired by id. Match codes outside 1 to 4 are ignored.
        for (int i = 0; i < transition.matchOrder.length; i++) {
            final int matchOrder = transition.matchOrder[i];
            switch (matchOrder) {
                case 1: // match by view instance
                    // Walks backwards because removeAt(j) shifts the later entries.
                    for (int j = unmatchedStarts.size() - 1; j >= 0; j--) {
                        View view = unmatchedStarts.keyAt(j);
                        if (view != null && transition.isValidTarget(view)) {
                            endValue = unmatchedEnds.remove(view);
                            // The end entry has already been removed by this point, so an end view
                            // that fails isValidTarget is dropped while its start stays unmatched.
                            if (endValue != null && transition.isValidTarget(endValue.view)) {
                                TransitionValues tempStart = unmatchedStarts.removeAt(j);
                                transition.startValuesList.add(tempStart);
                                transition.endValuesList.add(endValue);
                            }
                        }
                    }
                    break;
                case 4: // match by item id
                    LongSparseArray<View> startItemIds = startValues.itemIdValues;
                    LongSparseArray<View> endItemIds = endValues.itemIdValues;
                    int numStartItemIds = startItemIds.size();
                    // Pairs the views that carry the same long item id in both states. Both
                    // entries must still be unmatched, so a view paired earlier is skipped.
                    for (int j = 0; j < numStartItemIds; j++) {
                        View startView = startItemIds.valueAt(j);
                        if (startView != null && transition.isValidTarget(startView)) {
                            View endView = endItemIds.get(startItemIds.keyAt(j));
                            if (endView != null && transition.isValidTarget(endView)) {
                                startValue = unmatchedStarts.get(startView);
                                endValue = unmatchedEnds.get(endView);
                                if (startValue != null && endValue != null) {
                                    transition.startValuesList.add(startValue);
                                    transition.endValuesList.add(endValue);
                                    unmatchedStarts.remove(startView);
                                    unmatchedEnds.remove(endView);
                                }
                            }
                        }
                    }
                    break;
                // Same rule as the item id pass, keyed by int view id.
                case 3: // match by view id
                    SparseArray<View> startIds = startValues.idValues;
                    SparseArray<View> endIds = endValues.idValues;
                    int numStartIds = startIds.size();
                    for (int j = 0; j < numStartIds; j++) {
                        View startView = startIds.valueAt(j);
                        if (startView != null && transition.isValidTarget(startView)) {
                            View endView = endIds.get(startIds.keyAt(j));
                            if (endView != null && transition.isValidTarget(endView)) {
                                startValue = unmatchedStarts.get(startView);
                                endValue = unmatchedEnds.get(endView);
                                if (startValue != null && endValue != null) {
                                    transition.startValuesList.add(startValue);
                                    transition.endValuesList.add(endValue);
                                    unmatchedStarts.remove(startView);
                                    unmatchedEnds.remove(endView);
                                }
                            }
                        }
                    }
                    break;
                // Same rule again, keyed by transition name.
                case 2: // match by name
                    ArrayMap<String, View> startNames = startValues.nameValues;
                    ArrayMap<String, View> endNames = endValues.nameValues;
                    int numStartNames = startNames.size();
                    for (int j = 0; j < numStartNames; j++) {
                        View startView = startNames.valueAt(j);
                        if (startView != null && transition.isValidTarget(startView)) {
                            View endView = endNames.get(startNames.keyAt(j));
                            if (endView != null && transition.isValidTarget(endView)) {
                                startValue = unmatchedStarts.get(startView);
                                endValue = unmatchedEnds.get(endView);
                                if (startValue != null && endValue != null) {
                                    transition.startValuesList.add(startValue);
                                    transition.endValuesList.add(endValue);
                                    unmatchedStarts.remove(startView);
                                    unmatchedEnds.remove(endView);
                                }
                            }
                        }
                    }
                    break;
            }
        }

        // Now add all the unmatched items.
        for (int i = 0; i < unmatchedStarts.size(); i++) {
            startValue = unmatchedStarts.valueAt(i);
            // Checked again because the leftovers include views that every pass skipped.
            if (transition.isValidTarget(startValue.view)) {
                transition.startValuesList.add(startValue);
                transition.endValuesList.add(null);
            }
        }
        // Leftover ends get a null start value, keeping the two lists the same length.
        for (int i = 0; i < unmatchedEnds.size(); i++) {
            endValue = unmatchedEnds.valueAt(i);
            if (transition.isValidTarget(endValue.view)) {
                transition.endValuesList.add(endValue);
                transition.startValuesList.add(null);
            }
        }

        final SimpleArrayMap<Animator, AnimationInfo> runningAnimators =
                Transition.getRunningAnimators();
        final int numOldAnims = runningAnimators.size();
        final WindowId windowId = sceneRoot.getWindowId();
        // Walks backwards because entries may be removed at the bottom of the loop.
        for (int i = numOldAnims - 1; i >= 0; i--) {
            Animator anim = runningAnimators.keyAt(i);
            if (anim != null) {
                AnimationInfo oldInfo = runningAnimators.get(anim);
                // Only animators for views in this root's window are considered.
                if (oldInfo != null && oldInfo.view != null &&
                        windowId.equals(oldInfo.windowId)) {
                    TransitionValues oldValues = oldInfo.values;
                    View oldView = oldInfo.view;
                    TransitionValues newValues = transition.getTransitionValues(oldView, true);
                    TransitionValues oldTransitionValues =
                            transition.getMatchedTransitionValues(oldView, true);

                    // If the view appears in neither the start nor the matched values, the raw end
                    // value stands in for the comparison.
                    if (newValues == null && oldTransitionValues == null) {
                        oldTransitionValues = transition.endValues.viewValues.get(oldView);
                    }
                    // Cancels when the older transition finds that the view's recorded values and
                    // its new values differ enough to need a transition.
                    boolean cancel = (newValues != null || oldTransitionValues != null) &&
                            oldInfo.transition.isTransitionRequired(oldValues, oldTransitionValues);

                    if (cancel) {
                        oldInfo.transition.getRootTransition();
                        // Animators already running or started are cancelled; the others are just
                        // dropped from the map.
                        if (anim.isRunning() || anim.isStarted()) {
                            anim.cancel();
                        } else {
                            runningAnimators.remove(anim);
                        }
                    }
                }
            }
        }

        // createAnimators gets both full captured maps along with the paired lists built above.
        transition.createAnimators(sceneRoot, transition.startValues, transition.endValues,
                transition.startValuesList, transition.endValuesList);
        transition.runAnimators();
        return true;
    }

    /**
     * Attaching needs no action; only detaching matters.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Unregisters so that a later pre-draw cannot start this transition.
        removeListeners();

        // Removing the root from the pending list also makes onPreDraw return early if it is still
        // reached.
        TransitionManager.pendingSceneRoots.remove(sceneRoot);

        // Resume the transitions running on this scene root
        final ArrayList<Transition> runningTransitions =
                TransitionManager.getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            for (Transition runningTransition : runningTransitions) {
                runningTransition.resume(sceneRoot);
            }
        }
        // Pairs with captureValues(sceneRoot, true) in beginDelayedTransition.
        transition.clearValues(true);
    }

    /**
     * Both callbacks call this, so whichever fires first disarms the other.
     */
    private void removeListeners() {
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
    }
}
