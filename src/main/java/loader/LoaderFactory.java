package loader;

/** Builds a loader from the registered ones. */
public interface LoaderFactory {
    /**
     * Builds a loader from the loaders already registered.
     */
    Loader createFetcher(LoaderRegistry registry);
}
