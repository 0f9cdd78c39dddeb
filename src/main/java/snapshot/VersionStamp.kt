package snapshot

/** A point in the backend's version history, as seconds and nanoseconds. */
class VersionStamp(@JvmField val seconds: Long, @JvmField val nanoseconds: Int) {
    /**
     * The printed label says SnapshotVersion and nanos, not this class's or field's names.
     */
    override fun toString() = "SnapshotVersion(seconds=$seconds, nanos=$nanoseconds)"
}
