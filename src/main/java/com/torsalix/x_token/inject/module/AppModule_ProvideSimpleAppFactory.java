/*
 * Supplies SampleApp from an AppModule: get() returns the module's provideSimpleApp() result and
 * throws a NullPointerException if the module was built with a null SampleApp. create() wraps a
 * module in a new factory, and the proxy skips the null check.
 */
package com.torsalix.x_token.inject.module;

import com.torsalix.x_token.SampleApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSimpleAppFactory implements Factory<SampleApp> {
  private final AppModule module;

  public AppModule_ProvideSimpleAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SampleApp get() {
    return Preconditions.checkNotNull(
        module.provideSimpleApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SampleApp> create(AppModule module) {
    return new AppModule_ProvideSimpleAppFactory(module);
  }

  /** Proxies {@link AppModule#provideSimpleApp()}. */
  public static SampleApp proxyProvideSimpleApp(AppModule instance) {
    return instance.provideSimpleApp();
  }
}
