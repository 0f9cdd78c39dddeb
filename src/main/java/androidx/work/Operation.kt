package androidx.work

/** The state an operation ended in; SUCCESS is success. */
open class OperationState {
    companion object {
        /**
         * A single shared instance; with no equals override, states are matched by identity.
         */
        @JvmField
        val SUCCESS = OperationState()
    }
}

/** The failure state of an operation, with its cause. */
class OperationFailure(@JvmField val throwable: Throwable) : OperationState()

/** Logger: Logger.get() gives the shared one; debug(tag, message) logs at debug level. */
class Logger {
    fun debug(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }

    companion object {
        /**
         * Every get() call returns this same logger.
         */
        private val logger = Logger()

        @JvmStatic
        fun get(): Logger = logger
    }
}
