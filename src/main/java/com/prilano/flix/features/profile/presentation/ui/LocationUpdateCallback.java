package com.prilano.flix.features.profile.presentation.ui;

/**
 * Receives a location result and passes it on to submitDeviceInfo along with the scanned TV's device id and name.
 */
public final class LocationUpdateCallback implements kotlin.jvm.functions.Function3 {
    public final ProfileFragment fragment;
    public final String deviceId;
    public final String deviceName;

    public LocationUpdateCallback(ProfileFragment profileFragment, String deviceId, String deviceName) {
        this.fragment = profileFragment;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    /**
     * A non-null third argument means failure; the coordinates are then ignored.
     */
    @Override
    public final Object invoke(Object latitude, Object longitude, Object failure) {
        double latitudeValue = (Double) latitude;
        double longitudeValue = (Double) longitude;
        String error = (String) failure;
        if (error == null) {
            // submitDeviceInfo takes the longitude before the latitude.
            this.fragment.submitDeviceInfo(this.deviceId, this.deviceName, String.valueOf(longitudeValue), String.valueOf(latitudeValue));
        } else {
            // Fall back to zero coordinates when an error is reported
            this.fragment.submitDeviceInfo(this.deviceId, this.deviceName, "0.0", "0.0");
        }
        return kotlin.Unit.INSTANCE;
    }
}
