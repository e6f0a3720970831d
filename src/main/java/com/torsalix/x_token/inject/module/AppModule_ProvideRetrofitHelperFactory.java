/*
 * Supplies RetrofitHelper from an AppModule: get() calls provideRetrofitHelper() on every call and
 * throws a NullPointerException with the given message if that returns null. create() wraps a
 * module in a new factory, and the static proxy calls the same method without the null check.
 */
package com.torsalix.x_token.inject.module;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper>{
 private final AppModule module;

 public AppModule_ProvideRetrofitHelperFactory(AppModule module) {
  this.module = module;
 }

 @Override
 public RetrofitHelper get() {
  return Preconditions.checkNotNull(
    module.provideRetrofitHelper(),
    "Cannot return null from a non-@Nullable @Provides method");
 }

 public static Factory<RetrofitHelper> create(AppModule module) {
  return new AppModule_ProvideRetrofitHelperFactory(module);
 }

 /** Proxies {@link AppModule#provideRetrofitHelper()}. */
 public static RetrofitHelper proxyProvideRetrofitHelper(AppModule instance) {
  return instance.provideRetrofitHelper();
 }
}
