package fragment;

/** A started launch: the fragment (who) and request code it was made for. */
public final class LaunchRecord {
    public final String who;
    public final int requestCode;

    /**
     * Immutable; who ties the launch's result back to its fragment.
     */
    public LaunchRecord(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
