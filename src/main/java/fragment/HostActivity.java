package fragment;

/** An activity hosting fragments; controller dispatches their lifecycle. */
public final class HostActivity {
    /**
     * Set once at construction and never replaced.
     */
    public final Controller controller;

    public HostActivity(Controller controller) {
        this.controller = controller;
    }

    /** Dispatches the host's lifecycle to its fragments. */
    public interface Controller {
        /**
         * Sends the host's lifecycle to its fragments.
         */
        void dispatch();
    }
}
