/*
 * Fills the injected fields of a QuoteCateActivity: the view binding is passed to
 * YYActivity_MembersInjector, and mPresenter is set from its provider with one get() per
 * injection. The static injectMPresenter sets only the presenter.
 */
package com.torsalix.x_token.ui.view.quote;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteCatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteCateActivity_MembersInjector
    implements MembersInjector<QuoteCateActivity> {
  /**
   * Passed on to the base activity injector, which sets mViewDataBinding.
   */
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<QuoteCatePresenter> mPresenterProvider;

  public QuoteCateActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<QuoteCatePresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuoteCateActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<QuoteCatePresenter> mPresenterProvider) {
    return new QuoteCateActivity_MembersInjector(
        mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QuoteCateActivity instance) {
    // Fails fast with a message before any provider is called, so no field of a null target is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(
        instance, mViewDataBindingProvider);
    // This assignment needs mPresenter to be non-private, which is why the activity declares it
    // package-visible.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter and leaves the binding as it is.
   */
  public static void injectMPresenter(
      QuoteCateActivity instance, Provider<QuoteCatePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
