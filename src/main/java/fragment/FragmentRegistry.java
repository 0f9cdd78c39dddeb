package fragment;

import java.util.ArrayDeque;
import java.util.HashMap;

/** The fragments of a host: its started launches, in order, and its fragments by who. */
public final class FragmentRegistry {
    /**
     * Launches in the order they were started; ArrayDeque rejects null records.
     */
    public final ArrayDeque<LaunchRecord> pendingLaunches = new ArrayDeque<>();
    public final Store fragmentStore = new Store();

    /** Fragments by their who string. */
    public static final class Store {
        /**
         * Plain HashMap with no locking, so it is meant for one thread.
         */
        public final HashMap<String, FragmentNode> byWho = new HashMap<>();

        /**
         * Returns null when no fragment has this who; keys are compared with equals.
         */
        public FragmentNode findByWho(String who) {
            return byWho.get(who);
        }
    }
}
