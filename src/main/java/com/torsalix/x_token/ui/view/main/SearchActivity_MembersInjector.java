/*
 * Fills SearchActivity's injected fields: the view binding through YYActivity_MembersInjector and
 * mPresenter from its Provider. A null instance is rejected with NullPointerException before any
 * assignment. injectMPresenter sets only the presenter, so callers that need both fields must use
 * injectMembers.
 */
package com.torsalix.x_token.ui.view.main;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.main.presenter.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<SearchPresenter> mPresenterProvider;

  public SearchActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider, 
      Provider<SearchPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider, 
      Provider<SearchPresenter> mPresenterProvider) {  
      return new SearchActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    // Direct assignment requires SearchActivity's mPresenter to be visible within this package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(SearchActivity instance, Provider<SearchPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
