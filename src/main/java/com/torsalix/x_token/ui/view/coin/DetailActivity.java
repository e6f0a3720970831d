/*
 * Shows the detail page for either one coin or one trading pair picked from a market list. The
 * page has a price or K-line header, fund-flow, markets, development and introduction sections, a
 * price-unit sheet and image sharing. The static launch methods park the list in a static field
 * and pass only position and type in the Intent. initParams copies that list, initViews builds the
 * header bindings and a fresh wrapper adapter, initListeners links the tab bars, and getData asks
 * DetailPresenter for data, whose handle* callbacks store the entities and repaint. Live prices
 * arrive as AppBus WS_GET_MESSAGE events after subscribeSocket subscribes through SocketManager.
 * The prev/next buttons switch item by rerunning initViews, initListeners and getData in that
 * order.
 */
package com.torsalix.x_token.ui.view.coin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.HeaderAndFooterWrapper;
import com.torsalix.framework.utils.DateUtil;
import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ActivityDetailBinding;
import com.torsalix.x_token.databinding.DialogCoinDetailMarketDataBinding;
import com.torsalix.x_token.databinding.HeaderDetailCoinBinding;
import com.torsalix.x_token.databinding.HeaderDetailPairBinding;
import com.torsalix.x_token.databinding.LayoutUnitBinding;
import com.torsalix.x_token.databinding.ShareHeaderCoinBinding;
import com.torsalix.x_token.databinding.TwoLevelDetailIntroduceBinding;
import com.torsalix.x_token.databinding.TwoLevelDetailMarketBinding;
import com.torsalix.x_token.databinding.TwoLevelDetailMoneyBinding;
import com.torsalix.x_token.entity.CodeEntity;
import com.torsalix.x_token.entity.CoinDetailBottomEntity;
import com.torsalix.x_token.entity.CoinDetailEntity;
import com.torsalix.x_token.entity.FinanceEntity;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.PairDetailEntity;
import com.torsalix.x_token.entity.SocketPairEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.manager.ShareManager;
import com.torsalix.x_token.manager.SocketManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.view.browser.BrowserActivity;
import com.torsalix.x_token.ui.view.coin.adapter.CoinDetailAdapter;
import com.torsalix.x_token.ui.view.coin.contract.DetailContract;
import com.torsalix.x_token.ui.view.coin.presenter.DetailPresenter;
import com.torsalix.x_token.ui.view.main.MainActivity;
import com.torsalix.x_token.ui.view.main.SearchActivity;
import com.torsalix.x_token.ui.widgt.MyTabLayout;
import com.torsalix.x_token.ui.widgt.chart.FinanceTrendChart;
import com.torsalix.x_token.ui.widgt.chart.FundChart;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuoteInterfaces.OnKlineNeeGetLastData;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuoteInterfaces.OnSettingClickListener;
import com.torsalix.x_token.ui.widgt.chart.kline.MyChart;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.FundChartEntry;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.KLineEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.TrendEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.type.ChartType;
import com.torsalix.x_token.util.NoLineClickSpan;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements DetailContract.View so DetailPresenter can push results into the handle* methods, and
 * View.OnClickListener so the bound layouts that receive setClick(this) route every tap to the id
 * switch in onClick.
 */
public class DetailActivity extends BaseActivity implements DetailContract.View, View.OnClickListener {

    /**
     * Filled by initInject and handed to the base class through getPresenter; every network
     * request on this page goes through it.
     */
    @Inject
    DetailPresenter mPresenter;
    private ActivityDetailBinding mBinding;

    /**
     * Static hand-over slot for the market list, because the Intent carries only position and
     * type; each launch overwrites it and initParams copies it into mNowList.
     */
    private static List<MarketEntity> mChangeData;
    private int mPosition;
    private int mType;
    /**
     * Raised by the Activity launches and the plain Context launch and lowered in finish for pages
     * not opened from the float; once it exceeds 2, the Activity launches record their caller in
     * mActivities.
     */
    private static int mLaunchTimes = 0;//启动次数
    /**
     * Set once in initViews on the first float-opened page; it is static, so it stays set for
     * later pages in the same process.
     */
    private static boolean mHasFromFloat = false;//是否点击过悬浮窗打开

    /**
     * Holds at most one caller: launch only adds when the list is empty and otherwise overwrites
     * slot 0, and initParams of the next page finishes and removes it.
     */
    private static List<Activity> mActivities = new ArrayList<>();

    /**
     * 启动详情页
     *
     * @param position 当前选中的位置
     */
    public static void launch(Activity activity, List<MarketEntity> marketChangeEntityList, int position, int type) {
        // Activity variant: counts the launch, hands the list over, starts the page with the
        // horizontal open animation and, from the third counted launch on, records the caller.
        // Example: the first and second detail pages record nothing; on the third launch
        // mLaunchTimes becomes 3, the caller is stored, and the new page's initParams finishes it,
        // so from then on each new page closes the one that opened it.
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("type", type);

        mLaunchTimes++;
        int i = 0;
        if (mLaunchTimes > 2) {
            i = 1;
        }
        // Set before startActivity so the list is in place by the time the new page's initParams
        // reads it.
        mChangeData = marketChangeEntityList;

        activity.startActivity(intent);
        openAnimHorizontal(activity);

        // Slot 0 is overwritten rather than appended, so only the latest caller is kept for the
        // next page to finish.
        if (i == 1) {
            //统计栈底和第二栈
            if (mActivities.size() > 0) {
                mActivities.set(0, activity);
            } else {
                mActivities.add(activity);
            }

        }
    }

    /**
     * Float variant, usable with a non-Activity context: finishes any float-opened page already
     * registered in AppCfg, so only one such page lives at a time. It does not count the launch,
     * which matches finish skipping the decrement when fromFloat is set.
     */
    public static void launch(Context activity, List<MarketEntity> marketChangeEntityList, int position, int type, boolean floatType) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        intent.putExtra("fromFloat", floatType);

        if (AppCfg.getDetailActivity() != null) {
            //已在前台
            AppCfg.getDetailActivity().finish();
            AppCfg.setDetailActivity(null);
        }

        mChangeData = marketChangeEntityList;
        // An Activity context starts the page directly; any other context first tries a plain
        // start and, if that throws, retries with FLAG_ACTIVITY_NEW_TASK.
        if (activity instanceof Activity) {
            activity.startActivity(intent);
        } else {
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Same flow as the first Activity variant, plus the iSFromSearch extra; initParams reads it
     * into mIsFromSearch so the search button closes this page instead of stacking another search
     * screen.
     */
    public static void launch(Activity activity, List<MarketEntity> marketChangeEntityList, int position, int type, boolean isFromSearch) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        intent.putExtra("iSFromSearch", isFromSearch);

        mLaunchTimes++;
        int i = 0;
        if (mLaunchTimes > 2) {
            i = 1;
        }
        mChangeData = marketChangeEntityList;

        activity.startActivity(intent);
        openAnimHorizontal(activity);

        if (i == 1) {
            //统计栈底和第二栈
            //栈底
            if (mActivities.size() > 0) {
                mActivities.set(0, activity);
            } else {
                mActivities.add(activity);
            }
        }
    }

