/*
 * Gives shorter names to the result types of app.support for Kotlin code.
 */
package support

typealias IpResult = app.support.Result
typealias IpSuccessResult = app.support.SuccessResult
