/*
 * Injects a ManageActivity's dependencies using a binding provider and a presenter provider.
 * injectMembers throws a NullPointerException for a null activity, then sets the binding through
 * the base activity's injector and sets mPresenter from the presenter provider. The static
 * injectMPresenter assigns only the presenter and can be called on its own. Each injection makes a
 * fresh get call, so the provider alone decides whether the same or a new presenter is handed out.
 */
package com.torsalix.x_token.ui.view.main;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.main.presenter.ManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageActivity_MembersInjector implements MembersInjector<ManageActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<ManagePresenter> mPresenterProvider;

  public ManageActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<ManagePresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManageActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<ManagePresenter> mPresenterProvider) {
    return new ManageActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ManageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The binding field belongs to the base activity, so its injector sets it before the
    // subclass's presenter is assigned.
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      ManageActivity instance, Provider<ManagePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
