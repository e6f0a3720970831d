/*
 * Injects a ManageFragment's dependencies using one provider for the view binding and one for the
 * presenter. injectMembers throws a NullPointerException on a null fragment, then sets the binding
 * through the base fragment's injector and assigns mPresenter from the presenter provider. The
 * static injectMPresenter sets only the presenter. The two ManageFragment instances and their
 * ManageActivity each receive a presenter through their own get call, so the provider's scope
 * decides whether these are the same object.
 */
package com.torsalix.x_token.ui.view.main;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYFragment_MembersInjector;
import com.torsalix.x_token.ui.view.main.presenter.ManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageFragment_MembersInjector implements MembersInjector<ManageFragment> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<ManagePresenter> mPresenterProvider;

  public ManageFragment_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<ManagePresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManageFragment> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<ManagePresenter> mPresenterProvider) {
    return new ManageFragment_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ManageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The binding field is declared in the base fragment, so that class's injector sets it; the
    // presenter field is set directly on this subclass.
    YYFragment_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      ManageFragment instance, Provider<ManagePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
