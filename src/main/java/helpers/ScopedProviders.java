package helpers;

import di.AppComponent;
import di.SwitchingProvider;
import inject.InstanceProvider;
import inject.SingletonCache;

/** Scoped provider of binding index n of the app component. */
public final class ScopedProviders {
    private ScopedProviders() {
    }

    /**
     * Each call makes a new cache, so keep the result. Calling twice gives two separate instances.
     */
    public static InstanceProvider provider(AppComponent component, int index) {
        return SingletonCache.wrap(new SwitchingProvider(component, index));
    }
}
