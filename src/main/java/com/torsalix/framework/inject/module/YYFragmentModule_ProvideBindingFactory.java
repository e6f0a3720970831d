/*
 * Adapts YYFragmentModule.provideBinding to Factory. get delegates through the static proxy to the
 * module held since construction and fails with a NullPointerException instead of returning a null
 * binding.
 */
package com.torsalix.framework.inject.module;

import android.databinding.ViewDataBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class YYFragmentModule_ProvideBindingFactory implements Factory<ViewDataBinding> {

  private final YYFragmentModule module;

  public YYFragmentModule_ProvideBindingFactory(YYFragmentModule module) {
    this.module = module;
  }

  @Override
  public ViewDataBinding get() {
    // Each call inflates a fresh binding, so any reuse has to come from the scoped component.
    ViewDataBinding provided = proxyProvideBinding(module);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewDataBinding> create(YYFragmentModule module) {
    return new YYFragmentModule_ProvideBindingFactory(module);
  }


  /** Proxies {@link YYFragmentModule#provideBinding()}. */
  public static ViewDataBinding proxyProvideBinding(YYFragmentModule instance) {
    return instance.provideBinding();
  }
}
