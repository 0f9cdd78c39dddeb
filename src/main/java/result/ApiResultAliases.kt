/*
 * Names app.result.ErrorResponse2 as ErrorResponse within the result package.
 */
package result

typealias ErrorResponse = app.result.ErrorResponse2
