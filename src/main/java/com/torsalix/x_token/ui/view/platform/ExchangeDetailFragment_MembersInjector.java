/*
 * Fills the injected fields of an ExchangeDetailFragment through Dagger's MembersInjector
 * contract. The view-data binding is set by YYFragment_MembersInjector, and the presenter is then
 * read from its own provider.
 */
package com.torsalix.x_token.ui.view.platform;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYFragment_MembersInjector;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangeDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeDetailFragment_MembersInjector implements MembersInjector<ExchangeDetailFragment> {
    private final Provider<ViewDataBinding> mViewDataBindingProvider;
    private final Provider<ExchangeDetailPresenter> mPresenterProvider;

    /**
     * Keeps the two providers so that each injectMembers call can read from them.
     */
    public ExchangeDetailFragment_MembersInjector(
            Provider<ViewDataBinding> mViewDataBindingProvider,
            Provider<ExchangeDetailPresenter> mPresenterProvider) {
        this.mViewDataBindingProvider = mViewDataBindingProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ExchangeDetailFragment> create(
            Provider<ViewDataBinding> mViewDataBindingProvider,
            Provider<ExchangeDetailPresenter> mPresenterProvider) {
        return new ExchangeDetailFragment_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(ExchangeDetailFragment instance) {
        // A null target fails at once with a NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The inherited binding field is filled before the fragment's own presenter field.
        YYFragment_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
        instance.mPresenter = mPresenterProvider.get();
    }

    /**
     * Sets only the presenter field. It has no null check, so a null instance throws when the
     * field is written.
     */
    public static void injectMPresenter(ExchangeDetailFragment instance,
            Provider<ExchangeDetailPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
