package permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** The runtime permissions the app asks for, and the answer handed to a PermissionCallback. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** The runtime permissions the app asks for at start and before a download. */
    private static String[] permissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Storage write is asked only through API 28; on later levels the list holds just the two
        // location permissions.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return list.toArray(new String[0]);
    }

    /** Whether every permission is granted. */
    public static boolean allGranted(Activity activity) {
        // Stops at the first permission not granted.
        for (String permission : permissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions; the answer comes back through onRequestPermissionsResult and deliverResult. */
    public static void request(Activity activity, PermissionCallback callback) {
        // 100 is the request code. onRequestPermissionsResult should pass the answer to
        // deliverResult only for this code.
        ActivityCompat.requestPermissions(activity, permissions(), 100);
    }

    /**
     * Hands a permission answer to the callback: all granted, else a rationale that can ask
     * again unless the user chose "Don't ask again".
     */
    public static void deliverResult(Activity activity, String[] permissions, int[] grantResults, PermissionCallback callback) {
        boolean canAskAgain = false;
        // An empty grantResults, as when the request is interrupted, counts as not granted.
        boolean allGranted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // One denied permission that can still be asked is enough. For example, fine
                // location denied with rationale plus coarse denied for good gives
                // showPermissionRationale(true).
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
}
