/*
 * Declares one Retrofit POST that sends a scanned TV QR request to auth/tv/qr/login and returns
 * the response wrapped in Response.
 */
package app.network;

import com.prilano.flix.features.scan.domain.ScanRequest;
import com.prilano.flix.features.scan.domain.ScanResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Response;

public interface TvQrApi {

    /** Confirm TV QR login */
    @POST("auth/tv/qr/login")
    Object tvQrLogin(
            @Body ScanRequest request,
            Continuation<? super Response<ScanResponse>> continuation
    );
}
