/*
 * Success variant of Result, carrying an IP address string.
 */
package app.support

data class SuccessResult(val ipAddress: String) : Result() {
    override fun toString(): String = "Success(ipAddress=$ipAddress)"
}
