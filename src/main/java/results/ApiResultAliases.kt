/*
 * Lets the results package use the generic SuccessResult under its own name.
 */
package results

typealias SuccessResult<T> = app.result.SuccessResult<T>
