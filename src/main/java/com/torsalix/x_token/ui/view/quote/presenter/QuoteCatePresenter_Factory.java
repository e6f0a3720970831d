/*
 * Dagger factory for QuoteCatePresenter: each get call constructs a new presenter with the
 * RetrofitHelper taken from the provider, then runs the members injector on it before returning
 * it.
 */
package com.torsalix.x_token.ui.view.quote.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuoteCatePresenter_Factory implements Factory<QuoteCatePresenter> {
    private final MembersInjector<QuoteCatePresenter> quoteCatePresenterMembersInjector;

    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public QuoteCatePresenter_Factory(
            MembersInjector<QuoteCatePresenter> quoteCatePresenterMembersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {
        this.quoteCatePresenterMembersInjector = quoteCatePresenterMembersInjector;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public QuoteCatePresenter get() {
        // Constructor injection runs first and member injection second, so injected members are
        // set only after the constructor has finished.
        return MembersInjectors.injectMembers(
                quoteCatePresenterMembersInjector, new QuoteCatePresenter(retrofitHelperProvider.get()));
    }

    /**
     * Static entry point that wraps the given injector and provider in a new factory; no presenter
     * is built until get is called.
     */
    public static Factory<QuoteCatePresenter> create(
            MembersInjector<QuoteCatePresenter> quoteCatePresenterMembersInjector,
            Provider<RetrofitHelper> retrofitHelperProvider) {
        return new QuoteCatePresenter_Factory(quoteCatePresenterMembersInjector, retrofitHelperProvider);
    }
}
