package modelload

/** A load in progress: the key of its source and its fetcher. */
class PendingLoad(@JvmField val sourceKey: Any?, @JvmField val fetcher: Fetcher) {
    /** Fetches data; d() is its data source. */
    interface Fetcher {
        fun d(): Int
    }
}
