/*
 * Supplies ManagePresenter instances to Dagger. Each get call builds a new presenter from the
 * RetrofitHelper provider, then runs the members injector over it before returning it; create is a
 * static shortcut to the constructor.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ManagePresenter_Factory implements Factory<ManagePresenter> {
  private final MembersInjector<ManagePresenter> managePresenterMembersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ManagePresenter_Factory(
      MembersInjector<ManagePresenter> managePresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.managePresenterMembersInjector = managePresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ManagePresenter get() {
    // Constructor injection comes first and member injection second, so injected fields are set
    // only after the constructor has run.
    return MembersInjectors.injectMembers(
        managePresenterMembersInjector, new ManagePresenter(retrofitHelperProvider.get()));
  }

  public static Factory<ManagePresenter> create(
      MembersInjector<ManagePresenter> managePresenterMembersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ManagePresenter_Factory(managePresenterMembersInjector, retrofitHelperProvider);
  }
}
