/*
 * Dagger members injector for BindPhoneActivity. injectMembers first fills the base activity's
 * view-data binding through YYActivity_MembersInjector, then sets mPresenter from its provider.
 * Each call takes its values from the providers' get(), and a null target throws
 * NullPointerException. create builds an injector from the two providers, and injectMPresenter
 * sets only the presenter field.
 */
package com.torsalix.x_token.ui.view.basis;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.basis.presenter.BindPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<BindPhonePresenter> mPresenterProvider;

  public BindPhoneActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<BindPhonePresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<BindPhonePresenter> mPresenterProvider) {
    return new BindPhoneActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    // A direct field write works because mPresenter is package-private and this class is in the
    // same package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      BindPhoneActivity instance, Provider<BindPhonePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
