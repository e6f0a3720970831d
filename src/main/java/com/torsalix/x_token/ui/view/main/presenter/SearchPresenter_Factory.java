/*
 * Supplies SearchPresenter instances to Dagger. Each get call builds a new presenter from the
 * RetrofitHelper provider, then runs the members injector over it before returning it; create is a
 * static shortcut to the constructor.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> searchPresenterMembersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.searchPresenterMembersInjector = searchPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public SearchPresenter get() {
    // The provider is asked for a RetrofitHelper on every get call, so each presenter receives
    // whatever instance that provider returns.
    return MembersInjectors.injectMembers(
        searchPresenterMembersInjector, new SearchPresenter(retrofitHelperProvider.get()));
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SearchPresenter_Factory(searchPresenterMembersInjector, retrofitHelperProvider);
  }
}
