/*
 * Supplies AddAssetPresenter instances for injection. Each get() builds a fresh presenter from the
 * RetrofitHelper currently provided, then runs the members injector over it before returning it.
 */
package com.torsalix.x_token.ui.view.assets.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddAssetPresenter_Factory implements Factory<AddAssetPresenter> {
  private final MembersInjector<AddAssetPresenter> addAssetPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AddAssetPresenter_Factory(
      MembersInjector<AddAssetPresenter> addAssetPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.addAssetPresenterMembersInjector = addAssetPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AddAssetPresenter get() {
    // Constructor injection runs first and member injection second, and the returned object is the
    // one the injector filled. A new presenter is created on every call, and none is cached.
    return MembersInjectors.injectMembers(
        addAssetPresenterMembersInjector, new AddAssetPresenter(retrofitHelperProvider.get()));
  }

  /**
   * Static entry point that simply wraps the two providers in a new factory.
   */
  public static Factory<AddAssetPresenter> create(
      MembersInjector<AddAssetPresenter> addAssetPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AddAssetPresenter_Factory(addAssetPresenterMembersInjector, retrofitHelperProvider);
  }
}