    /**
     * 启动详情页
     *
     * @param position 当前选中的位置
     */
    public static void launch(Context activity, List<MarketEntity> marketChangeEntityList, int position, int type) {
        // Context variant: counts the launch like the Activity variants but never records a caller
        // in mActivities and plays no open animation.
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("type", type);

        mLaunchTimes++;
        mChangeData = marketChangeEntityList;
        // A non-Activity context (the push click handler) can only start an activity in a new task.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void initInject() {
        // Must run before mPresenter is used; the presenter is only available after this
        // injection.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        // setClick(this) binds this activity as the handler for the clicks declared in the page
        // layout.
        mBinding = ((ActivityDetailBinding) mViewDataBinding);
        mBinding.setClick(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }


    /**
     * Set only for coin items (from the list or on prev/next); empty for pairs, which
     * subscribeSocket relies on when it checks both ids.
     */
    private String mCoinId;
    /**
     * Latest coin detail from handleCoinDetail; live coin messages update its fields in place and
     * the update methods return early while it is null.
     */
    private CoinDetailEntity mCoinEntity;
    /**
     * Latest pair detail from handlePairDetail; live pair messages write into it, and
     * updatePairDetail and the bell button do nothing while it is null.
     */
    private PairDetailEntity mPairEntity;

    //交易所ID
    private String mExchangeId;
    //   币对资产BTC
    private String mBaseSymbol;
    //报价资产USDT
    private String mQuoteSymbol;
    //交易所名称
    private String mExchangeName;

    //币种名称
    private String mCoinName;
    //币种的符号 BTC
    private String mSymbol;
    //币种对应的id
    private String mBaseCoinId;

    //头部的类型 0 是币种，1为交易对
    public static final int TYPE_COIN = 0;
    /**
     * Values of mType; changeCoinOrPair sets them from entity.getCoinType(), where 0 means coin
     * and anything else pair.
     */
    public static final int TYPE_PAIR = 1;

    //底部tab的类型
    public static final int TYPE_BOTTOM_FUND = 0;
    /**
     * These values equal the tab indices, because initTabListener passes the tab index straight to
     * updateBottomView: 0 funds, 1 markets, 2 development, 3 introduction.
     */
    public static final int TYPE_BOTTOM_MARKET = 1;
    public static final int TYPE_BOTTOM_DEVELOP = 2;
    public static final int TYPE_BOTTOM_INTRO = 3;
    /**
     * Starts as markets but initCoin and initPair immediately switch it to funds through
     * updateBottomView.
     */
    private int mTypeBottom = TYPE_BOTTOM_MARKET;

    /**
     * Page-local copy of the launched list; prev/next move mPosition through it with wrap-around.
     */
    private List<MarketEntity> mNowList = new ArrayList<>();

    /**
     * Icon path from the list item, later replaced by the detail's icon for coins and prefixed
     * with the static host when it is relative.
     */
    private String mIcon = "";
    /**
     * 头信息
     */
    private ShareHeaderCoinBinding mShareHeaderCoinBinding;
    /**
     * Binding for the unit bottom sheet shown by showUnitDialog; initUnitDialog recolours its rows
     * to mark the active unit.
     */
    private LayoutUnitBinding mUnitBinding;
    private HeaderDetailCoinBinding mHeaderDetailCoinBinding;
    private HeaderDetailPairBinding mHeaderDetailPairBinding;
    private TwoLevelDetailMarketBinding mMarketBinding;
    private TwoLevelDetailMoneyBinding mFundsBinding;
    private TwoLevelDetailIntroduceBinding mIntroduceBinding;

    //统计页面名称
    private String mTCAgentStr = "CoinDetails";

    @Override
    public void initParams() {

        // Finishes and drops the caller recorded by launch before this page sets itself up,
        // keeping the detail-page chain short.
        if (mActivities.size() != 0) {

            for (int i = 0; i < mActivities.size(); i++) {

                Activity activity = mActivities.get(i);
                if (activity != null) {
                    activity.finish();
                }

                mActivities.remove(i);
            }
        }

        // Only the first float-opened page registers itself in AppCfg; the float launch clears
        // that registration before it starts a new page.
        mIsFromFloat = getIntent().getBooleanExtra("fromFloat", false);
        if (AppCfg.getDetailActivity() == null && mIsFromFloat) {
            AppCfg.setDetailActivity(this);
        }

        mSocketRate = SPUtil.getIntPub("16", 1);
        mPosition = getIntent().getIntExtra("position", 0);
        mType = getIntent().getIntExtra("type", TYPE_COIN);
        mIsFromSearch = getIntent().getBooleanExtra("iSFromSearch", false);


        // size() > mPosition guards the upper bound before copying. A negative position passes
        // this test and is caught by the check below, which sets mPositionErr so initViews,
        // initListeners and getData all return at once.
        if (mChangeData != null && mChangeData.size() > mPosition) {
            mNowList.addAll(mChangeData);

            if (mPosition < 0 || mPosition >= mNowList.size()) {
                mPositionErr = true;
                showToast(getString(R.string.all_network_error));
                return;
            }

            // A coin item needs only its coin id; a pair item needs the exchange, base and quote
            // triple, which also forms the socket key "exchangeId:base/quote" matched in
            // onAppEvent.
            MarketEntity marketEntity = mNowList.get(mPosition);
            mIcon = marketEntity.getIcon();
            if (mType == TYPE_COIN) {
                mCoinId = marketEntity.getCoin_id();
            } else {
                mBaseSymbol = marketEntity.getBaseAssets();
                mExchangeId = marketEntity.getExchangeId();
                mQuoteSymbol = marketEntity.getQuoteAssets();
            }


            // The market-data dialog layout is inflated once here so updateCoinDialogView can fill
            // it before the dialog exists; tapping anywhere on its root dismisses it.
            mCoinDialogBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(mActivity), R.layout.dialog_coin_detail_market_data, null,
                            false);

            mCoinDialogBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCoinDialog.dismiss();
                }
            });
            mCoinDialogBinding.ivHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    BrowserActivity.launch(mActivity, getHelpUrl("coin_info"));
                }
            });

            // The unit sheet hides its BTC/ETH row for every page and shows the original (quote
            // asset) row only for pairs, then initUnitDialog marks the current unit.
            mUnitBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.layout_unit, null,
                    false);
            mUnitBinding.llBtcEth.setVisibility(View.GONE);

            if (mType == TYPE_PAIR) {
                mUnitBinding.llOriginal.setVisibility(View.VISIBLE);
            }
            mUnitBinding.setClick(this);
            initUnitDialog();

        } else {
            // With no usable list (null or too short) the page cannot pick an item, so it shows a
            // network error and closes.
            showToast(getString(R.string.all_network_error));
            finish();
            return;
        }


        // Pair pages report under a different page name, so the TCAgent start here and the end in
        // onDestroy use "PairDetails".
        if (mType != TYPE_COIN) {
            mTCAgentStr = "PairDetails";
        }
        TCAgent.onPageStart(mActivity, mTCAgentStr);
    }

    /**
     * Bottom row sources: market rows (MarketEntity instances) from handleCoinMarket and code rows
     * from handleCodeInfo; mData is the list the adapter shows, refilled by updateBottomView from
     * one of them.
     */
    private List<CoinDetailBottomEntity> mCoinMarketData = new ArrayList<>();
    private List<CoinDetailBottomEntity> mDevelopData = new ArrayList<>();
    //bottom的data
    private List<CoinDetailBottomEntity> mData = new ArrayList<>();

    private CoinDetailAdapter mInnerAdapter;
    private HeaderAndFooterWrapper mAdapter;
    /**
     * True when launched from the search screen; the search button then only closes this page.
     */
    private boolean mIsFromSearch = false;//是否从搜索页跳转


    /**
     * 详情页的dialog
     */
    private Dialog mCoinDialog;
    private Dialog mUnitDialog;
    /**
     * Created in initParams; updateCoinDialogView returns early until mCoinEntity exists, so it
     * can be called at any time after initParams.
     */
    DialogCoinDetailMarketDataBinding mCoinDialogBinding;

    /**
     * Read from the fromFloat extra; decides the AppCfg registration and whether finish lowers
     * mLaunchTimes.
     */
    private boolean mIsFromFloat = false;//是否是从悬浮窗打开详情页
    /**
     * -1 means not resolved yet; initUnitDialog maps mPriceUnit to 0 for "CNY", 1 for "USD" and 2
     * for anything else, the quote asset included.
     */
    private int mUnitSelectPosition = -1;//0为人民币，1为美元，2为原始

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        // changeCoinOrPair reruns this method; each run inflates fresh header bindings and builds
        // a new wrapper adapter, so headers from the previous item are not carried into the new
        // list.
        if (mPositionErr) {
            return;
        }

        // With one item there is nothing to switch to, and onClick also ignores prev/next when the
        // list size is 1 or less.
        if (mNowList.size() == 1) {
            mBinding.ivPre.setVisibility(View.GONE);
            mBinding.ivNext.setVisibility(View.GONE);
        }
        // "24h" makes the coin header, title bar and unit caption use the 24-hour change; any
        // other stored value switches them to today's change.
        mPercentParam = SPUtil.getStringPub("18", "24h");
        // The share header and footer are inflated into their containers up front; share() later
        // captures them with the page content into one bitmap.
        mShareHeaderCoinBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.share_header_coin, mBinding.llShareHeader, true);
        DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.share_footer, mBinding.llShareFoot, true);
        mInnerAdapter = new CoinDetailAdapter(mData, mActivity);

        mBinding.rvDetail.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new HeaderAndFooterWrapper(mInnerAdapter);
        mBinding.rvDetail.setAdapter(mAdapter);

        // The funds, market and introduction bindings must exist before initCoin or initPair,
        // which add them as headers and call updateBottomView on them.
        initFunds();
        initMarket();
        initCoinIntroduce();

        if (mType == TYPE_COIN) {
            mHeaderDetailCoinBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.header_detail_coin, mBinding.rvDetail, false);
            mHeaderDetailCoinBinding.setClick(this);
            mHeaderDetailCoinBinding.tvPriceHigh.setTextColor(ConfigManager.getRiseColor(mActivity));
            mHeaderDetailCoinBinding.tvPriceLow.setTextColor(ConfigManager.getFallColor(mActivity));

            // Coins pass an empty quote symbol, so the adapter has no quote unit to show for coin
            // pages.
            mInnerAdapter.setPriceUnit(mPriceUnit, "", mCoinId, mUnitSelectPosition);
            mBinding.tbTop.setLabels(R.array.coin_detail_labels);
            mBinding.tbTop.setSelectIndex(0);
            initCoin();
        } else {
            //判断币对是否用原始
            if (SPUtil.getBooleanPub("43", false)) {
                // When the stored flag is set, pairs open priced in their quote asset: the unit
                // becomes the quote symbol with position 2, and the sheet is repainted to match.
                mPriceUnit = mQuoteSymbol;
                mUnitSelectPosition = 2;
                initUnitDialog();
            }

            mHeaderDetailPairBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.header_detail_pair, mBinding.rvDetail, false);
            mHeaderDetailPairBinding.setClick(this);


            mHeaderDetailPairBinding.tvPriceHigh.setTextColor(ConfigManager.getRiseColor(mActivity));
            mHeaderDetailPairBinding.tvPriceLow.setTextColor(ConfigManager.getFallColor(mActivity));
            mBinding.tbTop.setLabels(R.array.pair_detail_labels);
            mBinding.tbTop.setSelectIndex(0);

            mHeaderDetailPairBinding.kline.setOnSettingClickListener(new OnSettingClickListener() {
                @Override
                public void onSettingClickListener() {
                    //k线设置
                    KlineSettingActivity.launch(mActivity);
                }
            });
            initPair();
        }


        // Only the first float-opened page in the process flips the static flag.
        if (mIsFromFloat && !mHasFromFloat) {

            mHasFromFloat = true;
        }

    }

    /**
     * Called from handleCoinDetail and handlePairDetail once the names are known; rewrites the
     * title bar, share header, price-unit caption and fund-section titles. The coin branch uses
     * mHeaderDetailCoinBinding, so mType must match the header built by initViews.
     */
    private void updateBaseInfo() {
        if (mType == TYPE_COIN) {
            mBinding.tvAppbarTitle.setText(mCoinName);
            mShareHeaderCoinBinding.tvCoinName.setText(mCoinName);
            mBinding.tvAppbarTitleQuote.setText("");
            mBinding.tvAppbarBottom.setText(mSymbol);

            mHeaderDetailCoinBinding.tvPriceUnit.setText(updatePriceUnitStr());
            mHeaderDetailCoinBinding.kline.setHeader(updatePriceUnitStr(), "", "", "", 0, getResources().getColor(R.color.text_green));

            mFundsBinding.tvTitleToday.setText(getString(R.string.coin_detail_flow_today, mSymbol));
            mFundsBinding.tvTitle5.setText(getString(R.string.coin_detail_flow_5, mSymbol));
            mFundsBinding.tvFinanceTrend.setText(getString(R.string.coin_detail_finance, mSymbol));


            mMarketBinding.tvTitleToday.setText(getString(R.string.coin_detail_coin_market, mSymbol));
        } else {
            // Pairs refresh the adapter unit here because mBaseCoinId has just arrived with the
            // pair detail.
            mInnerAdapter.setPriceUnit(mPriceUnit, mQuoteSymbol, mBaseCoinId, mUnitSelectPosition);

            mShareHeaderCoinBinding.tvCoinName.setText(mBaseSymbol);
            mShareHeaderCoinBinding.tvQuoteName.setText("/" + mQuoteSymbol);
            mBinding.tvAppbarTitle.setText(mBaseSymbol);
            mBinding.tvAppbarTitleQuote.setText("/" + mQuoteSymbol);
            mBinding.tvAppbarBottom.setText(mExchangeName);


            // updatePriceUnitView formats pair, exchange and unit; mExchangeName is only known
            // from this point on.
            mHeaderDetailPairBinding.tvPriceUnit.setText(updatePriceUnitView());

            mHeaderDetailPairBinding.kline.setHeader(updatePriceUnitView(), "", "", "", 0, getResources().getColor(R.color.text_green));

            mFundsBinding.tvTitleToday.setText(getString(R.string.coin_detail_pair_inflow_today, mBaseSymbol + "/" + mQuoteSymbol, mExchangeName));
            mFundsBinding.tvTitle5.setText(getString(R.string.coin_detail_pair_inflow_5, mBaseSymbol + "/" + mQuoteSymbol, mExchangeName));
            mFundsBinding.tvFinanceTrend.setText(getString(R.string.coin_detail_pair_trend, mBaseSymbol + "/" + mQuoteSymbol, mExchangeName));
        }
    }

    @Override
    public void initListeners() {

        if (mPositionErr) {
            return;
        }

        if (mType == TYPE_COIN) {
            // Links the tab bar inside the scrolling header with the pinned top tab bar, which
            // shows once the header scrolls away.
            initTabListener(mHeaderDetailCoinBinding.tb, mBinding.tbTop, mHeaderDetailCoinBinding.getRoot());
        } else {
            initTabListener(mHeaderDetailPairBinding.tb, mBinding.tbTop, mHeaderDetailPairBinding.getRoot());
        }
    }

    @Override
    public void getData() {
        if (mPositionErr) {
            return;
        }

        //获取币种详情、币种市场、币种图表数据
        if (mType == TYPE_COIN) {
            // Coins request all their data directly; kline.getData triggers the onGetData listener
            // set in initCoin, which requests the trend.
            getCoinData();
            mHeaderDetailCoinBinding.kline.getData();

        } else {
            // Pairs only request their detail here; handlePairDetail chains the remaining requests
            // because they need the base coin id from that reply.
            getPairData();
        }
        //判断是否已添加自选
        if (mNowList != null && mNowList.size() > mPosition) {
            // The favourite state comes back through handleOption, which repaints the star.
            mPresenter.judgeOption(mNowList.get(mPosition));
        } else {
            return;
        }
    }


    /**
     * Mirrors handleOption; chooses between delOption and addOption when the star is tapped.
     */
    private boolean mIsOption = false;
    /**
     * True between onResume and onPause; a reconnect (WS_OPEN) resubscribes only while it is set.
     */
    private boolean mIsShowing = false;
    //数据错误
    private boolean mPositionErr = false;

    @Override
    public void onClick(View v) {

        // Dispatches clicks from the page, header, funds, introduction and unit-sheet bindings,
        // all of which received setClick(this).
        switch (v.getId()) {
            //            切换币种
            case R.id.iv_pre:
                if (mPositionErr) {
                    return;
                }

                if (mNowList.size() <= 1) {
                    return;
                }
                // Wrap-around: with 5 items, prev from position 0 goes to 4 and next from 4 goes
                // to 0.
                if (mPosition == 0) {
                    mPosition = mNowList.size() - 1;
                } else {
                    mPosition--;
                }

                changeCoinOrPair();
                break;

            case R.id.iv_next:
                if (mPositionErr) {
                    return;
                }

                if (mNowList.size() <= 1) {
                    return;
                }
                if (mPosition == mNowList.size() - 1) {
                    mPosition = 0;
                } else {
                    mPosition++;
                }

                changeCoinOrPair();
                break;

            case R.id.iv_coin_back:
                backAction();
                break;
            case R.id.ll_data_detail:
                TCAgent.onEvent(mActivity, "DetailMoreInfo", "Coin");
                showCoinDataDetailDialog();
                break;
                //白皮书
            case R.id.ci_white_paper:
                // mWhitePaperUrl is set by updateCoinIntroduceData; an empty value also disables
                // the row there, so the browser opens only with a real address.
                if (mWhitePaperUrl == null) {
                    return;
                }
                BrowserActivity.launch(mActivity, mWhitePaperUrl);
                break;
            case R.id.iv_search:
                // When the page came from search it only closes, returning to the existing search
                // screen; otherwise a new search screen opens first.
                if (!mIsFromSearch)
                    SearchActivity.launch(mActivity);
                finish();
                break;
            //设置提醒
            case R.id.tv_bell:
                if (mPositionErr) {
                    return;
                }

                // Price alerts need a signed-in user and the loaded entity, which is passed as its
                // string form together with the current unit and type.
                if (!mApp.isLogin()) {
                    LoginAndRegisterActivity.launch(mActivity, 0);
                    return;
                }
                if (mType == TYPE_COIN) {
                    if (mCoinEntity == null) return;
                    PriceWarningActivity.launch(mActivity, mCoinEntity.toString(), mPriceUnit, mType);
                } else {
                    if (mPairEntity == null) return;
                    PriceWarningActivity.launch(mActivity, mPairEntity.toString(), mPriceUnit, mType);
                }
                break;
            //自选
            case R.id.tv_option:
                if (mPositionErr) {
                    return;
                }

                if (!mApp.isLogin()) {
                    LoginAndRegisterActivity.launch(mActivity, 0);
                    return;
                }

                // The item must still be in range, because the add and delete calls take the list
                // entry, not the loaded detail.
                if (mNowList == null || mNowList.size() <= mPosition) {
                    return;
                }
                if (mIsOption) {
                    mPresenter.delOption(mNowList.get(mPosition));
                } else {
                    mPresenter.addOption(mNowList.get(mPosition));
                }
                break;
            //分享
            case R.id.tv_share:
                if (mPositionErr) {
                    return;
                }

                if (mType == TYPE_COIN) {
                    TCAgent.onEvent(mActivity, "Share", "Coin Details");
                } else {
                    TCAgent.onEvent(mActivity, "Share", "Pair Details");
                }

                // Without storage permission this only requests it; onRequestPermissionsResult
                // calls share once it is granted.
                if (checkStoragePermission()) {
                    share();
                }
                break;

            case R.id.tv_unit_change://换单位
                if (mPositionErr) {
                    return;
                }

                showUnitDialog();
                break;

            // Help pages differ for coins and pairs; getHelpUrl picks the language folder.
            case R.id.iv_help_today:
                if (mType == TYPE_COIN)
                    BrowserActivity.launch(mActivity, getHelpUrl("finance_coin"));
                else
                    BrowserActivity.launch(mActivity, getHelpUrl("finance_ticker"));
                break;
            case R.id.iv_help_trend:
                if (mType == TYPE_COIN)
                    BrowserActivity.launch(mActivity, getHelpUrl("finance_coin_chart"));
                else
                    BrowserActivity.launch(mActivity, getHelpUrl("finance_ticker_chart"));
                break;

            case R.id.tv_usd:
                TCAgent.onEvent(mActivity, "PriceUnitChange", "USD");
                // Tapping the active unit only closes the sheet. Otherwise the page is converted
                // by the coin or pair path, the sheet repainted, the unit stored app-wide and
                // UNIT_CHANGE posted so other screens follow; the CNY case below works the same
                // way.
                if (mUnitSelectPosition == 1) {//已经点过了

                    mUnitDialog.dismiss();
                    return;

                } else {
                    mUnitSelectPosition = 1;
                }
                if (mType == TYPE_COIN) {
                    changeCoinUnit(getString(R.string.unit_usd));
                } else {
                    changePairUnit(getString(R.string.unit_usd));
                }
                initUnitDialog();
                AppCfg.setPriceUnit(getString(R.string.unit_usd));


                AppBus.post(new AppEvent(AppEventType.UNIT_CHANGE));

                mUnitDialog.dismiss();
                break;
            case R.id.tv_cny:
                TCAgent.onEvent(mActivity, "PriceUnitChange", "CNY");

                if (mUnitSelectPosition == 0) {

                    mUnitDialog.dismiss();
                    return;

                } else {
                    mUnitSelectPosition = 0;
                }
                if (mType == TYPE_COIN) {
                    changeCoinUnit(getString(R.string.unit_cny));
                } else {
                    changePairUnit(getString(R.string.unit_cny));
                }
                initUnitDialog();


                AppCfg.setPriceUnit(getString(R.string.unit_cny));


                AppBus.post(new AppEvent(AppEventType.UNIT_CHANGE));

                mUnitDialog.dismiss();

                break;
            case R.id.tv_unit_original:
                // Pair-only row: converts to the quote asset but, unlike USD and CNY, leaves
                // AppCfg's unit alone and posts no event, so the change stays on this page.
                if (mUnitSelectPosition == 2) {//已经点过了
                    mUnitDialog.dismiss();
                    return;
                } else {
                    mUnitSelectPosition = 2;
                }

                changePairUnit(mQuoteSymbol);
                initUnitDialog();

                mUnitDialog.dismiss();
                break;
            case R.id.tv_cancel:
                mUnitDialog.dismiss();
                break;
            case R.id.tv_finance_type:
                // Toggles the interval dropdown and swaps the button background between its active
                // and default look.
                if (mFundsBinding.llFinanceType.getVisibility() == View.VISIBLE) {//已经显示
                    mFundsBinding.tvFinanceType.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_finance_button_default));

                    mFundsBinding.llFinanceType.setVisibility(View.GONE);
                } else {
                    mFundsBinding.tvFinanceType.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_finance_button_active));

                    mFundsBinding.llFinanceType.setVisibility(View.VISIBLE);
                }
                break;

            // changeFinanceType also closes the dropdown and ignores a repeat of the current
            // interval.
            case R.id.tv_finance_type_1m:
                changeFinanceType(FinanceTrendChart.FinanceType.Finance_1m);
                break;

            case R.id.tv_finance_type_15m:
                changeFinanceType(FinanceTrendChart.FinanceType.Finance_15m);
                break;

            case R.id.tv_finance_type_1h:
                changeFinanceType(FinanceTrendChart.FinanceType.Finance_1h);
                break;
        }
    }


    @Override
    public void handleCoinDetail(CoinDetailEntity coinEntity) {
        // Symbol and name must be set before updateBaseInfo, which writes them into the titles.
        mCoinEntity = coinEntity;
        mSymbol = mCoinEntity.getSymbol();
        mCoinName = mCoinEntity.getCoin_name();
        updateBaseInfo();

        // A null icon becomes "", and any path not starting with "http" gets the static host
        // prefix; Glide shows the user placeholder until it loads.
        mIcon = mCoinEntity.getIcon() == null ? "" : mCoinEntity.getIcon();
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ico_user);
        if (!mIcon.startsWith("http")) {
            mIcon = "https://static.coindata.example" + mIcon;
        }
        Glide.with(this).load(mIcon).apply(options).into(mShareHeaderCoinBinding.ivLogo);

        // Header, introduction and dialog are all refreshed from the new entity; the dialog update
        // also covers the case where it is already open.
        updateCoinDetail();
        updateCoinIntroduceData();

        updateCoinDialogView();
    }

    @Override
    public void handleCodeInfo(List<CodeEntity> codeEntityList) {
        // Replaced in full, then the bottom list is rebuilt for the current tab, so the code rows
        // appear only while the development tab is selected.
        mDevelopData.clear();
        mDevelopData.addAll(codeEntityList);

        updateBottomView(mTypeBottom);

    }

    @Override
    public void handleCoinIntroduceInternational(String description) {
        // Reached only when getCoinData requested the en-us description (language setting 1).
        setDes(description);
    }

    @Override
    public void handleCoinMarket(List<CoinDetailBottomEntity> coinMarketData) {
        // Rows 0 and 1 seed the highest and lowest reference values that the WS_GET_MESSAGE
        // handler compares live prices with; a single row sets only the highest.
        mCoinMarketData.clear();
        mCoinMarketData.addAll(coinMarketData);

        if (coinMarketData.size() > 0) {
            mBottomMarketMaxValue = ((MarketEntity) mCoinMarketData.get(0)).getPrice_usd();
        }

        if (mCoinMarketData.size() > 1) {
            mBottomMarketMinValue = ((MarketEntity) mCoinMarketData.get(1)).getPrice_usd();
        }
        updateBottomView(mTypeBottom);

        // Resubscribing now adds every market row's pair to the subscription, which
        // subscribeSocket builds from mCoinMarketData.
        subscribeSocket();


        // Refills mMarketChangeDataList on this thread in the same order as mCoinMarketData, then
        // hands it to the adapter.
        mMarketChangeDataList.clear();
        for (CoinDetailBottomEntity entity : coinMarketData) {
            MarketEntity marketEntity = (MarketEntity) entity;

            mMarketChangeDataList.add(marketEntity);
        }

        mInnerAdapter.setmarketList(mMarketChangeDataList);


    }

    @Override
    public void handleCoinTrend(List<TrendEntity> trendEntityList, String timeType) {
        // Coin headers draw a trend line; the boolean passed is false.
        mHeaderDetailCoinBinding.kline.setTrendData(trendEntityList, false, timeType);
    }

    @Override
    public void handleHasKline(boolean b, String[] klines) {
        // Exchanges without K-line data hide the chart container; otherwise the offered intervals
        // go to the chart.
        if (b) {//开始使用K线
            mHeaderDetailPairBinding.kline.setKlineTimes(klines);
        } else {
            mHeaderDetailPairBinding.flKvContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleKlineData(List<KLineEntity> kLineEntityList, boolean hasMore, String timeType) {
        mHeaderDetailPairBinding.kline.setKlineData(kLineEntityList, hasMore, timeType);
    }


    @Override
    public void handlePairDetail(PairDetailEntity pairEntity) {

        // The exchange name and base coin id are known only from this reply.
        mPairEntity = pairEntity;
        mExchangeName = mPairEntity.getExchangeNameEn();


        mBaseCoinId = mPairEntity.getBaseCoinId();

        //更新币对
        updateBaseInfo();

        //设置logo
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ico_user);
        // Unlike the coin path, an empty icon is also prefixed here.
        if (TextUtils.isEmpty(mIcon) || !mIcon.startsWith("http")) {
            mIcon = "https://static.coindata.example" + mIcon;
        }
        Glide.with(this).load(mIcon).apply(options).into(mShareHeaderCoinBinding.ivLogo);

        //设置适配器
        mInnerAdapter.setPriceUnit(mPriceUnit, mQuoteSymbol, mBaseCoinId, mUnitSelectPosition);

        // Ratio of quote price to USD price, used by getChartRate; a zero USD price keeps the
        // previous ratio, which starts at 1. Example: price 0.05 with USD price 500 gives 0.0001.
        if (mPairEntity.getPriceUsd() != 0) {
            mOriginalUsdRate = (float) (mPairEntity.getPrice() / mPairEntity.getPriceUsd());
        }


        // Market rows are requested by base coin id, so a pair page lists the markets of its base
        // coin; the fund requests use the exchange and symbol triple.
        mPresenter.getCoinMarket(mBaseCoinId);
        mPresenter.getCoinFinanceToday(mExchangeId, mBaseSymbol, mQuoteSymbol);
        mPresenter.getCoinFinanceFive(mExchangeId, mBaseSymbol, mQuoteSymbol);
        //获取kline的时间间隔
        mPresenter.judgeHasKline(mExchangeId);

        // Must follow the ratio update above because getChartRate divides by mOriginalUsdRate.
        mHeaderDetailPairBinding.kline.updatePriceUnit(mPriceUnit, getChartRate());
        updatePairDetail();
    }

    @Override
    public void handleOption(boolean b) {
        mIsOption = b;
        // The repaint goes through safeRun, as with the other view updates from background
        // results.
        safeRun(new Runnable() {
            @Override
            public void run() {
                updateOptionView();
            }
        });
    }

    @Override
    public void handleLastKlineData(List<KLineEntity> list, String time) {
        mHeaderDetailPairBinding.kline.setLastKlineData(list, time);
    }

    /**
     * Today's fund figures; null hides the today block and makes updateFianceToday return early on
     * unit changes.
     */
    private FinanceEntity mTodayFinance;

    @Override
    public void handleCoinFinanceToday(FinanceEntity financeEntity) {
        if (financeEntity == null) {
            mTodayFinance = null;
            mFundsBinding.llTodayRoot.setVisibility(View.GONE);
        } else {
            mFundsBinding.llTodayRoot.setVisibility(View.VISIBLE);

            mTodayFinance = financeEntity;
            //画饼图
            updatePieChart(mTodayFinance);
            updateFianceToday();

        }
        // Each of the three fund callbacks reports to showFunds.
        showFunds();
    }

    private List<FinanceEntity> mFiveFinanceList = new ArrayList<>();

    @Override
    public void handleCoinFinanceFive(List<FinanceEntity> financeEntityList) {
        // A null or empty list clears the stored days and hides the five-day block.
        if (financeEntityList == null || financeEntityList.size() == 0) {

            mFiveFinanceList.clear();
            mFundsBinding.ll5Root.setVisibility(View.GONE);
        } else {
            mFundsBinding.ll5Root.setVisibility(View.VISIBLE);

            mFiveFinanceList.clear();
            mFiveFinanceList.addAll(financeEntityList);

            updateFiveFinance();
        }

        showFunds();
    }

    @Override
    public void handleFinanceTrend(List<KLineEntity> kLineEntityList) {

        // An empty trend leaves the trend block as it was and only counts the reply.
        if (kLineEntityList.size() > 0) {
            mFundsBinding.llFinanceTrend.setVisibility(View.VISIBLE);
            mFundsBinding.kvFinance.setData(kLineEntityList);
        }

        showFunds();
    }

    /**
     * Counts fund replies (today, five-day, trend); reset to 0 on the third.
     */
    int mFundsTimes = 0;

    /**
     * After the third fund reply, if today, five-day and trend blocks are all hidden, the top tab
     * moves to index 1 (markets) so the page does not open on an empty funds section. Example:
     * today null, five-day empty, trend empty → switch.
     */
    private void showFunds() {
        mFundsTimes++;

        if (mFundsTimes == 3) {
            mFundsTimes = 0;
            if (mFundsBinding.llTodayRoot.getVisibility() != View.VISIBLE
                    && mFundsBinding.ll5Root.getVisibility() != View.VISIBLE
                    && mFundsBinding.llFinanceTrend.getVisibility() != View.VISIBLE) {
                mBinding.tbTop.setSelectIndex(1, true);
            }
        }

    }

    /**
     * References for the market rows kept in slots 0 and 1; live updates compare a row's sortUsd
     * with these to decide whether rows swap.
     */
    private double mBottomMarketMaxValue;
    private double mBottomMarketMinValue;
    /**
     * Quote-to-USD price ratio of the pair; 1 until a pair detail with a nonzero USD price
     * arrives.
     */
    private float mOriginalUsdRate = 1;


    @Subscribe
    public void onAppEvent(AppEvent event) {
        switch (event.getType()) {

            case KLINE_SETTING_CANDLE_BAR_CHANGE://k线蜡烛图修改
                if (mHeaderDetailPairBinding != null) {
                    // The candle style comes from a stored setting; only pair pages build the
                    // K-line header.
                    mHeaderDetailPairBinding.kline.setKlineStyle(SPUtil.getIntPub("29", 0));
                }
                break;
            case KLINE_PARAMS_CHANGE://k线参数修改
                // Only pair pages redraw their K-line with the new parameters.
                if (mType == TYPE_COIN) {
                    return;
                }
                mHeaderDetailPairBinding.kline.refreshWithDataNoChange();
                break;
            //登录成功
            case LOGIN:
                // After login the favourite state is checked again because it can differ for the
                // signed-in user.
                mPresenter.judgeOption(mNowList.get(mPosition));
                break;

            // A reconnected socket loses earlier subscriptions only for visible pages here; hidden
            // pages resubscribe in onResume.
            case WS_OPEN:
                //判断是否是当前页，是当前页就订阅
                if (mIsShowing) {
                    subscribeSocket();
                }
                break;
            case WS_GET_MESSAGE:
                // A message is a JSON array whose element 0 is the key: "exchangeId:base/quote"
                // for pairs, a plain coin id for coins.
                String sa = event.getDatas();
                JSONArray sd = JSON.parseArray(sa);
                String flag = sd.getString(0);
                if (TextUtils.isEmpty(flag)) {
                    return;
                }

                if (flag.contains(":")) {//是市场
                    // Pair parsing and the market-row update run through safeRun on the main
                    // thread, so entity fields and the row lists are written there, like every
                    // view change.
                    safeRun(new Runnable() {
                        @Override
                        public void run() {
                            // Pair message layout: 1 price in quote, 2 USD price, 3 today's
                            // change, 4 24h USD volume, 5 coin id.
                            double newPrice = sd.getDoubleValue(1);
                            double newPriceUsd = sd.getDoubleValue(2);
                            double changeToday = sd.getDoubleValue(3);
                            double volumUsd24h = sd.getDoubleValue(4);

                            String coinId = sd.getString(5);
                            // A missing coin id becomes "", so the equals checks below compare
                            // against a string.
                            if (TextUtils.isEmpty(coinId)) {
                                coinId = "";
                            }

                            // Example key "ex:BTC/USDT" matches only when this page shows that
                            // pair on that exchange.
                            if (mType == TYPE_PAIR && flag.equals(mExchangeId + ":" + mBaseSymbol + "/" + mQuoteSymbol)) {
                                //币对详情

                                if (mPairEntity != null) {
                                    mPairEntity.setPrice(newPrice);
                                    // Uses the USD price before setPriceUsd overwrites it: old 500
                                    // and new 510 store +10, which updatePairDetail passes to the
                                    // K-line header.
                                    mPairEntity.setChangeValue(newPriceUsd - mPairEntity.getPriceUsd());
                                    mPairEntity.setPriceUsd(newPriceUsd);
                                    mPairEntity.setPercentChangeToday(changeToday);
                                    mPairEntity.setVolumeUsd24h(volumUsd24h);//24小时交易量
                                    safeRun(new Runnable() {
                                        @Override
                                        public void run() {

                                            updatePairDetail();
                                        }
                                    });
                                }
                            }

                            //底部市场数据
                            if (mTypeBottom != TYPE_BOTTOM_MARKET) {
                                return;
                            }
                            // Reached only while the markets tab is shown. The loop finds the
                            // first row whose key matches; position stays -1 when none does.
                            int position = -1;
                            MarketEntity entity = null;

                            for (int i = 0; i < mCoinMarketData.size(); i++) {
                                entity = (MarketEntity) mCoinMarketData.get(i);
                                if (flag.equals(entity.getExchangeId() + ":" + entity.getBaseAssets() + "/" + entity.getQuoteAssets())) {
                                    position = i;
                                    double oldValue = entity.getSortUsd();
                                    // A row for this page's own coin stores the new USD price;
                                    // other rows store the USD price of one quote unit instead.
                                    // Example: USD price 500 and quote price 0.05 give 10000.
                                    if (coinId.equals(mBaseCoinId) || coinId.equals(mCoinId)) {//是它本身
                                        entity.setPrice_usd(newPriceUsd);
                                        entity.setSortUsd(newPriceUsd);
                                    } else {//是计算
                                        double value = newPriceUsd / newPrice;
                                        entity.setQuotePriceUsd(value);
                                        entity.setSortUsd(value);

                                    }
                                    entity.setPrice(newPrice);
                                    // Change value is the sortUsd read before the update minus
                                    // the new one, as the other lists store it for the price
                                    // flash, so oldValue must be captured first.
                                    entity.setChangeValue(oldValue - entity.getSortUsd());
                                    entity.setPercent_change_24h(changeToday);
                                    entity.setVolume_usd_24h(volumUsd24h);

                                    break;
                                }
                            }

                            // Copies for the inner runnable, which needs effectively final values.
                            int finalPosition = position;
                            MarketEntity finalEntity = entity;
                            safeRun(new Runnable() {
                                @Override
                                public void run() {
                                    // With two or more rows, slot 0 holds the highest sortUsd and
                                    // slot 1 the lowest; the branches below keep that order.
                                    if (mCoinMarketData.size() > 1) {
                                        if (finalPosition == -1) {
                                            return;
                                        }

                                        // The top row still at or above the reference only gets
                                        // repainted; if it dropped, the presenter re-sorts all
                                        // three lists, the references are re-read from slots 0 and
                                        // 1, and the list refreshes.
                                        if (finalPosition == 0) {

                                            if (finalEntity.getSortUsd() >= mBottomMarketMaxValue) {

                                                mBottomMarketMaxValue = finalEntity.getSortUsd();

                                                handleMarketDataSocket(finalPosition, finalEntity);
                                            } else {
                                                mPresenter.sortMarketMaxAndMinItem(mCoinMarketData, mData, mMarketChangeDataList);

                                                mBottomMarketMaxValue = ((MarketEntity) mCoinMarketData.get(0)).getSortUsd();
                                                mBottomMarketMinValue = ((MarketEntity) mCoinMarketData.get(1)).getSortUsd();


                                                mAdapter.notifyDataSetChanged();
                                            }
                                        } else if (finalPosition == 1) {
                                            // Mirror of the top-row case: the bottom row repaints
                                            // while it stays at or below the reference, otherwise
                                            // the lists are re-sorted.
                                            if (finalEntity.getSortUsd() <= mBottomMarketMinValue) {
                                                mBottomMarketMinValue = finalEntity.getSortUsd();
                                                handleMarketDataSocket(finalPosition, finalEntity);
                                            } else {
                                                mPresenter.sortMarketMaxAndMinItem(mCoinMarketData, mData, mMarketChangeDataList);

                                                mBottomMarketMaxValue = ((MarketEntity) mCoinMarketData.get(0)).getSortUsd();
                                                mBottomMarketMinValue = ((MarketEntity) mCoinMarketData.get(1)).getSortUsd();
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            // A middle row that beats the highest swaps into slot
                                            // 0 (for example max 100, row 3 rises to 120 → rows 0
                                            // and 3 swap, max 120); one below the lowest swaps
                                            // into slot 1. All three lists swap together so they
                                            // stay parallel.
                                            if (finalEntity.getSortUsd() > mBottomMarketMaxValue) {
                                                mBottomMarketMaxValue = finalEntity.getSortUsd();
                                                Collections.swap(mCoinMarketData, 0, finalPosition);
                                                Collections.swap(mMarketChangeDataList, 0, finalPosition);
                                                Collections.swap(mData, 0, finalPosition);

                                                mAdapter.notifyDataSetChanged();
                                            } else if (finalEntity.getSortUsd() < mBottomMarketMinValue) {
                                                mBottomMarketMinValue = finalEntity.getSortUsd();
                                                Collections.swap(mCoinMarketData, 1, finalPosition);
                                                Collections.swap(mMarketChangeDataList, 1, finalPosition);
                                                Collections.swap(mData, 1, finalPosition);
                                                mAdapter.notifyDataSetChanged();

                                            } else {

                                                handleMarketDataSocket(finalPosition, finalEntity);
                                            }
                                        }

                                    } else if (finalPosition != -1) {
                                        // With a single row there is no ordering to keep, so a
                                        // match is only repainted.
                                        handleMarketDataSocket(finalPosition, finalEntity);
                                    }
                                }
                            });
                        }
                    });

                } else {//是币种
                    // Coin message layout: 1 USD price, 2 24h change, 3 24h USD volume, 4 1h, 5 7d
                    // and 6 today's change.
                    if (flag.equals(mCoinId)) {
                        if (mCoinEntity == null) return;

                        double newPrice = TextUtil.getDouble(sd.getString(1));
                        // Taken before setPrice_usd so it is the step from the old price;
                        // updateCoinDetail passes it to the K-line header.
                        mCoinEntity.setChangeValue(newPrice - mCoinEntity.getPrice_usd());
                        mCoinEntity.setPrice_usd(newPrice);

                        mCoinEntity.setPercent_change_24h(TextUtil.getDouble(sd.getString(2)));
                        mCoinEntity.setVolume_usd_24h(TextUtil.getDouble(sd.getString(3)));
                        mCoinEntity.setPercent_change_1h(TextUtil.getDouble(sd.getString(4)));
                        mCoinEntity.setPercent_change_7d(TextUtil.getDouble(sd.getString(5)));
                        mCoinEntity.setPercent_change_today(TextUtil.getDouble(sd.getString(6)));

                        updateCoinDetail();
                        updateCoinDialogView();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes on every return to the page, so the subscription follows visibility together
        // with onPause.
        mIsShowing = true;
        subscribeSocket();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing mIsShowing makes WS_OPEN skip resubscribing while the page is hidden.
        mIsShowing = false;
        SocketManager.unSubscribeCoin();
    }

    @Override
    public void finish() {
        // Lowers the launch count for pages not opened from the float, matching the float launch,
        // which never raised it.
        super.finish();
        closeAnimHorizontal(this);
        // Every finish of a page not opened from the float lowers the count that launch uses to
        // decide when to record the caller.
        if (!mIsFromFloat) {
            mLaunchTimes--;
        }
    }

    public boolean checkStoragePermission() {
        // Request code 10011 is matched in onRequestPermissionsResult, which starts the share when
        // the grant arrives.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10011);
            return false;
        }

        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //存储卡读写权限
        if (requestCode == 10011) {
            // Only a granted first result starts the share; a denial does nothing further.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                share();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 18 calls changeKlineSetting(true) on the pair K-line; that header
        // exists only on pair pages.
        if (resultCode == 18) {
            mHeaderDetailPairBinding.kline.changeKlineSetting(true);
        }
    }

    @Override
    public void backAction() {

        // Back first leaves the chart's full-screen mode and stays on the page.
        if (mType == TYPE_COIN) {
            if (mHeaderDetailCoinBinding != null && mHeaderDetailCoinBinding.kline.getIsFullScreen()) {
                mHeaderDetailCoinBinding.kline.normalScreen();
                return;
            }
        } else {
            if (mHeaderDetailPairBinding != null && mHeaderDetailPairBinding.kline.getIsFullScreen()) {
                mHeaderDetailPairBinding.kline.normalScreen();
                return;
            }
        }

        // When no MainActivity instance is alive, one is started before this page closes, so back
        // does not leave the app empty.
        if (!mApp.isExist(MainActivity.class)) {
            MainActivity.launch(this);
        }

        super.backAction();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the onPageStart in initParams and uses the same page name.
        TCAgent.onPageEnd(mActivity, mTCAgentStr);
        super.onDestroy();
    }

    /**
     * 币种相关初始化
     */
    private void initCoin() {
        // The chart converts with the unit's rate from CoinPriceManager; the listener turns each
        // chart request into a coin trend request.
        mHeaderDetailCoinBinding.kline.updatePriceUnit(mPriceUnit, CoinPriceManager.getRateByUnit(mPriceUnit));
        mHeaderDetailCoinBinding.kline.setOnGetDataListener(new MyChart.OnGetData() {
            @Override
            public void onGetData(String timeType, boolean hasTimeStr, String timeInterval, long currentTimeStr) {
                mPresenter.getCoinTrend(mCoinId, timeType, timeInterval);
            }
        });
        mHeaderDetailCoinBinding.kline.setChartType(ChartType.Trend);
        mHeaderDetailCoinBinding.kline.addFullScreenFunction();

        // Four headers in this order (coin header, funds, market, introduction);
        // handleMarketDataSocket adds 4 to a row index for that reason.
        mAdapter.addHeaderView(mHeaderDetailCoinBinding.getRoot());
        mAdapter.addHeaderView(mFundsBinding.getRoot());
        mAdapter.addHeaderView(mMarketBinding.getRoot());
        mAdapter.addHeaderView(mIntroduceBinding.getRoot());
        // Coin pages open on the funds section.
        updateBottomView(TYPE_BOTTOM_FUND);

        mHeaderDetailCoinBinding.kline.startRealTimeAnimation();
    }


    private void getCoinData() {
        mPresenter.getCoinDetail(mCoinId);

        // With language setting 1 the description comes from a separate en-us request handled by
        // handleCoinIntroduceInternational; with setting 0 updateCoinIntroduceData uses the
        // entity's own description.
        if (ConfigManager.getLanguageSetting() == 1) {
            mPresenter.getInternationalCoinDes("en-us", mCoinId);
        }
        // Market rows feed the markets tab and the market socket subscription in handleCoinMarket.
        mPresenter.getCoinMarket(mCoinId);

        //币种代码信息
        mPresenter.getCoinCodeInfo(mCoinId);
        //获取当日币种资金流入流出
        mPresenter.getCoinFinanceToday(mCoinId);
        //获取五日流入流出
        mPresenter.getCoinFinanceFive(mCoinId);
        // The coin is subscribed at once; subscribeSocket repeats this later together with the
        // market pairs.
        List<String> coinIdList = new ArrayList<>();
        coinIdList.add(mCoinId);
        SocketManager.subscribeCoinList(coinIdList);
    }


    @SuppressLint("SetTextI18n")
    private void updateCoinDialogView() {
        if (mCoinEntity == null) {
            return;
        }

        // For these price and volume figures element 1 is placed before element 0;
        // formatNumberWithUnit results are joined in their given order.
        String[] highestPrice = CoinPriceManager.getAmountAndUnit(mCoinEntity.getMax_price_24h(), mPriceUnit);
        mCoinDialogBinding.tvPriceHighest.setText(highestPrice[1] + highestPrice[0]);

        String[] lowestPrice = CoinPriceManager.getAmountAndUnit(mCoinEntity.getMin_price_24h(), mPriceUnit);
        mCoinDialogBinding.tvPriceLowest.setText(lowestPrice[1] + lowestPrice[0]);

        // Coin volume is USD volume divided by USD price: 2,000,000 / 50 = 40,000 coins.
        String[] amount = CoinPriceManager.formatNumberWithUnit(mCoinEntity.getVolume_usd_24h() / mCoinEntity.getPrice_usd());
        mCoinDialogBinding.tvVol.setText(amount[0] + amount[1]);

        String[] volUsd = CoinPriceManager.getAmountVolAndUnit(mCoinEntity.getVolume_usd_24h(), mPriceUnit);
        mCoinDialogBinding.tvVolUsd.setText(volUsd[1] + volUsd[0]);

        // Turnover is USD volume over market value (available supply × price); a zero value shows
        // the floor text instead of dividing by zero.
        if (mCoinEntity.getAvailable_supply() * mCoinEntity.getPrice_usd() == 0) {
            mCoinDialogBinding.tvHuan.setText("<0.01‰");
        } else {
            double huanshou = mCoinEntity.getVolume_usd_24h()
                    / (mCoinEntity.getAvailable_supply() * mCoinEntity.getPrice_usd());
            // Example: volume 5,000,000 over 1,000,000 × 50 gives 0.1, shown as 10 followed by
            // "%"; ratios under 0.00001 (0.01‰) show "<0.01‰".
            if (huanshou < 0.00001) {
                mCoinDialogBinding.tvHuan.setText("<0.01‰");
            } else {
                mCoinDialogBinding.tvHuan.setText(TextUtil.formatThousands(huanshou * 100) + "%");
            }
        }
        setPercent(mCoinDialogBinding.tvPercentToday, mCoinEntity.getPercent_change_today());

        setPercent(mCoinDialogBinding.tvPercent24h, mCoinEntity.getPercent_change_24h());

        setPercent(mCoinDialogBinding.tvPercent1h, mCoinEntity.getPercent_change_1h());

        setPercent(mCoinDialogBinding.tvPercent7d, mCoinEntity.getPercent_change_7d());

        //市值
        String[] cap = CoinPriceManager.getAmountVolAndUnit(mCoinEntity.getMarket_cap_usd(), mPriceUnit);
        mCoinDialogBinding.tvMarketCap.setText(cap[1] + cap[0]);

        mCoinDialogBinding.tvRank.setText(String.format(getString(R.string.coin_rank), mCoinEntity.getRank() + ""));

        // Zero supplies show "-" instead of a number.
        if (mCoinEntity.getAvailable_supply() == 0) {
            mCoinDialogBinding.tvAvaliableCap.setText("-");
        } else {
            mCoinDialogBinding.tvAvaliableCap.setText(TextUtil.formatThousands(mCoinEntity.getAvailable_supply(), 0));
        }

        if (mCoinEntity.getTotal_supply() == 0) {
            mCoinDialogBinding.tvTotalSupply.setText("-");
        } else {
            mCoinDialogBinding.tvTotalSupply.setText(TextUtil.formatThousands(mCoinEntity.getTotal_supply(), 0));
        }

        if (mCoinEntity.getMax_supply() == 0) {
            mCoinDialogBinding.tvMax.setText("-");
        } else {
            mCoinDialogBinding.tvMax.setText(TextUtil.formatThousands(mCoinEntity.getMax_supply(), 0));
        }
    }

    /**
     * Values are fractions multiplied by 100: 0.0235 shows as 2.35%. Negatives take the fall
     * colour; zero and up take the rise colour.
     */
    @SuppressLint("SetTextI18n")
    private void setPercent(TextView tvtext, double bijiao) {
        int colorRise = ConfigManager.getRiseColor(mActivity);
        int colorFall = ConfigManager.getFallColor(mActivity);

        tvtext.setTextColor(bijiao < 0 ? colorFall : colorRise);
        tvtext.setText(TextUtil.formatThousands(bijiao * 100) + "%");
    }

    /**
     * Kept in the same order as mCoinMarketData and handed to the adapter; the socket handler
     * swaps both lists together so indices keep matching.
     */
    private List<MarketEntity> mMarketChangeDataList = new ArrayList<>();

    /**
     * 底部tab点击选择
     *
     * @param typeBottom
     */
    private void updateBottomView(int typeBottom) {
        // Records the tab, then hides the unselected sections by giving their headers height 0
        // rather than removing them, so the header count and row offsets stay fixed.
        mTypeBottom = typeBottom;
        mData.clear();
        // The headers sit in the RecyclerView, so their layout params are
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams paramsMarket = (RecyclerView.LayoutParams) mMarketBinding.getRoot().getLayoutParams();
        RecyclerView.LayoutParams paramsFunds = (RecyclerView.LayoutParams) mFundsBinding.getRoot().getLayoutParams();
        RecyclerView.LayoutParams paramsIntroduce = (RecyclerView.LayoutParams) mIntroduceBinding.getRoot().getLayoutParams();
        //显示的view 为0 默认gone
        switch (mTypeBottom) {
            // Funds and introduction leave mData empty; only markets and development fill the
            // bottom rows.
            case TYPE_BOTTOM_FUND:
                paramsFunds.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mFundsBinding.getRoot().setLayoutParams(paramsFunds);
                paramsMarket.height = 0;
                paramsIntroduce.height = 0;
                mMarketBinding.getRoot().setLayoutParams(paramsMarket);
                mIntroduceBinding.getRoot().setLayoutParams(paramsIntroduce);
                TCAgent.onEvent(mActivity, "DetailTabChange", "Capital");
                break;
            case TYPE_BOTTOM_MARKET:
                mData.addAll(mCoinMarketData);
                paramsMarket.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mMarketBinding.getRoot().setLayoutParams(paramsMarket);
                paramsIntroduce.height = 0;
                paramsFunds.height = 0;
                mIntroduceBinding.getRoot().setLayoutParams(paramsIntroduce);
                mFundsBinding.getRoot().setLayoutParams(paramsFunds);
                TCAgent.onEvent(mActivity, "DetailTabChange", "CoinMarkets");

                break;
            case TYPE_BOTTOM_DEVELOP:
                mData.addAll(mDevelopData);
                paramsMarket.height = 0;
                paramsIntroduce.height = 0;
                paramsFunds.height = 0;
                mMarketBinding.getRoot().setLayoutParams(paramsMarket);
                mIntroduceBinding.getRoot().setLayoutParams(paramsIntroduce);
                mFundsBinding.getRoot().setLayoutParams(paramsFunds);
                TCAgent.onEvent(mActivity, "DetailTabChange", "CoinDevelopment");

                break;
            case TYPE_BOTTOM_INTRO:
                paramsIntroduce.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mIntroduceBinding.getRoot().setLayoutParams(paramsIntroduce);
                paramsMarket.height = 0;
                paramsFunds.height = 0;
                mMarketBinding.getRoot().setLayoutParams(paramsMarket);
                mFundsBinding.getRoot().setLayoutParams(paramsFunds);
                TCAgent.onEvent(mActivity, "DetailTabChange", "CoinPrifile");

                break;
        }

        // The fund block is moved between its header and flFundContainer: it returns to the header
        // for the funds tab and moves out to the container for every other tab. The parent checks
        // make repeat calls do nothing.
        if (mTypeBottom == TYPE_BOTTOM_FUND) {
            //资金流显示
            if (mFundsBinding.llFundRoot.getParent() == mBinding.flFundContainer) {
                //正在顶部显示，拿到fund
                mBinding.flFundContainer.removeView(mFundsBinding.llFundRoot);
                ((ViewGroup) mFundsBinding.getRoot()).addView(mFundsBinding.llFundRoot);
            }
        } else {
            if (mFundsBinding.llFundRoot.getParent() == mFundsBinding.getRoot()) {
                //正在显示，拿到底部
                ((ViewGroup) mFundsBinding.getRoot()).removeView(mFundsBinding.llFundRoot);
                mBinding.flFundContainer.addView(mFundsBinding.llFundRoot);
            }
        }


        // A full refresh is needed because both the rows and the header heights may have changed.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * The dialog is built once and reused; its content is refreshed on every show, and the window
     * is resized after show.
     */
    private void showCoinDataDetailDialog() {
        if (mCoinDialog == null) {
            mCoinDialog = new Dialog(this, R.style.dialog_center);
            mCoinDialog.setContentView(mCoinDialogBinding.getRoot());
            // 设置点击外部时对话框消失
            mCoinDialog.setCanceledOnTouchOutside(true);
            // 设置按返回键对话框消失
            mCoinDialog.setCancelable(true);
            mCoinDialog.setContentView(mCoinDialogBinding.getRoot());
        }
        mCoinDialog.show();

        updateCoinDialogView();
        // 设置对话框的大小 (屏幕宽度减去左右边距作为对话框的宽度)
        Display d = getWindowManager().getDefaultDisplay();
        if (mCoinDialog.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams p = mCoinDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width is the screen width minus 32dp: on a 1080px screen at density 3 that is 1080 − 96
        // = 984px.
        p.width = d.getWidth() - DisplayUtil.dp2px(mActivity, 32); // 宽度设置为屏幕宽度减去32dp
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mCoinDialog.getWindow().setAttributes(p); // 设置生效

    }


    /**
     * Stores the unit, then redraws every coin figure that depends on it: header, market rows,
     * fund texts, trend chart and fund chart.
     */
    private void changeCoinUnit(String unit) {
        mPriceUnit = unit;

        updateCoinDetail();
        mInnerAdapter.setPriceUnit(mPriceUnit, "", mCoinId, mUnitSelectPosition);
        // The market rows only need redrawing when they are visible.
        if (mTypeBottom == TYPE_BOTTOM_MARKET) {
            mAdapter.notifyDataSetChanged();
        }
        updateFianceToday();
        updateFiveFinance();

        //换单位
        mHeaderDetailCoinBinding.kline.updatePriceUnit(mPriceUnit, CoinPriceManager.getRateByUnit(mPriceUnit), true);
        mFundsBinding.kvFinance.setPriceUnitAndRate(mPriceUnit, CoinPriceManager.getRateByUnit(mPriceUnit), true);
        mHeaderDetailCoinBinding.tvPriceUnit.setText(updatePriceUnitStr());
    }

    /**
     * Link for the white paper row; set from the coin detail and read by the click handler.
     */
    private String mWhitePaperUrl;

    /**
     * An empty description hides the text. Up to 112 characters are shown in full; longer ones
     * show the first 112 followed by "..." and a clickable more link.
     */
    private void setDes(String desc) {
        if (TextUtils.isEmpty(desc)) {
            mIntroduceBinding.tvIntroduce.setVisibility(View.GONE);
            return;
        }
        if (desc.length() <= 112) {
            mIntroduceBinding.tvIntroduce.setText(desc);
            return;
        }

        // LinkMovementMethod is needed for the clickable span to receive taps.
        mIntroduceBinding.tvIntroduce.setText(
                getSpanStr(mIntroduceBinding.tvIntroduce, desc.substring(0, 112), desc, getString(R.string.more)));
        mIntroduceBinding.tvIntroduce.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @SuppressLint("SetTextI18n")
    private void updateCoinDetail() {
        // Live coin messages can arrive before the detail does; without the entity there is
        // nothing to draw.
        if (mCoinEntity == null) return;

        //颜色控制
        int colorRise = ConfigManager.getRiseColor(mActivity);
        int colorFall = ConfigManager.getFallColor(mActivity);
        int colorMain;
        // The header colour follows the same change (24h or today) that mPercentParam selects for
        // the text.
        if (mPercentParam.equals("24h")) {
            colorMain = mCoinEntity.getPercent_change_24h() >= 0 ? colorRise : colorFall;
        } else {
            colorMain = mCoinEntity.getPercent_change_today() >= 0 ? colorRise : colorFall;
        }

        //现价
        String newPrice = CoinPriceManager.getAmountAndUnit(mCoinEntity.getPrice_usd(), mPriceUnit)[0];
        // Computed above as newPrice for the chart header and formatted again here for the text
        // view.
        mHeaderDetailCoinBinding.tvNewestPrice.setText(CoinPriceManager.getAmountAndUnit(mCoinEntity.getPrice_usd(), mPriceUnit)[0]);
        mHeaderDetailCoinBinding.tvNewestPrice.setTextColor(colorMain);

        mHeaderDetailCoinBinding.tvNewestChange.setTextColor(colorMain);

        String newChangePercent, newChangeUsd;
        //设置涨跌幅
        double newChangeValue;
        // The absolute change comes from the current price and the percent: 110 / (1 + 0.10) ×
        // 0.10 = 10 when the price rose 10% to 110.
        if (mPercentParam.equals("24h")) {
//            涨跌额
            newChangeValue = (mCoinEntity.getPrice_usd() / (1 + mCoinEntity.getPercent_change_24h()) * mCoinEntity.getPercent_change_24h());

            mHeaderDetailCoinBinding.tvNewestChange
                    .setText(TextUtil.formatThousands((mCoinEntity.getPercent_change_24h() >= 0 ? "+" : "") + (mCoinEntity.getPercent_change_24h() * 100))
                            + "%" + "  " + (newChangeValue >= 0 ? "+" : "") + (CoinPriceManager.getAmountAndUnit(newChangeValue, mPriceUnit)[0]));
            newChangePercent = TextUtil.formatThousands((mCoinEntity.getPercent_change_24h() >= 0 ? "+" : "") + (mCoinEntity.getPercent_change_24h() * 100))
                    + "%";
            newChangeUsd = (newChangeValue >= 0 ? "+" : "") + CoinPriceManager.getAmountAndUnit(newChangeValue, mPriceUnit)[0];

        } else {
//            涨跌额
            newChangeValue = (mCoinEntity.getPrice_usd() / (1 + mCoinEntity.getPercent_change_today()) * mCoinEntity.getPercent_change_today());

            mHeaderDetailCoinBinding.tvNewestChange.setText((mCoinEntity.getPercent_change_today() >= 0 ? "+" : "")
                    + TextUtil.formatThousands(mCoinEntity.getPercent_change_today() * 100)
                    + "%" + "  " + (newChangeValue >= 0 ? "+" : "") + (CoinPriceManager.getAmountAndUnit(newChangeValue, mPriceUnit)[0]));
            newChangePercent = TextUtil.formatThousands((mCoinEntity.getPercent_change_today() >= 0 ? "+" : "") + (mCoinEntity.getPercent_change_today() * 100))
                    + "%";
            newChangeUsd = (newChangeValue >= 0 ? "+" : "") + CoinPriceManager.getAmountAndUnit(newChangeValue, mPriceUnit)[0];

        }

        //最高最低
        mHeaderDetailCoinBinding.tvPriceHigh.setText(CoinPriceManager
                .getAmountAndUnit(mCoinEntity.getMax_price_24h(), mPriceUnit)[0].replaceAll(",", ""));

        // High, low and volume texts drop thousands separators with replaceAll.
        mHeaderDetailCoinBinding.tvPriceLow.setText(CoinPriceManager
                .getAmountAndUnit(mCoinEntity.getMin_price_24h(), mPriceUnit)[0].replaceAll(",", ""));

        //币量
        if (mCoinEntity.getVolume_usd_24h() == 0) {
            // A zero volume skips the division by price and shows a fixed zero.
            mHeaderDetailCoinBinding.tvVol.setText("0.000000");
        } else {
            String[] vol = CoinPriceManager
                    .formatNumberWithUnit(mCoinEntity.getVolume_usd_24h() / mCoinEntity.getPrice_usd());

            mHeaderDetailCoinBinding.tvVol.setText(vol[0].replaceAll(",", "") + vol[1]);
        }
        mHeaderDetailCoinBinding.tvVolMoney.setText(CoinPriceManager
                .getAmountVolAndUnit(mCoinEntity.getVolume_usd_24h(), mPriceUnit)[0].replaceAll(",", ""));

        // Market value is available supply × USD price, formatted in the current unit.
        String[] cap = CoinPriceManager
                .getAmountVolAndUnit(mCoinEntity.getAvailable_supply() * mCoinEntity.getPrice_usd(), mPriceUnit);
        mHeaderDetailCoinBinding.tvCap.setText(cap[0].replaceAll(",", ""));

        if (mCoinEntity.getAvailable_supply() * mCoinEntity.getPrice_usd() == 0) {
            mHeaderDetailCoinBinding.tvHuan.setText("<0.01‰");
        } else {
            double huanshou = mCoinEntity.getVolume_usd_24h()
                    / (mCoinEntity.getAvailable_supply() * mCoinEntity.getPrice_usd());
            if (huanshou < 0.00001) {
                mHeaderDetailCoinBinding.tvHuan.setText("<0.01‰");
            } else {
                mHeaderDetailCoinBinding.tvHuan.setText(TextUtil.formatThousands(huanshou * 100) + "%");
            }
        }

        //k线
        mHeaderDetailCoinBinding.kline.updateDateWithSocket((float) mCoinEntity.getPrice_usd(), (float) mCoinEntity.getAvailable_supply(), (float) mCoinEntity.getVolume_usd_24h());

        // The title bar's bottom line depends on the price, so it is refreshed with each update.
        updateAppbarBottom();
        //k线头
        mHeaderDetailCoinBinding.kline.setHeader(updatePriceUnitStr(), newPrice, newChangePercent, newChangeUsd, mCoinEntity.getChangeValue(), colorMain);


    }


    private void getPairData() {
        // Only the detail is requested here; handlePairDetail chains the remaining requests.
        mPresenter.getPairDetail(mExchangeId, mBaseSymbol, mQuoteSymbol);

        List<SocketPairEntity> pairEntityList = new ArrayList<>();
        SocketPairEntity pairEntity = new SocketPairEntity(mBaseSymbol, mQuoteSymbol, mExchangeId);
        SocketManager.subscribePairList(pairEntityList);
    }


    private void initPair() {

        // Pair headers draw candles; each history request asks for 500 bars, and the second
        // listener fetches the newest bars after the last known time.
        mHeaderDetailPairBinding.kline.updatePriceUnit(mPriceUnit, CoinPriceManager.getRateByUnit(mPriceUnit));
        mHeaderDetailPairBinding.kline.setChartType(ChartType.Kline);
        mHeaderDetailPairBinding.kline.setOnGetDataListener(new MyChart.OnGetData() {
            @Override
            public void onGetData(String timeType, boolean hasTimeStr, String timeInterval, long currentTimeStr) {
                mPresenter.getKlineData(mExchangeId, mBaseSymbol, mQuoteSymbol, timeType, 500, currentTimeStr, hasTimeStr, timeInterval);

            }
        });

        mHeaderDetailPairBinding.kline.setOnKlineNeeGetLastData(new OnKlineNeeGetLastData() {

            @Override
            public void getLastData(String timeType, String lastTimStr, long currentTimeStr) {
                mPresenter.getLastKlineData(mExchangeId, mBaseSymbol, mQuoteSymbol, timeType, currentTimeStr, lastTimStr);
            }
        });
        mHeaderDetailPairBinding.kline.addFullScreenFunction();

        // Three headers (pair header, funds, market) and no introduction; handleMarketDataSocket
        // therefore adds 3 to a row index.
        mAdapter.addHeaderView(mHeaderDetailPairBinding.getRoot());
        mAdapter.addHeaderView(mFundsBinding.getRoot());
        mAdapter.addHeaderView(mMarketBinding.getRoot());
        updateBottomView(TYPE_BOTTOM_FUND);

    }

    /**
     * Factor the pair chart multiplies quote prices by. Example: ratio 0.0001 (0.05 quote = 500
     * USD) gives 1 / 0.0001 = 10000 for USD, so 0.05 × 10000 = 500. CNY multiplies in the CNY
     * rate, and the original unit or any other unit keeps 1.
     */
    private float getChartRate() {
        float rate = 1;
        if (mUnitSelectPosition == 2) {
            return rate;
        }
        switch (mPriceUnit) {
            case "USD":
                rate = 1 / mOriginalUsdRate;
                break;
            case "CNY":
                rate = CoinPriceManager.getRateByUnit(mPriceUnit) / mOriginalUsdRate;
                break;
        }
        return rate;
    }

    /**
     * Stores the unit and redraws the header, chart, market rows and unit caption; the original
     * unit passes "original" to the chart.
     */
    private void changePairUnit(String unit) {
        mPriceUnit = unit;
        updatePairDetail();

        if (mUnitSelectPosition == 2) {
            //原始
            mHeaderDetailPairBinding.kline.updatePriceUnit("original", getChartRate(), true);
        } else {
            mHeaderDetailPairBinding.kline.updatePriceUnit(mPriceUnit, getChartRate(), true);
        }


        mInnerAdapter.setPriceUnit(mPriceUnit, mQuoteSymbol, mBaseCoinId, mUnitSelectPosition);

        if (mTypeBottom == TYPE_BOTTOM_MARKET) {
            mAdapter.notifyDataSetChanged();
        }

        // The fund figures are left in their last unit when the quote asset is chosen; otherwise
        // they follow the unit AppCfg holds.
        if (!mPriceUnit.equals(mQuoteSymbol)) {

            updateFianceToday();
            updateFiveFinance();

            mFundsBinding.kvFinance.setPriceUnitAndRate(AppCfg.mPriceUnit, CoinPriceManager
                    .getRateByUnit(AppCfg.mPriceUnit), true);
        }
        mHeaderDetailPairBinding.tvPriceUnit.setText(updatePriceUnitView());

    }

    /**
     * Caption text for the pair header and chart, built from the pair, exchange and unit plus the
     * today's-change label.
     */
    @SuppressLint("SetTextI18n")
    private String updatePriceUnitView() {
        return getString(R.string.coin_detail_pair_top_introduce, mBaseSymbol + "/" + mQuoteSymbol, mExchangeName, mPriceUnit)
                + " " +
                getString(R.string.detail_change_today);
    }

    /**
     * Redraws the pair header from mPairEntity in either the quote asset or a converted unit, then
     * feeds the chart header and live price. The USD ratio is refreshed first because getChartRate
     * uses it.
     */
    @SuppressLint("SetTextI18n")
    private void updatePairDetail() {
        if (mPairEntity == null) {
            return;
        }
        if (mPairEntity.getPriceUsd() != 0) {
            mOriginalUsdRate = (float) (mPairEntity.getPrice() / mPairEntity.getPriceUsd());
        }

        String newPrice, newChangePercent, newChangeUsd;

        int colorRise = ConfigManager.getRiseColor(mActivity);
        int colorFall = ConfigManager.getFallColor(mActivity);
        int colorMain;

        // Pair colours always follow today's change; mPercentParam is not used here.
        colorMain = mPairEntity.getPercentChangeToday() >= 0 ? colorRise : colorFall;
        mHeaderDetailPairBinding.tvNewestChange.setTextColor(colorMain);
        mHeaderDetailPairBinding.tvNewestPrice.setTextColor(colorMain);
        mHeaderDetailPairBinding.tvNewestChange1.setTextColor(colorMain);

        // Pair volume is shown in base-asset units as given.
        String[] vol = CoinPriceManager
                .formatNumberWithUnit(mPairEntity.getVolume24h());
        mHeaderDetailPairBinding.tvVol.setText(vol[0].replaceAll(",", "") + vol[1]);

        // Quote-asset branch: price, change and high/low stay in the quote asset. Example: 0.11 at
        // +10% gives 0.11 / 1.1 × 0.1 = 0.01 change.
        if (mPriceUnit.equals(mQuoteSymbol)) {
            newPrice = CoinPriceManager.formatNumber(mPairEntity.getPrice(), mPriceUnit) + " " + mPairEntity.getQuoteSymbol();
            mHeaderDetailPairBinding.tvNewestPrice.setText(newPrice);
            // Same formula as the coin header, on the quote price.
            double changeValue = mPairEntity.getPrice() / (1 + mPairEntity.getPercentChangeToday()) * mPairEntity.getPercentChangeToday();
            newChangeUsd = (changeValue >= 0 ? "+" : "") + TextUtil.formatThousands(changeValue);
            mHeaderDetailPairBinding.tvNewestChange1.setText((changeValue >= 0 ? "+" : "") + TextUtil.formatThousands(changeValue));
            newChangePercent = (mPairEntity.getPercentChangeToday() >= 0 ? "+" : "") + TextUtil.formatThousands(mPairEntity.getPercentChangeToday() * 100) + "%";
            mHeaderDetailPairBinding.tvNewestChange.setText((mPairEntity.getPercentChangeToday() >= 0 ? "+" : "") +
                    TextUtil.formatThousands(mPairEntity.getPercentChangeToday() * 100) + "%");

            mHeaderDetailPairBinding.tvPriceHigh.setText(CoinPriceManager.formatNumber(mPairEntity.getMaxPriceToday(), mPriceUnit));
            mHeaderDetailPairBinding.tvPriceLow.setText(CoinPriceManager.formatNumber(mPairEntity.getMinPriceToday(), mPriceUnit));


            String[] volMoney = CoinPriceManager
                    .formatNumberWithUnit(mPairEntity.getVolume24h() * mPairEntity.getPrice());
            mHeaderDetailPairBinding.tvVolMoney.setText(volMoney[0].replaceAll(",", "") + volMoney[1]);
        } else {
            // Converted branch: values start from the USD price and are formatted in the current
            // unit.
            newPrice = CoinPriceManager.getAmountAndUnit(mPairEntity.getPriceUsd(), mPriceUnit)[0] + " " + mPriceUnit;
            mHeaderDetailPairBinding.tvNewestPrice.setText(CoinPriceManager.getAmountAndUnit(mPairEntity.getPriceUsd(), mPriceUnit)[0] + " " + mPriceUnit);
            double changeValue = mPairEntity.getPriceUsd() / (1 + mPairEntity.getPercentChangeToday()) * mPairEntity.getPercentChangeToday();

            newChangeUsd = (changeValue >= 0 ? "+" : "") + CoinPriceManager.getAmountAndUnit(changeValue, mPriceUnit)[0];
            mHeaderDetailPairBinding.tvNewestChange1.setText((changeValue >= 0 ? "+" : "") + CoinPriceManager.getAmountAndUnit(changeValue, mPriceUnit)[0]);
            newChangePercent = (mPairEntity.getPercentChangeToday() >= 0 ? "+" : "") +
                    TextUtil.formatThousands(mPairEntity.getPercentChangeToday() * 100) + "%";
            mHeaderDetailPairBinding.tvNewestChange.setText((mPairEntity.getPercentChangeToday() >= 0 ? "+" : "")
                    + TextUtil.formatThousands(mPairEntity.getPercentChangeToday() * 100) + "%");

            // High and low arrive in the quote asset; multiplying by USD price over quote price
            // converts them. Example: ratio 10000 turns a high of 0.06 into 600.
            double rate = mPairEntity.getPriceUsd() / mPairEntity.getPrice();

            mHeaderDetailPairBinding.tvPriceHigh.setText(CoinPriceManager.getAmountAndUnit(mPairEntity.getMaxPriceToday() * rate, mPriceUnit)[0].replaceAll(",", ""));
            mHeaderDetailPairBinding.tvPriceLow.setText(CoinPriceManager.getAmountAndUnit(mPairEntity.getMinPriceToday() * rate, mPriceUnit)[0].replaceAll(",", ""));

            mHeaderDetailPairBinding.tvVolMoney.setText(CoinPriceManager
                    .getAmountVolAndUnit(mPairEntity.getVolumeUsd24h(), mPriceUnit)[0].replaceAll(",", ""));

            // Only the converted branch refreshes the title bar here; the quote branch relies on
            // the scroll listener.
            updateAppbarBottom();

        }
        // The stored change value comes from the live message handler; the chart also receives the
        // raw quote price.
        mHeaderDetailPairBinding.kline.setHeader(updatePriceUnitView(), newPrice, newChangePercent, newChangeUsd, mPairEntity.getChangeValue(), colorMain);
        mHeaderDetailPairBinding.kline.updateDateWithSocket((float) mPairEntity.getPrice(), -1, -1);
    }

    /**
     * Net inflow is buy minus sell in USD, converted only for CNY: buy 300, sell 100 at CNY rate 7
     * gives 1400. Every other unit keeps the USD figure.
     */
    private float getJinLiuRu(double buyvol, double sellVol) {
        double value = buyvol - sellVol;
        switch (mPriceUnit) {
            case "CNY":
                value = value * AppCfg.mRateEntity.getLegal_rate().getCNY();
                break;
        }
        return (float) value;
    }

    /**
     * 饼状图
     */

    private void updatePieChart(FinanceEntity todayFinace) {
        // Builds the donut of today's buy and sell volume by order size; the slice labels show
        // their share of the total.
        if (todayFinace == null) {
            return;
        }

        // Total of all six volumes; the formatter below divides by it.
        float sumAll = (float) (todayFinace.getBuyVolUsdBig() + todayFinace.getBuyVolUsdMiddle() + todayFinace.getBuyVolUsdSmall() +
                todayFinace.getSellVolUsdBig() + todayFinace.getSellVolUsdMiddle() + todayFinace.getSellVolUsdSmall());

        final float sum = sumAll;

        PieChart chart = mFundsBinding.pieChart;
        float nullValue = 0;

        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();


        // Zero volumes get no slice. Sell slices run big to small, then buy slices small to big,
        // so the fall-coloured and rise-coloured slices form two contiguous arcs.
        if (todayFinace.getSellVolUsdBig() != nullValue) {
            entries.add(new PieEntry((float) todayFinace.getSellVolUsdBig(), getString(R.string.coin_detail_big_single)));
            colors.add(ConfigManager.getFallColor(mActivity));
        }
        if (todayFinace.getSellVolUsdMiddle() != nullValue) {
            entries.add(new PieEntry((float) todayFinace.getSellVolUsdMiddle(), getString(R.string.coin_detail_middle_single)));
            colors.add(ConfigManager.getFallColor(mActivity));
        }
        if (todayFinace.getSellVolUsdSmall() != nullValue) {
            entries.add(new PieEntry((float) todayFinace.getSellVolUsdSmall(), getString(R.string.coin_detail_small_single)));
            colors.add(ConfigManager.getFallColor(mActivity));
        }
        if (todayFinace.getBuyVolUsdSmall() != nullValue) {
            entries.add(new PieEntry((float) todayFinace.getBuyVolUsdSmall(), getString(R.string.coin_detail_small_single)));
            colors.add(ConfigManager.getRiseColor(mActivity));
        }
        if (todayFinace.getBuyVolUsdMiddle() != nullValue) {
            entries.add(new PieEntry((float) todayFinace.getBuyVolUsdMiddle(), getString(R.string.coin_detail_middle_single)));
            colors.add(ConfigManager.getRiseColor(mActivity));
        }
        if (todayFinace.getBuyVolUsdBig() != nullValue) {
            entries.add(new PieEntry((float) todayFinace.getBuyVolUsdBig(), getString(R.string.coin_detail_big_single)));
            colors.add(ConfigManager.getRiseColor(mActivity));
        }


        // With no volume at all, one grey slice with an empty label keeps the ring visible, and
        // its value lines are transparent.
        if (entries.size() == 0) {
            entries.add(new PieEntry(1, ""));
            colors.add(getResources().getColor(R.color.divider));

            PieDataSet dataSet = new PieDataSet(entries, "");

            dataSet.setColors(colors);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


            List<Integer> white = new ArrayList<>();
            white.add(getResources().getColor(R.color.transparent));
            dataSet.setValueLineColors(white);
            dataSet.setValueLinePart1Length(0.4f);
            dataSet.setValueTextColors(colors);

            dataSet.setValueLine2XOffset(10f);
            chart.setData(new PieData(dataSet));
            chart.invalidate();

            return;
        }


        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setSliceSpace(1f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLineColors(colors);
        dataSet.setValueLinePart1Length(0.4f);
        dataSet.setValueTextColors(colors);

        dataSet.setValueLine2XOffset(10f);
        PieData data = new PieData(dataSet);

        chart.setData(data);
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public CharSequence getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                PieEntry piEntry = (PieEntry) entry;

                // Label plus share of the total, rounded to whole percent: 250 of 1000 shows as
                // the label followed by 25%.
                return piEntry.getLabel() + " " + TextUtil.formatDecimal((piEntry.getValue() / sum) * 100, 0) + "%";
            }

            @Override
            public String getFormattedValue(float value) {
                return getResources().getColor(R.color.text_strong) + "";
            }
        });
        data.setValueTextSize(11f);
        chart.invalidate();
    }


    /**
     * 资金流数据初始化
     */
    private void initFunds() {
        // Inflates the fund section as a RecyclerView header; it is added to the adapter by
        // initCoin or initPair.
        mFundsBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.two_level_detail_money, mBinding.rvDetail, false);
        mFundsBinding.setClick(this);

        //设置红绿方向
        if (SPUtil.getIntPub("30", 0) != 1) {
            // A stored setting other than 1 gives green dots to inflow and red to outflow; a value
            // of 1 swaps them.
            mFundsBinding.viewTodayIn.setBackground(getResources().getDrawable(R.drawable.bg_circle_green));
            mFundsBinding.viewTodayOut.setBackground(getResources().getDrawable(R.drawable.bg_circle_red));
            mFundsBinding.viewFiveIn.setBackground(getResources().getDrawable(R.drawable.bg_circle_green));
            mFundsBinding.viewFiveOut.setBackground(getResources().getDrawable(R.drawable.bg_circle_red));
        } else {
            mFundsBinding.viewTodayIn.setBackground(getResources().getDrawable(R.drawable.bg_circle_red));
            mFundsBinding.viewTodayOut.setBackground(getResources().getDrawable(R.drawable.bg_circle_green));
            mFundsBinding.viewFiveIn.setBackground(getResources().getDrawable(R.drawable.bg_circle_red));
            mFundsBinding.viewFiveOut.setBackground(getResources().getDrawable(R.drawable.bg_circle_green));
        }

        //设置资金流熏染颜色
        mFundsBinding.tvInSmall.setTextColor(ConfigManager.getRiseColor(mActivity));
        mFundsBinding.tvInMiddle.setTextColor(ConfigManager.getRiseColor(mActivity));
        mFundsBinding.tvInBig.setTextColor(ConfigManager.getRiseColor(mActivity));
        mFundsBinding.tvOutSmall.setTextColor(ConfigManager.getFallColor(mActivity));
        mFundsBinding.tvOutMiddle.setTextColor(ConfigManager.getFallColor(mActivity));
        mFundsBinding.tvOutBig.setTextColor(ConfigManager.getFallColor(mActivity));

        // The fund trend chart converts with the same unit rate as the price chart.
        mFundsBinding.kvFinance.setPriceUnitAndRate(mPriceUnit, CoinPriceManager.getRateByUnit(mPriceUnit));
        //资金流趋势数据获取
        mFundsBinding.kvFinance.setOnGetDataListener(new MyChart.OnGetData() {
            @Override
            public void onGetData(String timeType, boolean hasTimeStr, String timeInterval, long currentTimeStr) {
                // Coins request the coin fund trend; pairs request it per exchange and symbol.
                if (mType == TYPE_COIN)
                    mPresenter.getFinanceCoinTrend(mCoinId, timeType);
                else
                    mPresenter.getFinanceTickerTrend(mBaseSymbol, mQuoteSymbol, mExchangeId, timeType);
            }
        });


        //重绘资金流，配置最近1m的数据
        mFundsBinding.kvFinance.updateData();

        // The dropdown button starts at the 1-minute interval, matching mFinanceType's default.
        mFundsBinding.tvFinanceType.setText(getString(R.string.coin_detail_net_inflow_time, getString(R.string.coin_detail_finance_1m)));
        mFundsBinding.tvFinanceType1m.setText(getString(R.string.coin_detail_net_inflow_time, getString(R.string.coin_detail_finance_1m)));
        mFundsBinding.tvFinanceType15m.setText(getString(R.string.coin_detail_net_inflow_time, getString(R.string.coin_detail_finance_15m)));
        mFundsBinding.tvFinanceType1h.setText(getString(R.string.coin_detail_net_inflow_time, getString(R.string.coin_detail_finance_1h)));


        //饼图
        initFundsTodayChart();

    }


    /**
     * One-time styling of today's fund donut: no touch rotation or tap highlight, a white hole
     * with centre text, and no legend.
     */
    protected void initFundsTodayChart() {
        PieChart mChart = mFundsBinding.pieChart;
        mChart.setUsePercentValues(false);
        mChart.getDescription().setEnabled(false);

        mChart.setExtraOffsets(15, 15, 15, 15);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setRotationAngle(-90);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        mChart.setDrawEntryLabels(true);
        mChart.setEntryLabelColor(getResources().getColor(R.color.text_strong));
        mChart.setEntryLabelTextSize(10f);
        //饼图里面
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleRadius(48f);

        mChart.setTransparentCircleRadius(31f);
        mChart.setTransparentCircleColor(Color.BLACK);
        mChart.setTransparentCircleAlpha(50);

        mChart.setHoleColor(getResources().getColor(R.color.white));

        mChart.setDrawCenterText(true);
        mChart.setCenterText(getString(R.string.coin_detail_piechant_fund));
        mChart.setCenterTextSize(13f);
        mChart.setCenterTextColor(getResources().getColor(R.color.text_strong));

        mChart.getLegend().setEnabled(false);
    }


    /**
     * Current interval of the fund trend chart; it starts at one minute, like the button text set
     * in initFunds.
     */
    private FinanceTrendChart.FinanceType mFinanceType = FinanceTrendChart.FinanceType.Finance_1m;

    private void changeFinanceType(FinanceTrendChart.FinanceType financeType) {
        mFundsBinding.llFinanceType.setVisibility(View.GONE);
        mFundsBinding.tvFinanceType.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_finance_button_default));

        // The dropdown always closes, but choosing the current interval changes nothing else.
        if (mFinanceType == financeType) {
            return;
        }
        mFinanceType = financeType;

        mFundsBinding.kvFinance.updateData(mFinanceType);

        mFundsBinding.tvFinanceType1m.setTextColor(getResources().getColor(R.color.text_strong));
        mFundsBinding.tvFinanceType15m.setTextColor(getResources().getColor(R.color.text_strong));
        mFundsBinding.tvFinanceType1h.setTextColor(getResources().getColor(R.color.text_strong));

        int id = R.string.coin_detail_finance_1m;

        switch (mFinanceType) {
            case Finance_1m:
                id = R.string.coin_detail_finance_1m;

                mFundsBinding.tvFinanceType1m.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case Finance_15m:
                id = R.string.coin_detail_finance_15m;
                mFundsBinding.tvFinanceType15m.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case Finance_1h:
                id = R.string.coin_detail_finance_1h;
                mFundsBinding.tvFinanceType1h.setTextColor(getResources().getColor(R.color.theme_color));
                break;
        }

        mFundsBinding.tvFinanceType.setText(getString(R.string.coin_detail_net_inflow_time, getString(id)));


    }

    /**
     * 今日资金流
     */
    private void updateFianceToday() {
        // Does nothing until today's fund data has arrived; unit changes call it anyway.
        if (mTodayFinance == null) {
            return;
        }

        //更新净流入

        double todayNetinflow = mTodayFinance.getBuyVolUsd() - mTodayFinance.getSellVolUsd();
        // Net inflow colour: zero or more uses the rise colour, a negative value the fall colour.
        if (todayNetinflow >= 0) {
            mFundsBinding.tvInflow.setTextColor(ConfigManager.getRiseColor(mActivity));
        } else {
            mFundsBinding.tvInflow.setTextColor(ConfigManager.getFallColor(mActivity));
        }

        // The net figure keeps its sign and unit symbol; the six order-size figures are absolute
        // values without thousands separators.
        mFundsBinding.tvInflow.setText(getFundNumber(todayNetinflow));
        mFundsBinding.tvInBig.setText(getFundNumberWithNoUnit(mTodayFinance.getBuyVolUsdBig()).replaceAll(",", ""));
        mFundsBinding.tvInMiddle.setText(getFundNumberWithNoUnit(mTodayFinance.getBuyVolUsdMiddle()).replaceAll(",", ""));
        mFundsBinding.tvInSmall.setText(getFundNumberWithNoUnit(mTodayFinance.getBuyVolUsdSmall()).replaceAll(",", ""));
        mFundsBinding.tvOutBig.setText(getFundNumberWithNoUnit(mTodayFinance.getSellVolUsdBig()).replaceAll(",", ""));
        mFundsBinding.tvOutMiddle.setText(getFundNumberWithNoUnit(mTodayFinance.getSellVolUsdMiddle()).replaceAll(",", ""));
        mFundsBinding.tvOutSmall.setText(getFundNumberWithNoUnit(mTodayFinance.getSellVolUsdSmall()).replaceAll(",", ""));

        //设置图
        FundChart fc1 = mFundsBinding.fc1;

        List<FundChartEntry> fundChartEntryList = new ArrayList<>();
        // Net inflow per order size (big, middle, small), converted by getJinLiuRu for the bar
        // chart.
        fundChartEntryList.add(new FundChartEntry(getJinLiuRu(mTodayFinance.getBuyVolUsdBig(), mTodayFinance.getSellVolUsdBig()), getString(R.string.coin_detail_big_single_in)));
        fundChartEntryList.add(new FundChartEntry(getJinLiuRu(mTodayFinance.getBuyVolUsdMiddle(), mTodayFinance.getSellVolUsdMiddle()), getString(R.string.coin_detail_middle_single_in)));
        fundChartEntryList.add(new FundChartEntry(getJinLiuRu(mTodayFinance.getBuyVolUsdSmall(), mTodayFinance.getSellVolUsdSmall()), getString(R.string.coin_detail_small_single_in)));

        fc1.setData(fundChartEntryList);

        fc1.postInvalidate();
    }

    /**
     * The sign is placed before the unit symbol: −1500 becomes "-", then the symbol, then the
     * formatted 1500.
     */
    private String getFundNumber(double numberValue) {

        String[] amountAndUnit = CoinPriceManager.getAmountVolAndUnit(Math.abs(numberValue), mPriceUnit);
        return (numberValue >= 0 ? "" : "-")
                + CoinPriceManager.getUnitSymbol(mPriceUnit) + amountAndUnit[0];
    }


    /**
     * Formats the absolute value only, with no sign or symbol.
     */
    @android.support.annotation.NonNull
    private String getFundNumberWithNoUnit(double numberValue) {
        return CoinPriceManager.getAmountVolAndUnit(Math.abs(numberValue), mPriceUnit)[0];
    }


    /**
     * Draws one net-inflow bar per day and the summed net inflow of all days.
     */
    private void updateFiveFinance() {
        FundChart fc5 = mFundsBinding.fc5;
        //设置图
        List<FundChartEntry> fundChartEntryList = new ArrayList<>();


        //画净流入图
        double todayInflow = 0;

        // Walks the list from last to first, so bars appear in reverse list order; each bar is
        // labelled with its day.
        for (int i = mFiveFinanceList.size() - 1; i >= 0; i--) {
            FinanceEntity entity = mFiveFinanceList.get(i);
            todayInflow += entity.getBuyVolUsd() - entity.getSellVolUsd();
            fundChartEntryList.add(new FundChartEntry(getJinLiuRu(entity.getBuyVolUsd(), entity.getSellVolUsd())
                    , DateUtil.formatMd(entity.getTimeStamp())));
        }


        fc5.setData(fundChartEntryList);
        fc5.setOffset(10, 24, 24, 10);
        fc5.postInvalidate();


        // The total is summed in USD before getFundNumber formats it for the unit, while the bars
        // are converted per entry by getJinLiuRu.
        if (todayInflow >= 0) {
            mFundsBinding.tvInflow5.setTextColor(ConfigManager.getRiseColor(mActivity));
        } else {
            mFundsBinding.tvInflow5.setTextColor(ConfigManager.getFallColor(mActivity));
        }
        mFundsBinding.tvInflow5.setText(getFundNumber(todayInflow));
    }


    /**
     * 市场初始化
     */
    private void initMarket() {
        // Inflates the markets section header; its title is rewritten by updateBaseInfo once the
        // coin symbol is known.
        mMarketBinding = DataBindingUtil
                .inflate(LayoutInflater.from(mActivity), R.layout.two_level_detail_market, mBinding.rvDetail, false);

        mMarketBinding.tvTitleToday
                .setText(getString(R.string.coin_detail_coin_market, mType == TYPE_COIN ? mSymbol : mBaseSymbol));
    }

    /**
     * 币种介绍初始化
     */
    private void initCoinIntroduce() {
        // Inflates the introduction header; setClick wires the white paper row to onClick.
        mIntroduceBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout
                .two_level_detail_introduce, mBinding.rvDetail, false);
        mIntroduceBinding.setClick(this);
    }

    /**
     * Fills the introduction from mCoinEntity and must run only after it is set. The name row
     * joins local name, coin name and symbol with "、", skipping empty parts.
     */
    private void updateCoinIntroduceData() {
        //资料，时间
        mIntroduceBinding.ciName
                .setRightText((TextUtils.isEmpty(mCoinEntity.getCn_name()) ? "" : mCoinEntity.getCn_name() + "、")
                        + (TextUtils.isEmpty(mCoinEntity.getCoin_name()) ? "" : mCoinEntity.getCoin_name() + "、")
                        + (TextUtils.isEmpty(mCoinEntity.getSymbol()) ? "" : mCoinEntity.getSymbol()));

        // A zero release time shows "--" instead of a date.
        if (mCoinEntity.getRelease_time() == 0) {
            mIntroduceBinding.ciTime.setRightText("--");
        } else {
            mIntroduceBinding.ciTime.setRightText(DateUtil.formatyMd(mCoinEntity.getRelease_time()));
        }

        //白皮书
        mWhitePaperUrl = mCoinEntity.getWhite_paper();
        // Without a white paper the row loses its icon, shows "--" and is disabled.
        if (TextUtils.isEmpty(mWhitePaperUrl)) {
            mIntroduceBinding.ciWhitePaper.setRightIcon(null);
            mIntroduceBinding.ciWhitePaper.setRightText("--");
            mIntroduceBinding.ciWhitePaper.setEnabled(false);
        } else {
            mIntroduceBinding.ciWhitePaper.setRightText(getString(R.string.white_paper));
            mIntroduceBinding.ciWhitePaper.setRightTextColor(mActivity.getResources().getColor(R.color.theme_color));
        }
        // Language setting 0 uses the entity's own description; setting 1 gets it from
        // handleCoinIntroduceInternational.
        if (ConfigManager.getLanguageSetting() == 0) {
            setDes(mCoinEntity.getDescription());
        }

        //供给量
        if (mCoinEntity.getAvailable_supply() == 0) {
            // Zero supply rows are hidden; a hidden max row also removes the divider under the
            // total row.
            mIntroduceBinding.ciAvaliableNum.setVisibility(View.GONE);
        } else {
            mIntroduceBinding.ciAvaliableNum.setRightText(TextUtil.formatThousands(mCoinEntity.getAvailable_supply(), 0) + " " + mSymbol);
        }
        if (mCoinEntity.getTotal_supply() == 0) {
            mIntroduceBinding.ciTotalNul.setVisibility(View.GONE);
        } else {
            mIntroduceBinding.ciTotalNul.setRightText(TextUtil.formatThousands(mCoinEntity.getTotal_supply(), 0) + " " + mSymbol);
        }
        if (mCoinEntity.getMax_supply() == 0) {
            mIntroduceBinding.ciMaxNul.setVisibility(View.GONE);
            mIntroduceBinding.ciTotalNul.setDividerEnabled(false);
        } else {
            mIntroduceBinding.ciMaxNul.setRightText(TextUtil.formatThousands(mCoinEntity.getMax_supply(), 0) + " " + mSymbol);
        }

        //相关链接
        mIntroduceBinding.ulOfficial.setData(mCoinEntity.getWebsites(), R.string.offical_web_site);
        // Each link list takes its URLs from the entity and a title string.
        mIntroduceBinding.ulQukuai.setData(mCoinEntity.getExplorer(), R.string.qukuaizhang_sym);
        mIntroduceBinding.ulStore.setData(mCoinEntity.getRepository(), R.string.store);
        mIntroduceBinding.ulForm.setData(mCoinEntity.getForum(), R.string.form);
    }

    /**
     * tab点击切换等
     */
    private void initTabListener(final MyTabLayout tabLayout1,
                                 final MyTabLayout tabLayout2, final View header) {
        // Keeps both tab bars in step: a change in either selects the same index in the other and
        // rebuilds the bottom section.
        if (tabLayout1 == null || tabLayout2 == null) {
            return;
        }

        tabLayout1.setOnIndexChangeListener(new MyTabLayout.OnIndexChangeListener() {
            @Override
            public void onIndexChange(int index, int lastIndex) {
                tabLayout2.setSelectIndex(index);
                updateBottomView(index);
            }
        });

        tabLayout2.setOnIndexChangeListener(new MyTabLayout.OnIndexChangeListener() {
            @Override
            public void onIndexChange(int index, int lastIndex) {
                tabLayout1.setSelectIndex(index);
                updateBottomView(index);
            }
        });

        // initListeners reruns on prev/next, so old scroll listeners are cleared before a new one
        // is added.
        mBinding.rvDetail.clearOnScrollListeners();
        mBinding.rvDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //         实际top<-的间距               可以容纳的间距
                if (header.getTop() <= -tabLayout1.getTop()) {
                    // The pinned tab bar appears once the header has scrolled up by at least the
                    // inner tab bar's offset. Example: inner bar at 600px shows the pinned bar
                    // when the header's top reaches −600.
                    mBinding.llTop.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llTop.setVisibility(View.GONE);
                }

                updateAppbarBottom();
            }
        });


    }

    /**
     * 更新标题栏底部
     */

    @SuppressLint("SetTextI18n")
    public void updateAppbarBottom() {
        // Shows the symbol or exchange name until the header scrolls more than 75dp up, then the
        // live price and change in the rise or fall colour.
        if (mType == TYPE_COIN) {
            if (mHeaderDetailCoinBinding.getRoot().getTop() > -DisplayUtil.dp2px(mActivity, 75)) {
                mBinding.tvAppbarBottom.setTextColor(getResources().getColor(R.color.text_weak));
                mBinding.tvAppbarBottom.setText(mSymbol);
            } else {
                if (mCoinEntity == null) {
                    return;
                }

                int colorRise = ConfigManager.getRiseColor(mActivity);
                int colorFall = ConfigManager.getFallColor(mActivity);
                int color = 0;

                // Coins follow mPercentParam; pairs always use today's change.
                if (mPercentParam.equals("24h")) {//点击涨跌幅
                    color = mCoinEntity.getPercent_change_24h() >= 0 ? colorRise : colorFall;
                    mBinding.tvAppbarBottom.setText(CoinPriceManager
                            .getAmountAndUnit(mCoinEntity.getPrice_usd(), mPriceUnit)[0] + " " +
                            (mCoinEntity.getPercent_change_24h() >= 0 ? "+" : "") +
                            TextUtil.formatThousands(mCoinEntity.getPercent_change_24h() * 100) + "%");
                } else {
                    color = mCoinEntity.getPercent_change_today() >= 0 ? colorRise : colorFall;
                    mBinding.tvAppbarBottom.setText(CoinPriceManager
                            .getAmountAndUnit(mCoinEntity.getPrice_usd(), mPriceUnit)[0] + " " +
                            (mCoinEntity.getPercent_change_today() >= 0 ? "+" : "") +
                            TextUtil.formatThousands(mCoinEntity.getPercent_change_today() * 100) + "%");
                }

                mBinding.tvAppbarBottom.setTextColor(color);
            }
        } else {
            if (mHeaderDetailPairBinding.getRoot().getTop() > -DisplayUtil.dp2px(mActivity, 75)) {
                mBinding.tvAppbarBottom.setTextColor(getResources().getColor(R.color.text_weak));
                mBinding.tvAppbarBottom.setText(mExchangeName);
            } else {
                if (mPairEntity == null) {
                    return;
                }

                int colorRise = ConfigManager.getRiseColor(mActivity);
                int colorFall = ConfigManager.getFallColor(mActivity);
                int color = 0;
                color = mPairEntity.getPercentChangeToday() >= 0 ? colorRise : colorFall;
                mBinding.tvAppbarBottom.setTextColor(color);

                // In the quote asset the raw price is written as is, followed by the absolute
                // change and percent; other units show the converted price and percent only.
                if (mPriceUnit.equals(mQuoteSymbol)) {
                    double changeValue = mPairEntity.getPrice() / (1 + mPairEntity.getPercentChangeToday()) * mPairEntity.getPercentChangeToday();
                    mBinding.tvAppbarBottom.setText(mPairEntity.getPrice() + " " + mPairEntity.getQuoteSymbol() + " " + (changeValue >= 0 ? "+" : "") +
                            TextUtil.formatThousands(changeValue).replaceAll(",", "") + " " +
                            (mPairEntity.getPercentChangeToday() >= 0 ? "+" : "") +
                            TextUtil.formatThousands(mPairEntity.getPercentChangeToday() * 100) + "%");
                } else {
                    mBinding.tvAppbarBottom.setText(
                            CoinPriceManager.getAmountAndUnit(mPairEntity.getPriceUsd(), mPriceUnit)[0] + " " +
                                    (mPairEntity.getPercentChangeToday() >= 0 ? "+" : "") +
                                    TextUtil.formatThousands(mPairEntity.getPercentChangeToday() * 100) + "%");
                }
            }
        }
    }

    /**
     * 更新自选框
     */

    private void updateOptionView() {
        // A filled star with the added label when the item is a favourite, an outline star with
        // the add label otherwise; bounds must be set because setCompoundDrawables does not size
        // drawables.
        if (mIsOption) {
            Drawable leftDrawable = mActivity.getResources().getDrawable(R.drawable.ico_star_black_fill);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            mBinding.tvOption.setCompoundDrawables(null, leftDrawable, null, null);
            mBinding.tvOption.setText(getString(R.string.coin_detail_bottom_set_option));

        } else {
            Drawable leftDrawable = mActivity.getResources().getDrawable(R.drawable.ico_star);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            mBinding.tvOption.setCompoundDrawables(null, leftDrawable, null, null);
            mBinding.tvOption.setText(getString(R.string.coin_detail_bottom_add_option));
        }
    }

    private void subscribeSocket() {
        // With neither a coin id nor an exchange id there is nothing to subscribe to.
        if (TextUtils.isEmpty(mCoinId) && TextUtils.isEmpty(mExchangeId)) {
            return;
        }
        // The previous subscription is dropped first, so switching items does not keep listening
        // to the old one.
        SocketManager.unSubscribeCoin();
        // Copied on the calling thread because the subscription runs on a separate thread while
        // the socket handler may swap rows in the original.
        final List<CoinDetailBottomEntity> marketRows = new ArrayList<>(mCoinMarketData);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mType == TYPE_COIN) {

                    List<String> coinIdList = new ArrayList<>();
                    coinIdList.add(mCoinId);
                    SocketManager.subscribeCoinList(coinIdList);

                } else {

                    List<SocketPairEntity> pairEntityList = new ArrayList<>();
                    SocketPairEntity pairEntity = new SocketPairEntity(mBaseSymbol, mQuoteSymbol, mExchangeId);
                    pairEntityList.add(pairEntity);
                    SocketManager.subscribePairList(pairEntityList);
                }

                // Every market row's pair is also subscribed so that row prices update. The rows
                // are copied before this thread starts and stay empty until handleCoinMarket fills them.
                List<SocketPairEntity> pairs = new ArrayList<>();
                for (CoinDetailBottomEntity entity : marketRows) {
                    MarketEntity marketEntity = (MarketEntity) entity;
                    SocketPairEntity pairEntity = new SocketPairEntity(marketEntity.getBaseAssets(),
                            marketEntity.getQuoteAssets(), marketEntity.getExchangeId());
                    pairs.add(pairEntity);
                }

                // No row pairs are subscribed before the market rows arrive; handleCoinMarket
                // calls this method again once they do.
                if (pairs.size() > 0) {
                    SocketManager.subscribePairList(pairs);
                }
            }
        }).start();
    }


    private void handleMarketDataSocket(int position, MarketEntity finalEntity) {
        // Row views exist only while the markets tab shows rows.
        if (mTypeBottom != TYPE_BOTTOM_MARKET) {
            return;
        }

        RecyclerView.LayoutManager layoutManager2 = mBinding.rvDetail.getLayoutManager();
        LinearLayoutManager layoutManager = (LinearLayoutManager) layoutManager2;
        if (mType == TYPE_COIN) {
            // Row index plus the header count gives the adapter position: 4 headers on coin pages,
            // 3 on pair pages. For rows scrolled off screen findViewByPosition returns null.
            View itemView = layoutManager.findViewByPosition(position + 4);
            mInnerAdapter.renderMarketChange(itemView, finalEntity);
        } else {
            View itemView = layoutManager.findViewByPosition(position + 3);
            mInnerAdapter.renderMarketChange(itemView, finalEntity);
        }
    }

    @android.support.annotation.NonNull
    private String updatePriceUnitStr() {
        // Coin caption: symbol and unit plus the 24h or today label chosen by mPercentParam.
        String priceUnitStr = getString(R.string.coin_detail_coin_top_introduce, mSymbol, mPriceUnit);

        if (mPercentParam.equals("24h")) {
            priceUnitStr += " " + getString(R.string.detail_change_24h);
        } else {
            priceUnitStr += " " + getString(R.string.detail_change_today);
        }
        return priceUnitStr;
    }

    private void changeCoinOrPair() {
        // Switches the page to the item at mPosition and rebuilds it; pending requests in
        // mCompositeDisposable are disposed first so late replies for the old item are dropped.
        if (mNowList != null && mNowList.size() > mPosition) {
            if (mCompositeDisposable != null) {
                mCompositeDisposable.dispose();
            }
            MarketEntity entity = mNowList.get(mPosition);
            // Coin type 0 means coin; any other value is handled as a pair.
            if (entity.getCoinType() == 0) {
                mType = TYPE_COIN;
                mCoinId = entity.getCoin_id();
            } else {//是交易对
                mType = TYPE_PAIR;

                // A page priced in the old quote asset keeps quote pricing: from BTC/USDT in USDT
                // to ETH/BTC, the unit becomes BTC.
                boolean changeQuote = mPriceUnit.equals(mQuoteSymbol);

                mBaseSymbol = entity.getBaseAssets();
                mExchangeId = entity.getExchangeId();
                mQuoteSymbol = entity.getQuoteAssets();
                if (changeQuote) {
                    mPriceUnit = mQuoteSymbol;
                }
            }
            // Same order as the first setup: views, then listeners that use the new header, then
            // data requests.
            initViews();
            initListeners();
            getData();
        } else {
            return;
        }
    }

    private void share() {
        // Coin pages scroll to position 1 before capture, and both result paths scroll back to the
        // top.
        if (mType == TYPE_COIN) {
            mBinding.rvDetail.scrollToPosition(1);
        }
        showLoadingIndicator();
        //加入时间
        String time = DateUtil.formatyMdHms(System.currentTimeMillis());
        mShareHeaderCoinBinding.tvTime.setText(time);
        // Posting to the time view defers the capture until the new time text has been laid out.
        mShareHeaderCoinBinding.tvTime.post(new Runnable() {
            @Override
            @SuppressLint("CheckResult")
            public void run() {
                // The bitmap is built on a new thread and shared on the main thread; the loading
                // indicator is hidden on success and on error.
                Observable
                        .create(new ObservableOnSubscribe<Bitmap>() {
                            @Override
                            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                                Bitmap bitmap = null;
                                if (mType == TYPE_COIN) {
                                    bitmap = ShareManager.getViewBitmap(mBinding.llShareHeader,
                                            mHeaderDetailCoinBinding.llShareContent,
                                            mBinding.llShareTab,
                                            mFundsBinding.llFundRoot,
                                            mBinding.llShareFoot);

                                } else {
                                    bitmap = ShareManager.getViewBitmap(mBinding.llShareHeader,
                                            mHeaderDetailPairBinding.llShareContent,
                                            mBinding.llShareTab,
                                            mFundsBinding.llFundRoot,
                                            mBinding.llShareFoot);

                                }
                                e.onNext(bitmap);
                                e.onComplete();
                            }
                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                hideLoadingIndicator();
                                mBinding.rvDetail.scrollToPosition(0);
                                ShareManager.shareBitmap(mActivity, bitmap);

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadingIndicator();
                                mBinding.rvDetail.scrollToPosition(0);
                                Log.e("err", String.valueOf(throwable.getMessage()));
                            }
                        });
            }
        });
    }

    private void showUnitDialog() {

        // Built once as a full-width bottom sheet without a title and reused afterwards.
        if (mUnitDialog == null) {
            mUnitDialog = new Dialog(mActivity);
            //去除头部
            mUnitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mUnitDialog.setContentView(mUnitBinding.getRoot());
            mUnitDialog.setCancelable(true);

            //dialog相关属性
            Window window = mUnitDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

        }
        mUnitDialog.show();
    }

    private void initUnitDialog() {

        // Resets all three rows to the normal colour, then highlights the selected one and updates
        // the unit button text.
        mUnitBinding.tvCny.setTextColor(mActivity.getResources().getColor(R.color.color_blue));
        mUnitBinding.tvUsd.setTextColor(mActivity.getResources().getColor(R.color.color_blue));
        mUnitBinding.tvUnitOriginal.setTextColor(mActivity.getResources().getColor(R.color.color_blue));

        // On first use the position is derived from mPriceUnit: "CNY" → 0, "USD" → 1, anything
        // else → 2.
        if (mUnitSelectPosition == -1) {//初始化
            String priceUnit = mPriceUnit;

            switch (priceUnit) {
                case "CNY":
                    mUnitBinding.tvCny.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                    mBinding.tvUnitChange.setText(R.string.unit_des_cny);

                    //设置单位选择
                    mUnitSelectPosition = 0;
                    break;
                case "USD":
                    mUnitBinding.tvUsd.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                    mBinding.tvUnitChange.setText(R.string.unit_des_usd);
                    //设置单位选择
                    mUnitSelectPosition = 1;
                    break;

                default:
                    mUnitBinding.tvUnitOriginal.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                    mBinding.tvUnitChange.setText(getString(R.string.unit_original));
                    //设置单位选择
                    mUnitSelectPosition = 2;
                    break;
            }
        }

        switch (mUnitSelectPosition) {
            case 0:
                mUnitBinding.tvCny.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                mBinding.tvUnitChange.setText(R.string.unit_des_cny);
                break;
            case 1:
                mUnitBinding.tvUsd.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                mBinding.tvUnitChange.setText(R.string.unit_des_usd);
                break;

            default:
                mUnitBinding.tvUnitOriginal.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
                mBinding.tvUnitChange.setText(getString(R.string.unit_original));
                break;
        }
    }

    /**
     * Builds the expand/collapse text. With the more label it shows the short text, "..." and the
     * label; with any other label the full text and the label. Only the trailing label is
     * clickable, and a click rebuilds the text with the opposite label.
     */
    private SpannableString getSpanStr(final TextView tv, final String str2,
                                       final String longSrtss, final String clickStr) {

        String str = str2 + "..." + clickStr;

        if (!clickStr.equals(getString(R.string.more))) {
            str = longSrtss + clickStr;
        }
        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(str);
        sp.setSpan(new NoLineClickSpan("#2E7DE6") {
            @Override
            public void onClick(View view) {
                String tempStr = getString(R.string.more);

                if (clickStr.equals(getString(R.string.more))) {
                    tempStr = getString(R.string.collapse);
                }
                tv.setText(getSpanStr(tv, str2, longSrtss, tempStr));
            }
        }, str.length() - clickStr.length(), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return sp;
    }

    private String getHelpUrl(String url) {
        // Language setting 1 selects the zh-cn help folder; every other value selects en-us.
        if (ConfigManager.getLanguageSetting() != 1) {
            return "https://static.coindata.example/app/data/en-us/" + url + ".html";
        } else {
            return "https://static.coindata.example/app/data/zh-cn/" + url + ".html";
        }
    }

    /**
     * Default until initViews reads the stored choice.
     */
    private String mPercentParam = "24h";
    /**
     * Taken from AppCfg when the page is created; the unit buttons and pair settings change it
     * later.
     */
    private String mPriceUnit = AppCfg.mPriceUnit;//人民币还是美元等
    /**
     * Read from a stored setting in initParams with default 1.
     */
    private int mSocketRate;
}
