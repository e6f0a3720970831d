/*
 * Dagger component contract at fragment scope, depending on AppComponent and using FragmentModule,
 * and implemented by DaggerFragmentComponent. It exposes the Activity and declares inject
 * overloads for twelve fragment types.
 */
package com.torsalix.x_token.inject.component;

import android.app.Activity;

import com.torsalix.framework.inject.scope.FragmentScope;
import com.torsalix.x_token.inject.module.FragmentModule;
import com.torsalix.x_token.ui.view.main.HomeFragment;
import com.torsalix.x_token.ui.view.main.HomeListFragment;
import com.torsalix.x_token.ui.view.main.ManageFragment;
import com.torsalix.x_token.ui.view.main.UserFragment;
import com.torsalix.x_token.ui.view.platform.ExchangeDetailFragment;
import com.torsalix.x_token.ui.view.platform.ExchangeFragment;
import com.torsalix.x_token.ui.view.platform.ExchangeListFragment;
import com.torsalix.x_token.ui.view.platform.NoticeFragment;
import com.torsalix.x_token.ui.view.platform.PlatFormFragment;
import com.torsalix.x_token.ui.view.quote.QuoteFragment;
import com.torsalix.x_token.ui.view.quote.QuoteGlobalFragment;
import com.torsalix.x_token.ui.view.quote.QuoteIdeaFragment;

import dagger.Component;

/**
 * FragmentScope-annotated bindings live once per built component, which is why the implementing
 * class memoizes its module-backed providers.
 */
@FragmentScope
@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                FragmentModule.class
        }
)
public interface FragmentComponent {
    Activity getActivity();

    // Adding a fragment here requires a matching override in the implementing class. The declared
    // parameter type decides which fields get injected.
    void inject(UserFragment fragment);

    void inject(HomeFragment fragment);

    void inject(ManageFragment fragment);

    void inject(QuoteGlobalFragment fragment);

    void inject(QuoteIdeaFragment fragment);

    void inject(QuoteFragment fragment);

    void inject(ExchangeFragment fragment);

    void inject(HomeListFragment fragment);

    void inject(ExchangeListFragment fragment);

    void inject(ExchangeDetailFragment fragment);

    void inject(PlatFormFragment fragment);

    void inject(NoticeFragment fragment);
}
