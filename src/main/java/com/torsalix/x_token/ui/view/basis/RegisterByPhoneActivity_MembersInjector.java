/*
 * Fills the injected fields of RegisterByPhoneActivity: first the base class's binding through
 * YYActivity_MembersInjector, then mPresenter from its provider. The constructor and create only
 * keep both providers, and each injectMembers call asks each provider for one value. A null
 * activity is rejected with a NullPointerException before any field is set. injectMPresenter sets
 * the presenter on its own, without touching the binding.
 */
package com.torsalix.x_token.ui.view.basis;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.basis.presenter.RegisterByPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterByPhoneActivity_MembersInjector implements MembersInjector<RegisterByPhoneActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<RegisterByPhonePresenter> mPresenterProvider;

  public RegisterByPhoneActivity_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider, Provider<RegisterByPhonePresenter> mPresenterProvider) {  

    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterByPhoneActivity> create(Provider<ViewDataBinding> mViewDataBindingProvider, Provider<RegisterByPhonePresenter> mPresenterProvider) {  
      return new RegisterByPhoneActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterByPhoneActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    // mPresenter has package visibility, so this class in the same package can assign it directly.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(RegisterByPhoneActivity instance, Provider<RegisterByPhonePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
