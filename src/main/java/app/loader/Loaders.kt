package app.loader

import com.bumptech.glide.load.model.MultiModelLoaderFactory

/** Loads data for models. */
interface ModelLoader {
    fun handles(model: Any): Boolean
}

/** Where a loader gets its data. */
interface ModelSource {
    fun handles(model: Any): Boolean
}

/** Builds a model loader. */
interface ModelLoaderFactory {
    fun buildLoader(factory: MultiModelLoaderFactory): ModelLoader
}

/** A loader that hands its models to source (kind 2). */
class DelegatingModelLoader(@JvmField val kind: Int, @JvmField val source: ModelSource) : ModelLoader {
    /**
     * Only source decides; kind is not consulted.
     */
    override fun handles(model: Any): Boolean = source.handles(model)
}
