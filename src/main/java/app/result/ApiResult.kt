package app.result

/**
 * Outcome of one backend call: [SuccessResult] with the parsed body, [ErrorResponse2] with the
 * server's message, or [LoadingState] while the call runs.
 */
sealed class ApiResult<out T> {
    // The sealed members under the names some callers reach them by (ApiResult.SuccessResult(...)).
    companion object {
        /**
         * A getter that returns the one LoadingState object every time.
         */
        val LoadingState: LoadingState get() = app.result.LoadingState
        fun <T> SuccessResult(data: T): SuccessResult<T> = app.result.SuccessResult(data)
        fun ErrorResponse2(message: String, errors: String?, code: Int?): ErrorResponse2 =
            app.result.ErrorResponse2(message, errors, code)
    }
}

/**
 * As a data class, equality and hashCode come from data alone, not value.
 */
data class SuccessResult<out T>(val data: T) : ApiResult<T>() {
    /** The same body, under the name some screens read it by (a field, for the Java ones). */
    @JvmField
    val value: T = data
}

object LoadingState : ApiResult<Nothing>() {
    /**
     * Prints as "Loading" in logs and string templates.
     */
    override fun toString(): String = "Loading"
}
