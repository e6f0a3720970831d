/*
 * Adapts YYActivityModule.provideBinding to Factory. Each get call goes through the static proxy
 * to the module held since construction, and a null binding fails the null check instead of
 * reaching a consumer.
 */
package com.torsalix.framework.inject.module;

import android.databinding.ViewDataBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class YYActivityModule_ProvideBindingFactory implements Factory<ViewDataBinding> {

  private final YYActivityModule module;

  public YYActivityModule_ProvideBindingFactory(YYActivityModule module) {
    this.module = module;
  }

  @Override
  public ViewDataBinding get() {
    // Nothing is cached here, so every get call runs provideBinding again and sets the content
    // view again.
    ViewDataBinding provided = proxyProvideBinding(module);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewDataBinding> create(YYActivityModule module) {
    return new YYActivityModule_ProvideBindingFactory(module);
  }


  /** Proxies {@link YYActivityModule#provideBinding()}. */
  public static ViewDataBinding proxyProvideBinding(YYActivityModule instance) {
    return instance.provideBinding();
  }
}
