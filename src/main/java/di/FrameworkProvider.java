/*
 * Returns a new RetainedLifecycleImpl on every get(); SubComponent uses it only through
 * SingletonCache.wrap.
 */
package di;

import inject.InstanceProvider;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class FrameworkProvider implements InstanceProvider {
  @Override
  public final Object get() {
    return new RetainedLifecycleImpl();
  }
}
