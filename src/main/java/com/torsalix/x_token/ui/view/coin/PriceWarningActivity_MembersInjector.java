/*
 * Fills a PriceWarningActivity's injectable members from two providers. The data binding is
 * delegated to the shared YYActivity injector, and the presenter is fetched from its provider and
 * assigned directly. create only wraps the providers, and injectMembers runs both steps after a
 * null check.
 */
package com.torsalix.x_token.ui.view.coin;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.coin.presenter.PriceWarningPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceWarningActivity_MembersInjector
    implements MembersInjector<PriceWarningActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<PriceWarningPresenter> mPresenterProvider;

  public PriceWarningActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<PriceWarningPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PriceWarningActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<PriceWarningPresenter> mPresenterProvider) {
    return new PriceWarningActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PriceWarningActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The binding is set through the base activity's injector first, then the presenter field gets
    // a value from a single get call.
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter field, calling get on the provider once; the binding is left as it is
   * and no null check is made on the instance.
   */
  public static void injectMPresenter(
      PriceWarningActivity instance, Provider<PriceWarningPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
