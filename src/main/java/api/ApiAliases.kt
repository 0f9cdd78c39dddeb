package api

typealias ApiService = app.network.ApiService
typealias MainApi = app.network.ApiService
typealias AppApi = app.network.BaseUrlApi
typealias ScanApi = app.network.TvQrApi
