/*
 * Finds Throwable's public addSuppressed(Throwable) method by reflection once, at class load; the
 * field is null if there is no such method.
 */
package suppressed

import java.lang.reflect.Method

abstract class SuppressedAccessor {

    companion object {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.firstOrNull {

                    it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
                }

            methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
