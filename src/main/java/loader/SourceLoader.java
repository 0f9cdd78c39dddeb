package loader;

import modelload.PendingLoad;

/** Loads data from source for a decode job, caching it first when the policy says so. */
public final class SourceLoader {
    public Object loadingData;
    public Object dataToCache;
    public Object originalKey;
    public Callback callback;
    public Helper helper;

    /** Told of fetched data. */
    public interface Callback {
        /**
         * dataSource says where the failed fetch was reading from.
         */
        void onFetchFailed(Object key, Exception e, PendingLoad.Fetcher fetcher, int dataSource);

        /**
         * originalKey is passed along with the data it was first requested under.
         */
        void onFetchReady(Object key, Object data, PendingLoad.Fetcher fetcher, int dataSource, Object originalKey);

        void reschedule(int reason);
    }

    /** The decode job's settings. */
    public static final class Helper {
        public CachePolicy cachePolicy;
    }

    /** Which data is cached. */
    public interface CachePolicy {
        /**
         * Decides per data source whether fetched data is written to cache first.
         */
        boolean isDataCacheable(int dataSource);
    }
}
