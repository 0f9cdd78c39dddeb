package fragment;

import app.security.ProviderAdapter;

/** The body callback of a call adapter: kind 14 completes the future with the call's body. */
public final class CallbackBridge extends ProviderAdapter {
    /**
     * kind and future are handed unchanged to ProviderAdapter.
     */
    public CallbackBridge(int kind, Object future) {
        super(kind, future);
    }
}
