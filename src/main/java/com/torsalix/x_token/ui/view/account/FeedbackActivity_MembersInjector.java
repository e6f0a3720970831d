/*
 * Fills the two injectable fields of FeedbackActivity from the providers given at construction.
 * The shared data binding is set through the parent class's helper, and the presenter is assigned
 * directly.
 */
package com.torsalix.x_token.ui.view.account;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.account.presenter.FeedbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<FeedbackPresenter> mPresenterProvider;

  public FeedbackActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<FeedbackPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<FeedbackPresenter> mPresenterProvider) {
    return new FeedbackActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // A null target is rejected with a NullPointerException before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The binding is set first, then the presenter. Each call asks both providers again.
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that sets only the presenter and leaves the binding as it is.
   */
  public static void injectMPresenter(
      FeedbackActivity instance, Provider<FeedbackPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
