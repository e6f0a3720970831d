/*
 * Fills the injected fields of an ExchangeFragment through Dagger's MembersInjector contract. The
 * inherited view-data binding is set by YYFragment_MembersInjector first, and the fragment's
 * ExchangePresenter is then read from its provider.
 */
package com.torsalix.x_token.ui.view.platform;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYFragment_MembersInjector;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeFragment_MembersInjector implements MembersInjector<ExchangeFragment> {
    private final Provider<ViewDataBinding> mViewDataBindingProvider;
    private final Provider<ExchangePresenter> mPresenterProvider;

    /**
     * Keeps both providers so that every injectMembers call can read from them.
     */
    public ExchangeFragment_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider,
            Provider<ExchangePresenter> mPresenterProvider) {
        this.mViewDataBindingProvider = mViewDataBindingProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ExchangeFragment> create(
            Provider<ViewDataBinding> mViewDataBindingProvider,
            Provider<ExchangePresenter> mPresenterProvider) {
        return new ExchangeFragment_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(ExchangeFragment instance) {
        // A null target fails at once with a NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        YYFragment_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
        instance.mPresenter = mPresenterProvider.get();
    }

    /**
     * Sets only the presenter field, with no null check, so a null instance throws when the field
     * is written.
     */
    public static void injectMPresenter(ExchangeFragment instance,
            Provider<ExchangePresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
