package app.network;

import com.prilano.flix.features.scan.domain.ScanRequest;
import com.prilano.flix.features.scan.domain.ScanResponse;

import coroutines.Continuation;

import http.Body;
import http.POST;

import retrofit2.Q_2;

/**
 * The path is relative, so it resolves under whatever base URL this interface is built with.
 */
public interface TvQrApi {

    /** Confirm TV QR login */
    @POST("auth/tv/qr/login")
    Object tvQrLogin(
            @Body ScanRequest request,
            Continuation<? super Q_2<ScanResponse>> continuation
    );
}
