/*
 * Builds the quote screen: a ViewPager holds four child fragments with a TabLayout whose titles
 * come from mTitles. When the fragment becomes visible to the user, or when a
 * MAIN_ACTIVITY_RESTART event for tab 1 arrives, it posts QUOTE_VISIBLE on AppBus carrying the
 * index of the selected tab as a string. Both paths return early until initBinding has set
 * mBinding.
 */
package com.torsalix.x_token.ui.view.quote;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.FragmentQuoteBinding;
import com.torsalix.x_token.ui.BaseFragment;
import com.torsalix.x_token.ui.view.main.adapter.FragmentAdapter;
import com.torsalix.x_token.ui.view.platform.ExchangeFragment;
import com.torsalix.x_token.ui.view.platform.NoticeFragment;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import java.util.ArrayList;
import java.util.List;

public class QuoteFragment extends BaseFragment implements View.OnClickListener {

    FragmentQuoteBinding mBinding;
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * String resource ids in the same order as the fragments added in initViews; entry i becomes
     * the title of page i.
     */
    int[] mTitles = {R.string.quote_idea_block, R.string.quote_global, R.string.platform_top_platform, R.string.platform_top_notice};

    public static QuoteFragment newInstance() {
        Bundle args = new Bundle();
        QuoteFragment fragment = new QuoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quote;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected View initBinding() {
        mBinding = (FragmentQuoteBinding) mViewDataBinding;
        mBinding.setClick(this);
        return mBinding.getRoot();
    }

    @Override
    public void initViews() {
        mFragments.add(QuoteIdeaFragment.newInstance());
        mFragments.add(QuoteGlobalFragment.newInstance());
        mFragments.add(ExchangeFragment.newInstance());
        mFragments.add(NoticeFragment.newInstance());
        // A limit of 4 covers all pages, since there are only three besides the current one, so
        // none of the four fragments is dropped when switching tabs.
        mBinding.vpQuote.setOffscreenPageLimit(4);
        mBinding.vpQuote.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));

        for (int title : mTitles) {
            mBinding.tlQuote.addTab(mBinding.tlQuote.newTab().setText(title));
        }
        // setupWithViewPager rebuilds the tabs from the pager adapter, so the titles added above
        // are replaced and must be set again by the loop below.
        mBinding.tlQuote.setupWithViewPager(mBinding.vpQuote);
        for (int i = 0; i < mTitles.length; i++) {
            mBinding.tlQuote.getTabAt(i).setText(mTitles[i]);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The system can call setUserVisibleHint before the view is bound, so there is no tab to
        // read yet.
        if(mBinding == null){
            return;
        }
        //当前行情显示的tab
        int position = mBinding.tlQuote.getSelectedTabPosition();
        if (isVisibleToUser) {
            AppBus.post(new AppEvent(AppEventType.QUOTE_VISIBLE, String.valueOf(position)));
        }
    }

    @Subscribe
    public void onAppEvent(AppEvent appEvent) {
        switch (appEvent.getType()) {
            case MAIN_ACTIVITY_RESTART:
                // Integer.valueOf throws NumberFormatException if the event data is not a number,
                // and only the value 1 goes on to repost the visible tab.
                int tab = Integer.valueOf(appEvent.getDatas());
                if (tab != 1) {
                    return;
                }
                if(mBinding == null){
                    return;
                }
                //当前行情显示的tab
                int position = mBinding.tlQuote.getSelectedTabPosition();
                AppBus.post(new AppEvent(AppEventType.QUOTE_VISIBLE, String.valueOf(position)));

                break;
        }
    }

    /**
     * Required by View.OnClickListener for mBinding.setClick(this), but no click is handled here.
     */
    @Override
    public void onClick(View v) {

    }

}
