package transition;

/** Which listener callback Transition.notifyListeners sends. */
public enum TransitionPhase {
    /**
     * Three phases, one for each TransitionAdapter callback: start, end, cancel.
     */
    ON_START, ON_END, ON_CANCEL
}
