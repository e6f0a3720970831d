/*
 * Builds FloatPresenter instances for Dagger. Each get() takes a RetrofitHelper from its provider,
 * constructs a new presenter with it, and runs the members injector on that instance before
 * returning it. The static create method wires the injector and provider into a factory.
 */
package com.torsalix.x_token.ui.view.floats.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FloatPresenter_Factory implements Factory<FloatPresenter> {
  private final MembersInjector<FloatPresenter> floatPresenterMembersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public FloatPresenter_Factory(
      MembersInjector<FloatPresenter> floatPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.floatPresenterMembersInjector = floatPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public FloatPresenter get() {
    // Constructor injection happens first and member injection second, so injected fields are set
    // only after the constructor has run.
    return MembersInjectors.injectMembers(
        floatPresenterMembersInjector, new FloatPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<FloatPresenter> create(
      MembersInjector<FloatPresenter> floatPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new FloatPresenter_Factory(floatPresenterMembersInjector, retrofitHelperProvider);
  }
}
