/*
 * Supplies SharePresenter instances to Dagger. get builds a presenter from the provider's
 * RetrofitHelper, passes it through the members injector and returns it. create is a static
 * shortcut for the constructor.
 */
package com.torsalix.x_token.ui.view.account.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SharePresenter_Factory implements Factory<SharePresenter> {
  private final MembersInjector<SharePresenter> sharePresenterMembersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public SharePresenter_Factory(
      MembersInjector<SharePresenter> sharePresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.sharePresenterMembersInjector = sharePresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public SharePresenter get() {
    // Each call to get asks the provider again and builds a new presenter.
    return MembersInjectors.injectMembers(
        sharePresenterMembersInjector, new SharePresenter(retrofitHelperProvider.get()));
  }

  public static Factory<SharePresenter> create(
      MembersInjector<SharePresenter> sharePresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SharePresenter_Factory(sharePresenterMembersInjector, retrofitHelperProvider);
  }
}
