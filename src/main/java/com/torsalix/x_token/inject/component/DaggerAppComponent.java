/*
 * Builds the application-wide object graph. The Builder collects the one required AppModule, the
 * private constructor wires a provider per binding in initialize, and the three accessor methods
 * pull from those providers. Nothing is created while building: each module method first runs on
 * the first get of its provider.
 */
package com.torsalix.x_token.inject.component;

import android.app.Application;

import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.inject.module.AppModule;
import com.torsalix.x_token.inject.module.AppModule_ProvideAppFactory;
import com.torsalix.x_token.inject.module.AppModule_ProvideRetrofitHelperFactory;
import com.torsalix.x_token.inject.module.AppModule_ProvideSimpleAppFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application graph built from one AppModule. All three bindings are @Singleton, so each provider
 * is wrapped in DoubleCheck and every call returns the same instance for the life of this
 * component.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> provideAppProvider;

  private Provider<RetrofitHelper> provideRetrofitHelperProvider;

  private Provider<SampleApp> provideSimpleAppProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every factory is created over the same AppModule instance, so all three bindings come from
   * that one module object.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideAppProvider =
        DoubleCheck.provider(AppModule_ProvideAppFactory.create(builder.appModule));
    this.provideRetrofitHelperProvider =
        DoubleCheck.provider(AppModule_ProvideRetrofitHelperFactory.create(builder.appModule));
    this.provideSimpleAppProvider =
        DoubleCheck.provider(AppModule_ProvideSimpleAppFactory.create(builder.appModule));
  }

  @Override
  public Application getApp() {
    return provideAppProvider.get();
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    return provideRetrofitHelperProvider.get();
  }

  @Override
  public SampleApp getSimpleApp() {
    return provideSimpleAppProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    /**
     * Private, so builders come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming AppModule if appModule(...) was never called,
     * so a component never exists without its module.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null argument is rejected here with NullPointerException, so the check in build only
      // catches a builder on which this method was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
