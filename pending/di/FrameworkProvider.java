package di;

import inject.InstanceProvider;
import scopes.RetainedLifecycle;

public final class FrameworkProvider implements InstanceProvider {
  @Override
  public final Object get() {
    // Each call creates a new RetainedLifecycle.
    return new RetainedLifecycle();
  }
}
