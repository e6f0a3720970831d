package com.torsalix.x_token.ui.view.main;

import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.databinding.FragmentHomeBinding;
import com.torsalix.x_token.databinding.FragmentHomeListBinding;

/** The Home tab of the main screen and its list pages. */
final class HomeTab {

    private HomeTab() {
    }

    static HomeFragment fragment(MainActivity main) {
        return (HomeFragment) main.mFragments.get(0);
    }

    static FragmentHomeBinding binding(MainActivity main) {
        return AppHost.binding(fragment(main));
    }

    /** The list page at index i (0 Follow, 1 Market cap, then sections). */
    static HomeListFragment page(MainActivity main, int i) {
        return (HomeListFragment) ((HomeFragment.BaseFragmentPagerAdapter) binding(main).vpMarket.getAdapter()).getItem(i);
    }

    static FragmentHomeListBinding pageBinding(MainActivity main, int i) {
        return AppHost.binding(page(main, i));
    }
}
