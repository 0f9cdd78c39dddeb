package mediautil;

/** The device's API level. */
public final class DeviceInfo {
    /**
     * Read once at class load and fixed for the process.
     */
    public static final int apiLevel = android.os.Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
