package loader;

/** Loads data for models it handles. */
public interface Loader {
    /**
     * Whether this loader can load model.
     */
    boolean handles(Object model);
}
