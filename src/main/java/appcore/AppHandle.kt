package appcore

/** A named app instance with its options; it may be deleted, after which it must not be used. */
class AppHandle(@JvmField val name: String, @JvmField val options: Options) {
    /**
     * Volatile, so a delete on one thread is seen by checkNotDeleted on another.
     */
    @Volatile
    private var deleted = false

    fun delete() {
        deleted = true
    }

    fun checkNotDeleted() {
        check(!deleted) { "FirebaseApp was deleted" }
    }

    /** The app's identifying options. */
    class Options(@JvmField val applicationId: String)
}
