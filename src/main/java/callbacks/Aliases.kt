/*
 * Lets code in package callbacks name refresh.SwipeRefreshListener without importing it.
 */
package callbacks

typealias SwipeRefreshListener = refresh.SwipeRefreshListener
