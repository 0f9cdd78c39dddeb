/*
 * Runs a transition on a view group's next frame. beginDelayedTransition marks the scene root as
 * pending, captures start values on a clone and installs a TransitionStarter that finishes the
 * work at pre-draw. The transitions running on each root are kept in a per-thread map held through
 * a weak reference, which is rebuilt whenever it is missing or has been collected.
 * pendingSceneRoots and the default set are static and shared by all callers.
 */
package transition;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import androidx.collection.ArrayMap;

public abstract class TransitionManager {

    /**
     * Used when the caller passes null. Only its clones have values captured and get handed to a
     * starter here.
     */
    public static final TransitionSet defaultTransition = new TransitionSet();

    /**
     * One weakly held map per thread. Once nothing else holds it, the map can be collected, and
     * getRunningTransitions then starts a new empty one.
     */
    public static final ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> runningTransitions =
            new ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>();

    /**
     * Roots with a transition waiting for pre-draw. A second call for the same root before then is
     * ignored.
     */
    public static final ArrayList<ViewGroup> pendingSceneRoots = new ArrayList<ViewGroup>();

    public static void beginDelayedTransition(final ViewGroup sceneRoot,
            Transition transition) {
        // A root that has not been laid out yet is skipped, and its transition is not run.
        if (!pendingSceneRoots.contains(sceneRoot) && sceneRoot.isLaidOut()) {
            pendingSceneRoots.add(sceneRoot);
            if (transition == null) {
                transition = defaultTransition;
            }
            // Values are captured on the clone, and the clone is what the starter later runs.
            final Transition transitionClone = transition.clone();

            // Pause the transitions already running on this scene root
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions =
                    getRunningTransitions();
            ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
            if (currentTransitions != null && currentTransitions.size() > 0) {
                for (Transition runningTransition : currentTransitions) {
                    // TransitionStarter resumes these after it captures end values, or the detach
                    // handler resumes them if the root leaves the window first.
                    runningTransition.pause(sceneRoot);
                }
            }
            // true captures start values; TransitionStarter later passes false for the end values.
            transitionClone.captureValues(sceneRoot, true);

            // The scene root must not hold a current scene
            if (sceneRoot.getTag(2131362697) != null) {
                throw new ClassCastException();
            }
            sceneRoot.setTag(2131362697, null);

            final TransitionStarter listener = new TransitionStarter();
            listener.transition = transitionClone;
            listener.sceneRoot = sceneRoot;
            // Registers both callbacks: pre-draw runs the transition and detach abandons it. The
            // starter removes both in whichever callback fires first.
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    /**
     * The first call on a thread, or a call after the map was collected, creates an empty map with
     * capacity 0 and stores a new weak reference to it. Later calls return that same map while
     * something still holds it.
     */
    public static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> reference =
                TransitionManager.runningTransitions.get();
        if (reference != null) {
            ArrayMap<ViewGroup, ArrayList<Transition>> transitions = reference.get();
            if (transitions != null) {
                return transitions;
            }
        }
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions = new ArrayMap<ViewGroup, ArrayList<Transition>>(0);
        TransitionManager.runningTransitions.set(
                new WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>(transitions));
        return transitions;
    }
}
