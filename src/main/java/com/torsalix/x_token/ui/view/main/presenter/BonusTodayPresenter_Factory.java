/*
 * Builds BonusTodayPresenter instances for Dagger: each get call creates a new presenter from the
 * RetrofitHelper the provider supplies, passes it through the members injector and returns what
 * injectMembers returns.
 */
package com.torsalix.x_token.ui.view.main.presenter;

import com.torsalix.x_token.data.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BonusTodayPresenter_Factory implements Factory<BonusTodayPresenter> {

    private final MembersInjector<BonusTodayPresenter> bonusTodayPresenterMembersInjector;

    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public BonusTodayPresenter_Factory(
            MembersInjector<BonusTodayPresenter> bonusTodayPresenterMembersInjector,
            Provider<RetrofitHelper> retrofitHelperProvider) {
        this.bonusTodayPresenterMembersInjector = bonusTodayPresenterMembersInjector;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public BonusTodayPresenter get() {
        // Construction comes first because the constructor needs the RetrofitHelper; member
        // injection can only run on an existing instance, so injectMembers follows.
        return MembersInjectors.injectMembers(
                bonusTodayPresenterMembersInjector,
                new BonusTodayPresenter(retrofitHelperProvider.get()));
    }

    /**
     * Static entry point that returns a new factory holding the same two arguments as the
     * constructor.
     */
    public static Factory<BonusTodayPresenter> create(
            MembersInjector<BonusTodayPresenter> bonusTodayPresenterMembersInjector,
            Provider<RetrofitHelper> retrofitHelperProvider) {
        return new BonusTodayPresenter_Factory(bonusTodayPresenterMembersInjector, retrofitHelperProvider);
    }
}
