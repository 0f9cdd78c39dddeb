package com.bumptech.glide

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import java.util.UUID

/**
 * The app's device helpers: the device id sent with every request, the third part of the device name (also the Firestore users/<id> doc id),
 * the ", "-split of a device name and the last known location.
 */
object DeviceInfo {

    /** The device id: Settings.Secure.ANDROID_ID, or [deviceUuid] where the system has none. */
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: deviceUuid()

    /** Callers drop the result; the manufacturer, read before the brand. */
    @JvmStatic
    fun manufacturer(): String = Build.MANUFACTURER

    /** Callers drop the result; the device, read before the model. */
    @JvmStatic
    fun device(): String = Build.DEVICE

    /** A stable id built from the device's build properties. */
    @JvmStatic
    fun deviceUuid(): String = UUID.nameUUIDFromBytes(
        (Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER +
            Build.MODEL + Build.PRODUCT).toByteArray()
    ).toString()

    /** Splits a "a, b, c" device description into its parts. */
    @JvmStatic
    fun splitDeviceName(text: String): List<String> = text.split(", ")

    /**
     * Hands the last known location to [callback] as (latitude, longitude, null), or (0.0, 0.0,
     * message) when there is no permission or no fix.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun lastLocation(context: Context, callback: Function3<Double, Double, String?, Any?>) {
        // Either fine or coarse permission is enough; with only coarse, the fix may be less
        // precise.
        val granted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) {
            // 0.0, 0.0 is a real place, so callers must check the message, not the coordinates.
            callback.invoke(0.0, 0.0, "Location permission not granted")
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only enabled providers are asked. Providers with no fix are skipped, and the newest fix
        // by time wins.
        val location = manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        // Also reached when no provider is enabled, since the list is then empty.
        if (location == null) {
            callback.invoke(0.0, 0.0, "Location unavailable")
        } else {
            callback.invoke(location.latitude, location.longitude, null)
        }
    }
}
