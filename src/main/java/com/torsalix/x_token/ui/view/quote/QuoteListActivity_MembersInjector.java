/*
 * Dagger members injector for QuoteListActivity: it sets the inherited binding through
 * YYActivity_MembersInjector, then the presenter. Each injectMembers call fetches fresh values
 * from both providers.
 */
package com.torsalix.x_token.ui.view.quote;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteListActivity_MembersInjector implements MembersInjector<QuoteListActivity> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;

  private final Provider<QuoteListPresenter> mPresenterProvider;

  public QuoteListActivity_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<QuoteListPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuoteListActivity> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<QuoteListPresenter> mPresenterProvider) {
    return new QuoteListActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QuoteListActivity instance) {
    // Rejects null with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the binding untouched.
   */
  public static void injectMPresenter(
      QuoteListActivity instance, Provider<QuoteListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
