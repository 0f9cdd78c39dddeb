/*
 * Declares one Play services Feature named CLIENT_TELEMETRY at version 1, plus a one-element array
 * holding it.
 */
package app.ipc;

public abstract class TelemetryChannels {
    public static final com.google.android.gms.common.Feature clientTelemetry = new com.google.android.gms.common.Feature("CLIENT_TELEMETRY", 1L);
    public static final com.google.android.gms.common.Feature[] channels = {clientTelemetry};
}
