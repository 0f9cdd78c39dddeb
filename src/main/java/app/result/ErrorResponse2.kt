/*
 * Failure result that holds a message, optional error text and optional code, and prints all
 * three.
 */
package app.result

data class ErrorResponse2(val message: String, val errors: String?, val code: Int?) : ApiResult<Nothing>() {
    override fun toString(): String = "Error(message=$message, errors=$errors, code=$code)"
}
