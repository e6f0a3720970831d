/*
 * Shows one exchange as a tab strip over a ViewPager. Intent extras read in initParams choose the
 * title. getData asks the presenter for the notice count, and the answer arrives in
 * handleNoticeCount, which fills the shared fragment list and adds the matching tabs, so the pager
 * stays empty until then. Tab and pager listeners keep the two in step both ways. The list
 * fragment held in mFragment owns the socket subscription: onPause drops it, and onResume asks
 * that fragment to subscribe again once it exists.
 */
package com.torsalix.x_token.ui.view.platform;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityExchangeBinding;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.manager.SocketManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.main.SearchActivity;
import com.torsalix.x_token.ui.view.platform.contract.ExchangeActivityContract;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangeActivityPresenter;
import com.torsalix.x_token.ui.widgt.XTablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExchangeActivity extends BaseActivity implements View.OnClickListener, ExchangeActivityContract.View {

    private static boolean hasRecreate;

    @Inject
    ExchangeActivityPresenter mPresenter;

    /**
     * Read from the intent in initParams; the id is passed to every page fragment and to the
     * notice-count request.
     */
    private String mExchangeId;
    private String mExchangeName;
    private String mExchangeNameCn;

    private ActivityExchangeBinding mBinding;

    /**
     * Stays null until handleNoticeCount runs, so an onResume before the notice count arrives
     * skips resubscribing.
     */
    private ExchangeListFragment mFragment;

    /**
     * Shared by reference with mAdapter; adding fragments here and then calling
     * notifyDataSetChanged is how pages appear.
     */
    List<Fragment> mFragments = new ArrayList<>();
    private BaseFragmentPagerAdapter mAdapter;


    public static void launch(Activity activity, String exchangeId, String exchangeName, String exchangeNameCn) {
        Intent i = new Intent(activity, ExchangeActivity.class);
        i.putExtra("exchangeId", exchangeId);
        i.putExtra("exchangeName", exchangeName);
        i.putExtra("exchangeNameCn", exchangeNameCn);
        activity.startActivity(i);
        openAnimHorizontal(activity);
    }

    /**
     * Like the four-argument launch, but also puts a "fromSelf" extra of true.
     */
    public static void launch(Activity activity, String exchangeId, String exchangeName, String exchangeNameCn, boolean fromSelf) {
        Intent i = new Intent(activity, ExchangeActivity.class);
        i.putExtra("exchangeId", exchangeId);
        i.putExtra("exchangeName", exchangeName);
        i.putExtra("exchangeNameCn", exchangeNameCn);
        i.putExtra("fromSelf" , true);
        activity.startActivity(i);
        openAnimHorizontal(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityExchangeBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initParams() {
        mExchangeId = getIntent().getStringExtra("exchangeId");
        mExchangeName = getIntent().getStringExtra("exchangeName");
        mExchangeNameCn = getIntent().getStringExtra("exchangeNameCn");
        // Paired with onPageEnd in onDestroy so the tracked page span covers the activity's whole
        // lifetime.
        TCAgent.onPageStart(mActivity, "ExchangeDetails");
    }

    @Override
    public void initViews() {

        // Any language setting other than 0 shows the plain name; with 0 the CN name is used
        // unless it is empty, so a missing CN extra falls back to mExchangeName.
        if (ConfigManager.getLanguageSetting() != 0) {
            mBinding.appbarTitle.setText(mExchangeName);
        } else {
            if (TextUtils.isEmpty(mExchangeNameCn)) {
                mBinding.appbarTitle.setText(mExchangeName);
            } else {
                mBinding.appbarTitle.setText(mExchangeNameCn);
            }
        }
        // A limit of 3 keeps every page alive, since handleNoticeCount adds at most three.
        mBinding.vp.setOffscreenPageLimit(3);
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mBinding.vp.setAdapter(mAdapter);
        mBinding.vp.setOffscreenPageLimit(3);
    }

    @Override
    public void initListeners() {
        mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager swipes select the matching tab; the null check skips positions that have
                // no tab yet.
                XTabLayout.Tab tab = mBinding.tlSort.getTabAt(position);
                if (tab != null)
                    tab.select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBinding.tlSort.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Tab taps move the pager, and with onPageSelected this keeps both in step. This
                // relies on tabs and fragments being added in the same order.
                mBinding.vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void getData() {
        // Page building waits for this request, whose result comes back through handleNoticeCount.
        mPresenter.getNoticeCount(mExchangeId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_share:
                SearchActivity.launch(mActivity);
                break;
            case R.id.fl_close:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribes on every pause; onResume restores the subscription through mFragment.
        SocketManager.unSubscribeCoin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFragment != null)
            mFragment.subSocket();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the closing transition pairs with the opening one
        // started in launch.
        closeAnimHorizontal(this);
    }

    /**
     * Expected to run once, because each call appends pages and tabs. A non-zero count gives three
     * pages (list, notice and detail fragments); zero leaves out the notice page, giving two.
     * Fragments and tabs are added in the same order, so pager index n matches tab n.
     */
    @Override
    public void handleNoticeCount(int count) {
        if (count != 0) {
            mFragment = new ExchangeListFragment();
            mFragment.setExchangeId(mExchangeId);
            mFragment.setExchangeName(mExchangeName);
            mFragments.add(mFragment);
            NoticeFragment mNoticeFragment = new NoticeFragment();
            mNoticeFragment.setExchangeId(mExchangeId);
            mFragments.add(mNoticeFragment);
            ExchangeDetailFragment mDetailFragment = new ExchangeDetailFragment();
            mDetailFragment.setExchangeId(mExchangeId);
            mFragments.add(mDetailFragment);
            // The adapter reads mFragments directly, so this call makes the newly added pages
            // visible to the pager.
            mAdapter.notifyDataSetChanged();
            mBinding.tlSort.addTab(mBinding.tlSort.
                    newTab().setText(mActivity.getString(R.string.all_market)));
            //公告
            mBinding.tlSort.addTab(mBinding.tlSort.
                    newTab().setText(mActivity.getString(R.string.platform_top_notice)));
            //交易所详情
            mBinding.tlSort.addTab(mBinding.tlSort.
                    newTab().setText(mActivity.getString(R.string.exchange_introduce)));
        } else {
            mFragment = new ExchangeListFragment();
            mFragment.setExchangeId(mExchangeId);
            mFragment.setExchangeName(mExchangeName);
            mFragments.add(mFragment);
            ExchangeDetailFragment mDetailFragment = new ExchangeDetailFragment();
            mDetailFragment.setExchangeId(mExchangeId);
            mFragments.add(mDetailFragment);
            mAdapter.notifyDataSetChanged();
            mBinding.tlSort.addTab(mBinding.tlSort.
                    newTab().setText(mActivity.getString(R.string.all_market)));
            //交易所详情
            mBinding.tlSort.addTab(mBinding.tlSort.
                    newTab().setText(mActivity.getString(R.string.exchange_introduce)));
        }
    }

    /**
     * Serves pages by index from the list it shares with the activity, and its count follows that
     * list's current size.
     */
    class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList;

        public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }


    @Override
    protected void onDestroy() {
        // Ends the page span begun in initParams before the base class tears down.
        TCAgent.onPageEnd(mActivity, "ExchangeDetails");
        super.onDestroy();
    }
}
