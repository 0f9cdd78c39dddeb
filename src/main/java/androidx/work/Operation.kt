package androidx.work

/** The state an operation ended in; c is success. */
open class k_2 {
    companion object {
        @JvmField
        val c = k_2()
    }
}

/** The failure state of an operation, with its cause. */
class y_2(@JvmField val throwable: Throwable) : k_2()

/** Logger: w_2.e() gives the shared one; a(tag, message) logs at debug level. */
class w_2 {
    fun a(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }

    companion object {
        private val logger = w_2()

        @JvmStatic
        fun e(): w_2 = logger
    }
}
