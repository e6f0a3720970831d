/*
 * Dagger members injector for QuoteGlobalFragment: injectMembers fills the base fragment's data
 * binding through the parent injector, then sets mPresenter from its provider. create builds an
 * injector from the two providers.
 */
package com.torsalix.x_token.ui.view.quote;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYFragment_MembersInjector;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteGlobalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class QuoteGlobalFragment_MembersInjector
        implements MembersInjector<QuoteGlobalFragment> {
  private final Provider<ViewDataBinding> mViewDataBindingProvider;
  private final Provider<QuoteGlobalPresenter> mPresenterProvider;

  public QuoteGlobalFragment_MembersInjector(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<QuoteGlobalPresenter> mPresenterProvider) {
    this.mViewDataBindingProvider = mViewDataBindingProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuoteGlobalFragment> create(
      Provider<ViewDataBinding> mViewDataBindingProvider,
      Provider<QuoteGlobalPresenter> mPresenterProvider) {
    return new QuoteGlobalFragment_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QuoteGlobalFragment instance) {
    // A null target fails at once, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are filled before mPresenter.
    YYFragment_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter, leaving the binding untouched.
   */
  public static void injectMPresenter(
      QuoteGlobalFragment instance, Provider<QuoteGlobalPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
