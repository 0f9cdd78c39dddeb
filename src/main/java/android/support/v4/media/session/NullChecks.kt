package android.support.v4.media.session

import dagger.internal.Preconditions

/**
 * Static null checks for values returned by DI provider methods.
 */
object NullChecks {
    /** Fails when a binding of the DI graph was built as null. */
    @JvmStatic
    fun <T : Any> checkNotNull(value: T?): T = Preconditions.checkNotNullFromProvides<T>(value)
}
