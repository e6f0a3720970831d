/*
 * Supplies HomeListPresenter instances to Dagger: get builds a fresh presenter around the
 * RetrofitHelper from retrofitHelperProvider, then runs homeListPresenterMembersInjector on it
 * before returning it.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeListPresenter_Factory implements Factory<HomeListPresenter> {

    private final MembersInjector<HomeListPresenter> homeListPresenterMembersInjector;

    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public HomeListPresenter_Factory(
            MembersInjector<HomeListPresenter> homeListPresenterMembersInjector,
            Provider<RetrofitHelper> retrofitHelperProvider) {
        this.homeListPresenterMembersInjector = homeListPresenterMembersInjector;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public HomeListPresenter get() {
        // A new presenter is built on every call and nothing is cached in this class; the provider
        // is also asked anew each time.
        return MembersInjectors.injectMembers(
                homeListPresenterMembersInjector,
                new HomeListPresenter(retrofitHelperProvider.get()));
    }

    /**
     * Returns a new factory holding the same two arguments as the constructor.
     */
    public static Factory<HomeListPresenter> create(
            MembersInjector<HomeListPresenter> homeListPresenterMembersInjector,
            Provider<RetrofitHelper> retrofitHelperProvider) {
        return new HomeListPresenter_Factory(homeListPresenterMembersInjector, retrofitHelperProvider);
    }
}
