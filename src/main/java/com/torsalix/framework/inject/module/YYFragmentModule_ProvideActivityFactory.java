package com.torsalix.framework.inject.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the fragment's activity on every get(); the fragment must be attached by then.
 */
public final class YYFragmentModule_ProvideActivityFactory implements Factory<Activity> {

  private final YYFragmentModule module;

  public YYFragmentModule_ProvideActivityFactory(YYFragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(YYFragmentModule module) {
    return new YYFragmentModule_ProvideActivityFactory(module);
  }

  /** Proxies {@link YYFragmentModule#provideActivity()}. */
  public static Activity proxyProvideActivity(YYFragmentModule instance) {
    return instance.provideActivity();
  }
}
