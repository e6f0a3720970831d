/*
 * Gives Dagger its HomePresenter: get constructs a new HomePresenter with the RetrofitHelper taken
 * from retrofitHelperProvider at that moment, applies homePresenterMembersInjector to it and
 * returns the result of MembersInjectors.injectMembers.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {

    private final MembersInjector<HomePresenter> homePresenterMembersInjector;

    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public HomePresenter_Factory(
            MembersInjector<HomePresenter> homePresenterMembersInjector,
            Provider<RetrofitHelper> retrofitHelperProvider) {
        this.homePresenterMembersInjector = homePresenterMembersInjector;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public HomePresenter get() {
        // The provider is asked on every call, so each presenter gets whatever RetrofitHelper the
        // provider hands out then.
        return MembersInjectors.injectMembers(
                homePresenterMembersInjector, new HomePresenter(retrofitHelperProvider.get()));
    }

    /**
     * Static shorthand for the constructor with the same two arguments.
     */
    public static Factory<HomePresenter> create(
            MembersInjector<HomePresenter> homePresenterMembersInjector,
            Provider<RetrofitHelper> retrofitHelperProvider) {
        return new HomePresenter_Factory(homePresenterMembersInjector, retrofitHelperProvider);
    }
}
