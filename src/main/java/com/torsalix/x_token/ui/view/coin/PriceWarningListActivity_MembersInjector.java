/*
 * Dagger member injector that fills PriceWarningListActivity's injected fields from providers. It
 * sets the inherited view binding through the base activity's injector first, then the presenter.
 */
package com.torsalix.x_token.ui.view.coin;

import android.databinding.ViewDataBinding;

import com.torsalix.framework.ui.YYActivity_MembersInjector;
import com.torsalix.x_token.ui.view.coin.presenter.PriceWarningListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceWarningListActivity_MembersInjector implements MembersInjector<PriceWarningListActivity> {
    private final Provider<ViewDataBinding> mViewDataBindingProvider;
    private final Provider<PriceWarningListPresenter> mPresenterProvider;

    public PriceWarningListActivity_MembersInjector(Provider<ViewDataBinding> mViewDataBindingProvider, Provider<PriceWarningListPresenter> mPresenterProvider) {
        this.mViewDataBindingProvider = mViewDataBindingProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PriceWarningListActivity> create(Provider<ViewDataBinding> mViewDataBindingProvider, Provider<PriceWarningListPresenter> mPresenterProvider) {
        return new PriceWarningListActivity_MembersInjector(mViewDataBindingProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(PriceWarningListActivity instance) {
        // A null target is refused with NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base-class field is filled by its own injector before this class sets the
            // presenter.
            YYActivity_MembersInjector.injectMViewDataBinding(instance, mViewDataBindingProvider);
            instance.mPresenter = mPresenterProvider.get();
        }
    }

    /**
     * Sets only the presenter field; the value is fetched from the provider on each call.
     */
    public static void injectMPresenter(PriceWarningListActivity instance, Provider<PriceWarningListPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
