package loader;

/** The registered loaders. */
public interface LoaderRegistry {
}
