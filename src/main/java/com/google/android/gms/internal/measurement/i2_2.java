package com.google.android.gms.internal.measurement;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.ArrayList;
import java.util.List;

import permissions.PermissionCallback;

/** Static helpers of the app. */
public final class i2_2 {
    private i2_2() {
    }

    /**
     * The view model factory of an injected activity: Hilt's factory over the activity's default
     * one (DefaultViewModelFactories.getActivityFactory).
     */
    public static ViewModelProvider.Factory y(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
    }

    /** The runtime permissions the app asks for at start and before a download. */
    private static String[] permissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return list.toArray(new String[0]);
    }

    /** Whether every permission is granted. */
    public static boolean E(Activity activity) {
        for (String permission : permissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions; the answer comes back through onRequestPermissionsResult and D. */
    public static void M(Activity activity, PermissionCallback callback) {
        ActivityCompat.requestPermissions(activity, permissions(), 100);
    }

    /**
     * Hands a permission answer to the callback: all granted, else a rationale that can ask
     * again unless the user chose "Don't ask again".
     */
    public static void D(Activity activity, String[] permissions, int[] grantResults, PermissionCallback callback) {
        boolean canAskAgain = false;
        boolean allGranted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    canAskAgain = true;
                }
            }
        }
        if (allGranted) {
            callback.onPermissionsGranted();
        } else {
            callback.showPermissionRationale(canAskAgain);
        }
    }

    /** Distance between two points (ZXing's MathUtils.distance). */
    public static float u(int aX, int aY, int bX, int bY) {
        double xDiff = aX - bX;
        double yDiff = aY - bY;
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }
}
