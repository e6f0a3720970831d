/*
 * Drives the home screen: a total-market-cap summary with a chart, plus a tab bar paired with a
 * ViewPager of list pages, one page per section. Section data arrives from the presenter through
 * showList. Two fixed entries, option and market, are prepended to mList, and upDataView then
 * resizes the tabs and the fragment list to match it index for index. App bus events re-fetch
 * sections, redraw the cap data after a unit or colour change, and post a socket subscription for
 * the selected section. The bottom unit dialog switches the price unit and broadcasts UNIT_CHANGE,
 * and this class redraws when it receives that event.
 */
package com.torsalix.x_token.ui.view.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.norveto.one.push.umeng.UMengPushClient;
import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.HeaderAndFooterWrapper;
import com.torsalix.framework.utils.DateUtil;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.FragmentHomeBinding;
import com.torsalix.x_token.databinding.LayoutShareTitleBinding;
import com.torsalix.x_token.databinding.LayoutUnitBinding;
import com.torsalix.x_token.databinding.ShareFooterBinding;
import com.torsalix.x_token.databinding.ShareHeaderMarketBinding;
import com.torsalix.x_token.entity.MarketCapEntity;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.SectionEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.manager.ShareManager;
import com.torsalix.x_token.ui.BaseFragment;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.view.main.adapter.CoinMarketAdapter;
import com.torsalix.x_token.ui.view.main.adapter.MarketAdapter;
import com.torsalix.x_token.ui.view.main.adapter.OptionAdapter;
import com.torsalix.x_token.ui.view.main.contract.HomeContract;
import com.torsalix.x_token.ui.view.main.presenter.HomePresenter;
import com.torsalix.x_token.ui.view.platform.adapter.ExchangePairAdapter;
import com.torsalix.x_token.ui.widgt.XTablayout.XTabLayout;
import com.torsalix.x_token.ui.widgt.chart.kline.MyChart;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.TrendEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.type.ChartType;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment implements HomeContract.View, View.OnClickListener {

    @Inject
    HomePresenter mPresenter;

    private FragmentHomeBinding mBinding;

    /**
     * Set by the presenter through setHasGetSection. Only the HOME_LIST_REFRESH branch reads it,
     * to skip starting a second section request while one is running.
     */
    private boolean mHasGetSetion = false; // 是否正在请求区列表
    /**
     * Holds the same list object as the pager adapter, so upDataView edits it in place and then
     * notifies the adapter.
     */
    private List<Fragment> mFragments = new ArrayList<>(); // 公链Fragment集合
    private List<Fragment> mNewFragments = new ArrayList<>();
    private FragmentPagerAdapter mFragmentAdapter;         // Fragment适配器
    /**
     * Index-aligned with the tabs and with mFragments. Entry 0 is the option entry and entry 1 is
     * the market entry; server sections follow from index 2.
     */
    private List<SectionEntity> mList = new ArrayList<>(); // 公链列表集合
    private List<SectionEntity> mNewList = new ArrayList<>();
    private OptionAdapter mAdapterOption; // 期权适配器
    private MarketAdapter mAdapterMarket; // 行情适配器
    private CoinMarketAdapter mAdapterCoin;     // 币市适配器
    private ExchangePairAdapter mAdapterExchange; // 交易所适配器
    /**
     * Last cap summary received, kept so that unit and colour changes can re-render it without a
     * new request.
     */
    private MarketCapEntity mMarketCapEntity;
    private HeaderAndFooterWrapper mShareAdapter;
    private ShareHeaderMarketBinding mShareHeaderBinding;
    private ShareFooterBinding mShareFooterBinding;
    private List<MarketEntity> mShareData = new ArrayList<>();
    private List<MarketEntity> mShareDataCoin = new ArrayList<>();
    private LayoutShareTitleBinding mLayoutShareBinding;
    private boolean mIsUnLogin = false;
    private boolean mIsErr = false;
    private boolean mLastErr = true;
    private LayoutUnitBinding mUnitBinding;
    /**
     * Created lazily on the first showUnitDialog call and reused after that.
     */
    private Dialog mUnitDialog;


    /**
     * The arguments bundle is empty; the fragment gets all its data from the presenter after
     * creation.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * When the page becomes visible and sections exist, posts the JSON of the selected tab's
     * section so a subscriber can follow that section. The tab position is used as an index into
     * mList because upDataView keeps the two aligned.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(mBinding!=null && mList!=null && mList.size()>0) {
            int index = mBinding.tlMarket.getSelectedTabPosition();
            String symbol = JSON.toJSONString(mList.get(index));

            if(isVisibleToUser) {
                AppBus.post(new AppEvent(AppEventType.HOME_SOCKET_SUB, symbol));
            }
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected View initBinding() {
        // The base class inflates the layout; this only casts the binding and routes the layout's
        // click bindings to onClick.
        mBinding = (FragmentHomeBinding) mViewDataBinding;
        mBinding.setClick(this);
        return mBinding.getRoot();
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Order matters here. The pager adapter must exist before upDataView, because upDataView calls
     * notifyDataSetChanged on it. The option and market entries are added to the still empty mList
     * so those two tabs appear before any server data. mUnitBinding must be inflated before
     * initUnitDialog touches its views.
     */
    @Override
    public void initViews() {
        // 初始化ViewPage和适配器
        mFragmentAdapter = new BaseFragmentPagerAdapter(mActivity.getSupportFragmentManager(), mFragments);
        mBinding.vpMarket.setAdapter(mFragmentAdapter);
        // 初始化分享
        mBinding.rvCoin.setLayoutManager(new LinearLayoutManager(mActivity));

        // Inflated without a parent; the header and footer are attached to the share containers
        // just below.
        mShareHeaderBinding = DataBindingUtil.inflate(
                LayoutInflater.from(mActivity), R.layout.share_header_market, null, false);
        mShareFooterBinding = DataBindingUtil.inflate(
                LayoutInflater.from(mActivity), R.layout.share_footer, null, false);
        mLayoutShareBinding = DataBindingUtil.inflate(
                LayoutInflater.from(mActivity), R.layout.layout_share_title, null, false);

        mBinding.llShareFoot.addView(mShareFooterBinding.getRoot());
        mBinding.llShareHeader.addView(mShareHeaderBinding.getRoot());

        // 添加行情区和期权选择区
        addOptionAndMarket();
        // 更新公链
        upDataView();
        // 添加Tab切换监听
        addTabVpListener();
        // 初始化单位选择
        mUnitBinding = DataBindingUtil.inflate(
                LayoutInflater.from(mActivity), R.layout.layout_unit, null, false);
        // 隐藏 BTC/ETH 单位
        mUnitBinding.llBtcEth.setVisibility(View.GONE);
        mUnitBinding.setClick(this);
        initUnitDialog();

        // Gives the chart the current unit and its rate before any data arrives.
        mBinding.kv.updatePriceUnit(AppCfg.mPriceUnit, CoinPriceManager.getRateByUnit(AppCfg.mPriceUnit));
    }

    @Override
    public void initListeners() {
        // A single tap on the chart logs an analytics event and opens the full-screen cap detail;
        // returning true marks the tap as handled.
        mBinding.kv.setOnChartSingleTapped(new MyChart.OnChartSingleTapped() {
            @Override
            public boolean onSingleTapped() {
                TCAgent.onEvent(mActivity, "EnterLandscape", "Total Market Cap Chart");
                MarketCapDetailActivity.launch(mActivity);
                return true;
            }
        });

        // Only startTime is forwarded to the presenter. The trend comes back through
        // handleMarketTrend.
        mBinding.kv.setOnGetDataListener(new MyChart.OnGetData() {
            @Override
            public void onGetData(String dateType, boolean isRequestOld, String startTime, long interval) {
                mPresenter.getMarketTrend(startTime);
            }
        });
    }

    @Override
    public void getData() {
        // The chart type is set before the requests so the chart is configured when data returns.
        mBinding.kv.setChartType(ChartType.HomeMarket);
        // 获取区
        mPresenter.getMarketCapData();
        mPresenter.getSection();
    }

    @Override
    public void showList(List<SectionEntity> list) {
        // A null or empty result leaves the current tabs and pages as they are.
        if (list == null || list.size() == 0) return;

        // Skips the rebuild when the incoming sections match mList from index 2 on. Example: mList
        // is [option, market, A, B] and the result is [A, B]; 2 + 2 == 4, so types and ids are
        // compared pairwise, and if all match nothing is redrawn.
        boolean flag = list.size() + 2 == mList.size();
        if (flag) {
            for (int i = 0, len = list.size(); i < len; i++) {
                if (mList.get(i + 2).getType() != list.get(i).getType()) {
                    flag = false;
                    break;
                }

                if (!mList.get(i + 2).getId().equals(list.get(i).getId())) {
                    flag = false;
                    break;
                }
            }
        }

        if (flag) return;
        // 渲染界面
        mList.clear();
        mList.addAll(list);
        addOptionAndMarket();
        upDataView();
    }

    @Override
    public void handleMarketTrend(final List<TrendEntity> list, final String symbol) {
        // Runs through safeRun, like the other bus-driven view updates in this class.
        safeRun(new Runnable() {
            @Override
            public void run() {
                mBinding.kv.setHomeData(list, symbol);
            }
        });
    }

    @Override
    public void handleRate() {
        // Same call as in initViews but with the extra true argument, used after a rate update.
        mBinding.kv.updatePriceUnit(AppCfg.mPriceUnit, CoinPriceManager.getRateByUnit(AppCfg.mPriceUnit), true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handleMarketCapData(MarketCapEntity entity) {
        // 根据涨跌设置文字颜色
        mMarketCapEntity = entity;
        // Colours both values by the sign of the 24h change; a change of exactly zero gets the
        // rise colour.
        int colorPercent =
                entity.getPercentChange24h() >= 0 ?
                        ConfigManager.getRiseColor(mActivity) : ConfigManager.getFallColor(mActivity);

        mBinding.tvVol.setTextColor(colorPercent);
        mBinding.tvPercent.setTextColor(colorPercent);

        // getAmountVolAndUnit returns an array; only element 0 is shown here.
        mBinding.tvVol.setText(CoinPriceManager.getAmountVolAndUnit(entity.getMarketCapUsd())[0]);
        // The percent change is held as a fraction, so it is scaled by 100 for display.
        mBinding.tvPercent.setText(TextUtil.formatThousands(entity.getPercentChange24h() * 100) + "%");
        // 分享数据
        mBinding.tvMarketVol.setTextColor(colorPercent);
        mBinding.tvMarketVol.setText(CoinPriceManager.getAmountVolAndUnit(entity.getMarketCapUsd())[0]);
        mBinding.tvMarketChange.setTextColor(colorPercent);

        // 24h 涨跌市值
        double usd = (entity.getMarketCapUsd() / (1 + entity.getPercentChange24h())) * entity.getPercentChange24h();
        mBinding.tvMarketChange.setText(CoinPriceManager.getAmountVolAndUnit(usd)[0] + "  " + TextUtil.formatThousands(entity.getPercentChange24h() * 100) + "%");
        mBinding.tvMarketVol24.setText(CoinPriceManager.getAmountVolAndUnit(entity.getVolumeUsd24h())[0]);
        // BTC share of the total cap. Example: 55 out of 110 gives 0.5, shown as "50%".
        double btcPercent = entity.getBtcMarketCapUsd() / entity.getMarketCapUsd();
        mBinding.tvBtcPercent.setText(TextUtil.formatThousands(btcPercent * 100) + "%");
    }

    @Override
    public void onClick(View v) {
        // Handles taps from the home layout and from the unit dialog, since both bindings use this
        // listener.
        switch (v.getId()) {
            case R.id.ll_market_bottom: {
                // Tapping the bottom bar shows the chart area, and tapping the chart area itself
                // hides it again.
                mBinding.llMarketKvRoot.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.ll_market_kv_root: {
                mBinding.llMarketKvRoot.setVisibility(View.GONE);
                break;
            }

            case R.id.iv_search:
                SearchActivity.launch(mActivity);
                break;

            // 跳转到管理
            case R.id.iv_setting: {
                // Management needs a logged-in user; otherwise the login screen opens instead.
                if (mApp.isLogin()) {
                    ManageActivity.launch(mActivity);
                } else {
                    LoginAndRegisterActivity.launch(mActivity, 0);
                }
                break;
            }

            case R.id.tv_unit_change: {
                showUnitDialog();
                break;
            }

            case R.id.tv_cancel: {
                mUnitDialog.dismiss();
                break;
            }

            case R.id.tv_usd: {
                // Picking the unit already in use returns at once, leaving the dialog open and
                // posting nothing. Otherwise the unit is stored and UNIT_CHANGE is posted; the
                // redraw happens in onAppevent when that event arrives.
                if (AppCfg.mPriceUnit.equals(getString(R.string.unit_usd))) return;
                AppCfg.setPriceUnit(getString(R.string.unit_usd));
                AppBus.post(new AppEvent(AppEventType.UNIT_CHANGE));
                mUnitDialog.dismiss();
                break;
            }

            case R.id.tv_cny: {
                if (AppCfg.mPriceUnit.equals(getString(R.string.unit_cny))) return;
                AppCfg.setPriceUnit(getString(R.string.unit_cny));
                AppBus.post(new AppEvent(AppEventType.UNIT_CHANGE));
                mUnitDialog.dismiss();
                break;
            }
        }
    }

    @Subscribe
    public void onAppevent(AppEvent event) {
        switch (event.getType()) {
            case LOGOUT: // 退出登录主动获取区
            case LOGIN:  // 登录主动获取区
            case SECTION_CHANGE: // 有增删 区
            case SECTION_ADD: { // 通过市场页面添加区
                mPresenter.getSection();
                break;
            }

            case HOME_DEFAULT_CHANGE: {
                // Acts only after mInit is set. "market" maps to tab 1, "option" to tab 0, and any
                // other value falls back to tab 1.
                if(mInit) {
                    // 更换首页默认tab
                    XTabLayout.Tab tab = mBinding.tlMarket.getTabAt(1);
                    switch (AppCfg.getHomeDefault()) {
                        case "market": tab = mBinding.tlMarket.getTabAt(1); break;
                        case "option": tab = mBinding.tlMarket.getTabAt(0); break;
                    }
                    if(tab != null) {
                        tab.select();
                    }
                }

                break;
            }

            case UNIT_CHANGE: { // 切换单位
                // Re-renders the cap summary in the new unit, rescales the chart, and recolours
                // the unit dialog to mark the new choice.
                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        if (mMarketCapEntity != null) handleMarketCapData(mMarketCapEntity);
                        mBinding.kv.updatePriceUnit(AppCfg.mPriceUnit, CoinPriceManager.getRateByUnit(AppCfg.mPriceUnit), true);
                        initUnitDialog();
                    }
                });
                break;
            }

            case REN_GREEN_CHANGE: { // 切换涨跌颜色
                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        if (mMarketCapEntity != null) handleMarketCapData(mMarketCapEntity);
                    }
                });
                break;
            }

            case HOME_LIST_REFRESH: { // 刷新数据
                // Only the section request is guarded by mHasGetSetion; the cap data and chart
                // below reload on every refresh.
                if (!mHasGetSetion) { // 刷新时候如果，不是同时在请求，那么就请求数据
                    mLastErr = mIsErr;
                    mPresenter.getSection();
                    if (mApp.isLogin()) {
                        String cid = mApp.getUser().getGuid();
                        if (!TextUtils.isEmpty(cid)) {
                            // Moves the push alias to the current user. The previously stored id
                            // is unbound, the new guid is saved under the same key, and then it is
                            // bound. Dashes are stripped both times, so "ab-cd" is bound as
                            // "abcd".
                            UMengPushClient.getInstance().unBindAlias(SPUtil.getStringPub("28", "").replaceAll("-", ""));
                            SPUtil.putPub("28", cid);
                            UMengPushClient.getInstance().bindAlias(cid.replace("-", ""));
                        }
                    }
                }
                mPresenter.getMarketCapData();
                mBinding.kv.getData();
                break;
            }

            case MAIN_ACTIVITY_RESTART: {
                // Acts only when the event data parses to 0. It then re-posts the socket
                // subscription for the selected tab, in the same way as setUserVisibleHint.
                if(Integer.valueOf(event.getDatas())!=0) return;
                if (mBinding != null && mList != null && mList.size()>0) {
                    int index = mBinding.tlMarket.getSelectedTabPosition();
                    String symbol = JSON.toJSONString(mList.get(index));
                    AppBus.post(new AppEvent(AppEventType.HOME_SOCKET_SUB, symbol));
                }
                break;
            }
        }
    }

    /**
     * Returns true only if storage write is already granted. Otherwise it starts the system
     * request with code 10011 and returns false at once; the user's answer arrives later through
     * the permission result callback, so the caller must not go ahead on false.
     */
    public boolean checkStoragePermission() {

        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10011);
            return false;
        }
        return true;
    }

    private void share() {
        showLoadingIndicator();
        // Stamps the capture time into the share header before the image is taken.
        String newTime = DateUtil.formatyMdHms(System.currentTimeMillis());
        mShareHeaderBinding.tvTime.setText(newTime);
        // Posting to the view queue lets the new time text be laid out before the share content is
        // captured.
        mShareHeaderBinding.tvTime.post(new Runnable() {
            @SuppressLint("CheckResult")
            @Override
            public void run() {
                // The bitmap is built on a new thread and delivered on the main thread. Both the
                // success and the error path hide the loading indicator, so it never stays on
                // screen.
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                        e.onNext(ShareManager.getViewBitmap(mBinding.shareContent));
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Bitmap>() {

                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                hideLoadingIndicator();
                                ShareManager.shareBitmap(mActivity, bitmap);
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadingIndicator();
                                Log.e("err", String.valueOf(throwable.getMessage()));
                            }
                        });
            }
        });

    }

    /**
     * 添加期权和行情，头部
     */
    private void addOptionAndMarket() {
        // 添加期权
        SectionEntity entityOption = new SectionEntity();
        entityOption.setId("option");
        entityOption.setName(getString(R.string.coin_option));
        entityOption.setType(0);
        mList.add(0, entityOption);
        // 添加行情
        SectionEntity entityMarket = new SectionEntity();
        entityMarket.setId("market");
        entityMarket.setType(1);
        entityMarket.setName(getString(R.string.coin_market));
        mList.add(1, entityMarket);
    }

    /**
     * 添加Tab选择滑动监听
     */
    private void addTabVpListener() {
        // Tab选择滑动监听
        mBinding.tlMarket.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int index = tab.getPosition();
                mBinding.vpMarket.setCurrentItem(index, false);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }
        });

        mBinding.vpMarket.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                XTabLayout.Tab tab = mBinding.tlMarket.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 刷新 Vp
     */
    private void upDataView() {
        int childCount = mBinding.tlMarket.getTabCount();

        /** 补位或删除TabLayout Item */
        if (childCount > mList.size()) {
            for (int i = childCount - 1; i > mList.size() - 1; i--) {
                mBinding.tlMarket.removeTabAt(i);
            }
        } else if (childCount < mList.size()) {
            for (int i = childCount; i < mList.size(); i++) {
                XTabLayout.Tab newTab = mBinding.tlMarket.newTab();
                mBinding.tlMarket.addTab(newTab);
            }
        }

        /** 更新文字 */
        for (int i = 0; i < mList.size(); i++) {
            XTabLayout.Tab childAt = mBinding.tlMarket.getTabAt(i);
            if (childAt != null)
                childAt.setText(mList.get(i).getName());
        }

        /** 根据list长度，添加和删除Fragment */

        if (mList.size() > mFragments.size()) {
            for (int i = mFragments.size(); i < mList.size(); i++) {
                mFragments.add(HomeListFragment.newInstance());
            }
        } else if (mList.size() < mFragments.size()) {
            for (int i = mFragments.size() - 1; i > mList.size() - 1; i--) {
                mFragments.remove(i);
            }
        }
        // 根据列表，设置Tab
        for (int i = 0; i < mList.size(); i++) {
            HomeListFragment fragment = (HomeListFragment) mFragments.get(i);
            SectionEntity entity = mList.get(i);
            // Types without a case stay TYPE_MARKET. Only coin (2) and exchange (3) pages get a
            // section id, plus a symbol or an exchange name.
            HomeListFragment.HomeType type = HomeListFragment.HomeType.TYPE_MARKET;
            switch (entity.getType()) {
                case 0: {
                    type = HomeListFragment.HomeType.TYPE_OPTION;
                    break;
                }

                case 1: {
                    type = HomeListFragment.HomeType.TYPE_MARKET;
                    break;
                }

                case 2: {
                    type = HomeListFragment.HomeType.TYPE_COIN;
                    fragment.setId(entity.getId());
                    fragment.setSymbol(entity.getSymbol());
                    break;
                }

                case 3: {
                    type = HomeListFragment.HomeType.TYPE_EXCHANGE;
                    fragment.setId(entity.getId());
                    fragment.setExchangeName(entity.getName());
                    break;
                }
            }

            fragment.setType(type);
        }
        mFragmentAdapter.notifyDataSetChanged();

        // The saved home default picks the starting page: "option" selects 0, and anything else
        // selects 1.
        XTabLayout.Tab tabAt = mBinding.tlMarket.getTabAt(1);
        switch (AppCfg.getHomeDefault()) {
            case "market": {
                tabAt = mBinding.tlMarket.getTabAt(1);
                mBinding.vpMarket.setCurrentItem(1);
                break;
            }

            case "option": {
                tabAt = mBinding.tlMarket.getTabAt(0);
                mBinding.vpMarket.setCurrentItem(0);
                break;
            }
        }
        if(tabAt != null) {
            tabAt.select();
        }
        /** 更新分享 tab */
        for (int i = 0; i < mList.size(); i++) {
            SectionEntity entity = mList.get(i);
            XTabLayout.Tab tabShare = mBinding.tlMarket.getTabAt(i);
            tabShare.setText(entity.getType() == 2 ? entity.getSymbol() : entity.getName());
        }
    }


    /**
     * 记录是否正在获取区列表，防止重复获取
     */
    @Override
    public void setHasGetSection(boolean state) {
        // Other events call getSection without checking this flag.
        mHasGetSetion = state;
    }

    /**
     * FragmentPage
     */
    class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList;

        public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int k) {
            return fragmentList.get(k);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    private void showUnitDialog() {
        // Built on the first call only: no title, cancelable, anchored to the bottom at full width
        // and content height, using the bottom animation style. Later calls just show the same
        // dialog.
        if (mUnitDialog == null) {
            mUnitDialog = new Dialog(mActivity);
            mUnitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mUnitDialog.setContentView(mUnitBinding.getRoot());

            mUnitDialog.setCancelable(true);     // 用户可以点击返回等取消管理
            Window window = mUnitDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);   // 底部显示
            window.setWindowAnimations(R.style.AnimBottom);  // 使用我们的动画

            // 设置背景窗口参数
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }

        mUnitDialog.show();
    }

    /**
     * Resets both options to blue, then marks the current unit with the strong colour and updates
     * the label on the home screen. A unit other than "CNY" or "USD" leaves both options blue and
     * the label unchanged. Runs at start-up and on every UNIT_CHANGE.
     */
    private void initUnitDialog() {
        mUnitBinding.tvCny.setTextColor(mActivity.getResources().getColor(R.color.color_blue));
        mUnitBinding.tvUsd.setTextColor(mActivity.getResources().getColor(R.color.color_blue));

        switch (AppCfg.mPriceUnit) {
            case "CNY": {
                mUnitBinding.tvCny.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                mBinding.tvUnitChange.setText(R.string.unit_des_cny);
                break;
            }

            case "USD": {
                mUnitBinding.tvUsd.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                mBinding.tvUnitChange.setText(R.string.unit_des_usd);
                break;
            }
        }
    }
}
