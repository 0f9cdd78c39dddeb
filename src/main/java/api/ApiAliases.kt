/*
 * Lets code in the api package refer to the network service type by a shorter name.
 */
package api

typealias ApiService = app.network.ApiService
