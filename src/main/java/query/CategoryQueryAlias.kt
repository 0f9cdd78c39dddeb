/*
 * Lets query code refer to the category video request type as CategoryQuery.
 */
package query

typealias CategoryQuery = app.video.model.CategoryVideoRequest
