package network

typealias ApiService = app.network.ApiService
typealias ApiClient = app.network.ApiService
