package androidx.work;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/** Outlined argument-check, byte and bundle helpers. */
public final class B_2 {
    private B_2() {
    }

    /** Fails with NullPointerException naming the parameter when value is null. */
    public static void m(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** The arrays joined end to end. */
    public static byte[] s(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            length += array.length;
        }
        byte[] result = new byte[length];
        int position = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, position, array.length);
            position += array.length;
        }
        return result;
    }

    /** The bundle stored under key. */
    public static Bundle D(String key, Bundle bundle) {
        return bundle.getBundle(key);
    }
}
