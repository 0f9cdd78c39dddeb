package app.core

typealias HttpClient = okhttp3.OkHttpClient
typealias HttpClientBuilder = okhttp3.OkHttpClient.Builder
typealias HttpCache = okhttp3.Cache
typealias MediaType = okhttp3.MediaType
typealias ByteRequestBody = okhttp3.RequestBody
