package com.torsalix.framework.inject.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's activity on every get(); scoping comes from the DoubleCheck the
 * component wraps around this factory.
 */
public final class YYActivityModule_ProvideActivityFactory implements Factory<Activity> {

  private final YYActivityModule module;

  public YYActivityModule_ProvideActivityFactory(YYActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(YYActivityModule module) {
    return new YYActivityModule_ProvideActivityFactory(module);
  }

  /** Proxies {@link YYActivityModule#provideActivity()}. */
  public static Activity proxyProvideActivity(YYActivityModule instance) {
    return instance.provideActivity();
  }
}
