package imageloader

/** The URL of an image to load. */
class ImageUrl(@JvmField val url: String)

/** Loads data of one type from models of another. */
interface Loader {
    /**
     * Whether this loader can load data from model.
     */
    fun handles(model: Any): Boolean
}

/** Finds the loader for a model class and data class. */
interface LoaderRegistry {
    fun loaderFor(modelClass: Class<*>, dataClass: Class<*>): Loader
}

/** Builds a loader from the loaders registered so far. */
interface LoaderFactory {
    fun buildLoader(registry: LoaderRegistry): Loader
}

/** A loader that hands its models to another loader (kind 1: image URLs). */
class WrappingLoader(@JvmField val wrapped: Loader, @JvmField val kind: Int) : Loader {
    /**
     * && binds tighter than ||: for kind 1 an ImageUrl is accepted directly. Any other model, or
     * any kind, falls back to wrapped.
     */
    override fun handles(model: Any): Boolean = kind == 1 && model is ImageUrl || wrapped.handles(model)
}
