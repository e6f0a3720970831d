/*
 * Builds BindPhonePresenter instances for dependency injection. Each get call takes a
 * RetrofitHelper from its provider, constructs a new presenter, then applies the members injector
 * to it before returning it.
 */
package com.torsalix.x_token.ui.view.basis.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BindPhonePresenter_Factory implements Factory<BindPhonePresenter> {
  private final MembersInjector<BindPhonePresenter> bindPhonePresenterMembersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public BindPhonePresenter_Factory(
      MembersInjector<BindPhonePresenter> bindPhonePresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.bindPhonePresenterMembersInjector = bindPhonePresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public BindPhonePresenter get() {
    // A new presenter is built on every call, so instances are not shared, and member injection
    // runs after construction.
    return MembersInjectors.injectMembers(
        bindPhonePresenterMembersInjector, new BindPhonePresenter(retrofitHelperProvider.get()));
  }

  public static Factory<BindPhonePresenter> create(
      MembersInjector<BindPhonePresenter> bindPhonePresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // Static entry point with the same effect as the constructor.
    return new BindPhonePresenter_Factory(bindPhonePresenterMembersInjector, retrofitHelperProvider);
  }
}
