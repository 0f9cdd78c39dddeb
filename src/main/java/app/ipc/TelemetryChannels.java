package app.ipc;

public abstract class TelemetryChannels {
    /**
     * The only feature, at version 1. It is also the sole element of channels.
     */
    public static final feature.Feature clientTelemetry = new feature.Feature("CLIENT_TELEMETRY", 1L);
    public static final feature.Feature[] channels = {clientTelemetry};
}
