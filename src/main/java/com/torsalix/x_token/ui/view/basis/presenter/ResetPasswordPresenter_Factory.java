/*
 * A Dagger factory for ResetPasswordPresenter. Each get() pulls a RetrofitHelper from the
 * provider, constructs a new presenter with it, and runs the members injector on it before
 * returning it. The factory keeps no instance of its own, so repeated calls build repeated
 * presenters.
 */
package com.torsalix.x_token.ui.view.basis.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
  private final MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ResetPasswordPresenter_Factory(
      MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {
    this.resetPasswordPresenterMembersInjector = resetPasswordPresenterMembersInjector;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    // Construction comes first and member injection second, so field injection sees an object that
    // has already been built.
    return MembersInjectors.injectMembers(
        resetPasswordPresenterMembersInjector, new ResetPasswordPresenter(retrofitHelperProvider.get()));
  }

  /**
   * A static entry point that simply wraps the two arguments; the component graph supplies them.
   */
  public static Factory<ResetPasswordPresenter> create(
      MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ResetPasswordPresenter_Factory(resetPasswordPresenterMembersInjector, retrofitHelperProvider);
  }
}
