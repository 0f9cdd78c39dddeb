/*
 * Makes app.network.ApiService reachable as com.prilano.flix.core.network.ApiService.
 */
package com.prilano.flix.core.network

typealias ApiService = app.network.ApiService
