/*
 * Lets network code name the app's ApiService without its full package.
 */
package network

typealias ApiService = app.network.ApiService
