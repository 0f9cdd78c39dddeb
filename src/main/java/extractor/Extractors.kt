package extractor

import java.lang.reflect.Constructor

/** Loads the constructor of an optional extension extractor by class name. */
class ExtensionLoader(@JvmField val className: String) {
    /**
     * Throws if the class is absent or has no (int) constructor. ClassCastException if it is not
     * an Extractor.
     */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    fun loadConstructor(): Constructor<*>? =
        Class.forName(className).asSubclass(androidx.media3.extractor.Extractor::class.java).getConstructor(Int::class.javaPrimitiveType)
}
