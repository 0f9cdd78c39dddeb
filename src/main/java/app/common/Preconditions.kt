/*
 * Turns a null value into a NullPointerException; any other value is returned unchanged.
 */
package app.common

/** Argument checks. */
object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")
}
