package com.prilano.flix.features.scan.presentation.viewmodel;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.result.ApiResult;

import com.prilano.flix.features.scan.data.ScanRepository;

/**
 * Holds the scan repository; each submission is one QR TV login.
 */
public final class ScanViewModel extends ViewModel {
    public final ScanRepository repository;

    public ScanViewModel(ScanRepository scanRepository) {
        this.repository = scanRepository;
    }

    /**
     * Logs the TV in: emits LoadingState, then the result of auth/tv/qr/login.
     */
    public final LiveData<ApiResult<?>> submitScanData(String phone, String deviceId, String deviceName,
                                                      String ipAddress, String longitude, String latitude) {
        return CoroutineLiveDataKt.liveData((scope, continuation) ->
                ScanSubmitCoroutineKt.scanSubmitCoroutine(scope, repository, phone, deviceId, deviceName,
                        ipAddress, longitude, latitude, continuation));
    }
}
