package extractor

import java.lang.reflect.Constructor

/** A media extractor: Media3's Extractor. */
typealias StreamExtractor = androidx.media3.extractor.Extractor

/** Loads the constructor of an optional extension extractor by class name. */
class ExtensionLoader(@JvmField val className: String) {
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    fun loadConstructor(): Constructor<*>? =
        Class.forName(className).asSubclass(androidx.media3.extractor.Extractor::class.java).getConstructor(Int::class.javaPrimitiveType)
}
