/*
 * A single listener class whose behavior depends on mode. Mode 0 removes a cancelled child from
 * its owning TransitionSet and reports cancel and then end once the set has no animators left.
 * Mode 1 starts the set on the first child start and ends it when the running child count reaches
 * zero. Mode 2 runs the owner's animators when the observed transition ends. Modes 0 and 1 cast
 * owner to TransitionSet, so owner must be one in those modes.
 */
package transition;

public final class TransitionListener extends TransitionAdapter {

    public Transition owner;

    public final int mode;

    @Override
    public void onTransitionStart(Transition transition) {
        switch (mode) {
            case 1:{
                TransitionSet set = (TransitionSet) owner;
                // The started flag ensures the set starts only once, however many children report
                // a start.
                if (!set.started) {
                    set.start();
                    set.started = true;
                }
                break;}
            default:
                break;
        }
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        switch (mode) {
            case 0:{
                TransitionSet set = (TransitionSet) owner;
                set.transitions.remove(transition);
                if (!set.hasAnimators()) {
                    // Cancel is reported before end, and ended is set between the two calls, so
                    // end listeners already see the set as ended.
                    set.notifyListeners(set, TransitionPhase.ON_CANCEL, false);
                    set.ended = true;
                    set.notifyListeners(set, TransitionPhase.ON_END, false);
                }
            }
            default:
                break;
        }

    }

    @Override
    public void onTransitionEnd(Transition transition) {
        switch (mode) {
            case 1:{
                TransitionSet set = (TransitionSet) owner;
                // The count falls by one for each child that ends. For example, with 3 children
                // the third end brings it to 0, which clears started so the set can start again,
                // and then ends the set.
                set.currentListeners--;
                if (set.currentListeners == 0) {
                    set.started = false;
                    set.end();
                }
                // Removing itself means each child reports its end to this listener at most once.
                transition.removeListener(this);
                break;}
            case 2:
                owner.runAnimators();
                transition.removeListener(this);
                break;

            default:
                break;
        }

    }

    public TransitionListener(Transition owner, int mode){
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Leaves owner null with mode 1, so owner must be assigned before any callback fires, since
     * mode 1 reads the set's fields.
     */
    public TransitionListener() {
        this.mode = 1;
    }

}
