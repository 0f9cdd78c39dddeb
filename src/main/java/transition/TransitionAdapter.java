package transition;

/** Transition listener whose callbacks do nothing unless overridden. */
public class TransitionAdapter {
    /**
     * Subclasses override only the callbacks they need; the rest stay no-ops.
     */
    public void onTransitionStart(Transition transition) {
    }

    public void onTransitionEnd(Transition transition) {
    }

    public void onTransitionCancel(Transition transition) {
    }
}
