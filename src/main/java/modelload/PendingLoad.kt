package modelload

/** A load in progress: the key of its source and its fetcher. */
class PendingLoad(@JvmField val sourceKey: Any?, @JvmField val fetcher: Fetcher) {
    /** Fetches data; dataSource() says where it comes from. */
    interface Fetcher {
        /**
         * Returns an Int code whose values are defined by the fetcher implementations.
         */
        fun dataSource(): Int
    }
}
