/*
 * Fills a FloatActivity's injected fields from two providers. injectMembers rejects a null
 * instance with a NullPointerException, hands the binding provider to YYActivity_MembersInjector,
 * then stores a presenter taken from its provider in mPresenter. create builds the injector, and
 * injectMPresenter sets only the presenter.
 */
package com.torsalix.x_token.ui.view.floats;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.floats.presenter.FloatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FloatActivity_MembersInjector implements MembersInjector<FloatActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;
  private final Provider<FloatPresenter> mPresenterProvider;

  public FloatActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider, Provider<FloatPresenter> mPresenterProvider) {  
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FloatActivity> create(Provider<ViewDataBinding> mViewDataBindingProvider, Provider<FloatPresenter> mPresenterProvider) {  
      return new FloatActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(FloatActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    // mPresenter has package access in FloatActivity, so it can be assigned directly from this
    // class.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(FloatActivity instance, Provider<FloatPresenter> mPresenterProvider) {  
    instance.mPresenter = mPresenterProvider.get();
  }
}
