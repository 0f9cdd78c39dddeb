package inject;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** Dagger's DoubleCheck: the first instance the provider gives is kept and returned ever after. */
public final class SingletonCache {
    private SingletonCache() {
    }

    /**
     * DoubleCheck's cache is thread-safe. The first value the delegate gives is kept for every
     * later get.
     */
    public static InstanceProvider wrap(InstanceProvider delegate) {
        Provider<Object> cached = DoubleCheck.provider(delegate);
        // Wrapping the result again would create a second, separate cache.
        return cached::get;
    }
}
