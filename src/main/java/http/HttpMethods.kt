package http

/** Which HTTP methods may carry a body: OkHttp's HttpMethod. */
typealias HttpMethods = okhttp3.internal.http.HttpMethod
