package app.network;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

/**
 * The leading slash resolves to the host root, dropping any base URL path.
 */
public interface BaseUrlApi {

    /**
     * Sends a GET to the base URL root ("/") and returns the body as a string.
     */
    @GET("/")
    Object fetchRootPage(Continuation<? super String> continuation);
}
