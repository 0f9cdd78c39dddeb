package com.prilano.flix.features.profile.presentation.ui;

/**
 * Receives a location result and passes it on to submitDeviceInfo along with the two stored keys.
 */
public final class LocationUpdateCallback implements kotlin.jvm.functions.Function3 {
    public final ProfileFragment screen;
    public final String primaryKey;
    public final String secondaryKey;

    public LocationUpdateCallback(ProfileFragment profileFragment, String str, String str2) {
        this.screen = profileFragment;
        this.primaryKey = str;
        this.secondaryKey = str2;
    }

    /**
     * A non-null third argument means failure; the coordinates are then ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        double firstCoordinate = (Double) obj;
        double secondCoordinate = (Double) obj2;
        String error = (String) obj3;
        if (error == null) {
            // The second coordinate is passed before the first, so the order is reversed on
            // purpose.
            this.screen.submitDeviceInfo(this.primaryKey, this.secondaryKey, String.valueOf(secondCoordinate), String.valueOf(firstCoordinate));
        } else {
            // Fall back to zero coordinates when an error is reported
            this.screen.submitDeviceInfo(this.primaryKey, this.secondaryKey, "0.0", "0.0");
        }
        return kotlin.Unit.INSTANCE;
    }
}
