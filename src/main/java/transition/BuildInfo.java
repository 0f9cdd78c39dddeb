/*
 * The flag is read once at class load: true on Android 9 (API 28, P) and later.
 */
package transition;

import android.os.Build;

public abstract class BuildInfo {

    public static final boolean isAtLeastApi28
            = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
}
