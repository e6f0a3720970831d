/*
 * Adapts AppModule.provideApp to Dagger's Factory interface. get calls the module method on every
 * call with no caching of its own, and the static proxy calls the same method directly, without
 * the null check.
 */
package com.torsalix.x_token.inject.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // A null from provideApp throws NullPointerException with this message instead of handing null
    // into the graph.
    return Preconditions.checkNotNull(
        module.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {
    return new AppModule_ProvideAppFactory(module);
  }

  /** Proxies {@link AppModule#provideApp()}. */
  public static Application proxyProvideApp(AppModule instance) {
    return instance.provideApp();
  }
}
