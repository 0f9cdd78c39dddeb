package com.prilano.flix.features.scan.presentation.viewmodel;

import androidx.lifecycle.k0_2;

import com.prilano.flix.features.scan.data.ScanRepository;

/**
 * Only holds the scan repository; it has no state or methods of its own.
 */
public final class ScanViewModel extends k0_2 {
    public final ScanRepository repository;

    public ScanViewModel(ScanRepository scanRepository) {
        this.repository = scanRepository;
    }
}
