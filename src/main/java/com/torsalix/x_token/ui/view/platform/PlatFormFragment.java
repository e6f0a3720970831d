/*
 * Hosts two pages in a ViewPager, the exchange list at index 0 and the notice list at index 1, and
 * keeps a TabView in step with it. Selecting a page moves the tab highlight, and picking a tab
 * moves the pager. The notice page is made with newInstance, so its exchange id stays null unless
 * something sets it.
 */
package com.torsalix.x_token.ui.view.platform;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.FragmentPlatformBinding;
import com.torsalix.x_token.ui.BaseFragment;
import com.torsalix.x_token.ui.view.main.adapter.FragmentAdapter;
import com.torsalix.x_token.ui.widgt.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台页面容器
 */
public class PlatFormFragment extends BaseFragment {

    FragmentPlatformBinding mBinding;

    public static Fragment newInstance() {
        return new PlatFormFragment();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected View initBinding() {
        mBinding = (FragmentPlatformBinding) mViewDataBinding;
        return mBinding.getRoot();
    }

    @Override
    public void initViews() {
        // The order of this list fixes the page indexes, which must match the TabView's tab order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ExchangeFragment.newInstance());
        fragments.add(NoticeFragment.newInstance());
        mBinding.vp.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        // vp->tabView
        mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // onPageSelected fires for swipes and for setCurrentItem changes alike, so a tab
                // tap also comes back here and sets the same index.
                mBinding.tab.setSelectIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // tabView->vp
        mBinding.tab.setOnTabChangeListener(new TabView.OnTabChange() {
            @Override
            public void onTabChangeListener(int position) {
                mBinding.vp.setCurrentItem(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_platform;
    }

    @Override
    public void handleException(Throwable e) {
        // Only delegates to the base handling.
        super.handleException(e);
    }
}
