/*
 * Dagger Factory that builds a DetailPresenter from a RetrofitHelper provider and then applies the
 * presenter's members injector before handing it out.
 */
package com.torsalix.x_token.ui.view.coin.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DetailPresenter_Factory implements Factory<DetailPresenter> {
  private final MembersInjector<DetailPresenter> detailPresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public DetailPresenter_Factory(
      MembersInjector<DetailPresenter> detailPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.detailPresenterMembersInjector = detailPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  /**
   * Each call makes a new presenter, asking the provider for a RetrofitHelper every time, and
   * returns that same instance after members injection.
   */
  @Override
  public DetailPresenter get() {
    return MembersInjectors.injectMembers(
        detailPresenterMembersInjector, new DetailPresenter(retrofitHelperProvider.get()));
  }

  /**
   * Static shortcut that wraps the constructor.
   */
  public static Factory<DetailPresenter> create(
      MembersInjector<DetailPresenter> detailPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new DetailPresenter_Factory(detailPresenterMembersInjector, retrofitHelperProvider);
  }
}
