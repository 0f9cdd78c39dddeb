/*
 * Failure variant of Result, carrying an error message.
 */
package app.support

data class ErrorResult(val message: String) : Result() {
    override fun toString(): String = "Error(message=$message)"
}
