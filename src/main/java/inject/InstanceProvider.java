package inject;

import dagger.internal.Provider;

/** Dagger's Provider of one binding of the graph. */
public interface InstanceProvider extends Provider<Object> {
}
