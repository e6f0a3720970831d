/*
 * Shows one scrolling list of market rows in one of four modes: the user's followed items, the
 * market-cap ranking, the trading pairs of one coin, or the pairs of one exchange. setType must
 * run before the views are built; the presenter then fills mData (and mFullData in market mode),
 * and handleCoinDataChange copies the first 20-row page into mRealData, which the adapters
 * display, with load-more appending further pages. Header taps change the sort and ask the
 * presenter to re-sort. Socket events feed live prices into single rows, while setWs and
 * setWsCoinsPairs keep the socket subscribed to the rows worth updating. In market mode, a
 * landscape table can be lifted into its own window and has its own sort state.
 */
package com.torsalix.x_token.ui.view.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.ui.widget.pullpush.adapter.HeaderAndFooterWrapper;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.framework.utils.DateUtil;
import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.DialogShareBinding;
import com.torsalix.x_token.databinding.FooterHomeListOptionBinding;
import com.torsalix.x_token.databinding.FragmentHomeListBinding;
import com.torsalix.x_token.databinding.HeaderHomeListCoinBinding;
import com.torsalix.x_token.databinding.HeaderHomeListExchangeBinding;
import com.torsalix.x_token.databinding.HeaderHomeListMarketBinding;
import com.torsalix.x_token.databinding.HeaderHomeListOptionBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.OptionEntity;
import com.torsalix.x_token.entity.SectionEntity;
import com.torsalix.x_token.entity.SocketPairEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.manager.ShareManager;
import com.torsalix.x_token.manager.SocketManager;
import com.torsalix.x_token.ui.BaseFragment;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.main.adapter.CoinMarketAdapter;
import com.torsalix.x_token.ui.view.main.adapter.LeftNameAdapter;
import com.torsalix.x_token.ui.view.main.adapter.MarketAdapter;
import com.torsalix.x_token.ui.view.main.adapter.OptionAdapter;
import com.torsalix.x_token.ui.view.main.contract.HomeListContract;
import com.torsalix.x_token.ui.view.main.presenter.HomeListPresenter;
import com.torsalix.x_token.ui.view.platform.adapter.ExchangePairAdapter;
import com.torsalix.x_token.ui.widgt.PriceFrameLayout;
import com.torsalix.x_token.ui.widgt.PriceTextView;
import com.torsalix.x_token.util.bus.AppEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The presenter reads and writes this fragment's lists through the contract getters and calls back
 * into handleCoinDataChange and handleDataOfPosition. initViews must run before initListeners,
 * because initListeners attaches click handlers to the adapter that initViews creates.
 */
public class HomeListFragment extends BaseFragment implements HomeListContract.View, View.OnClickListener {

    private FragmentHomeListBinding mBinding;

    private String mId; // platformId 或者 coinId
    private String mExchangeName = ""; //  交易所的名称,用于查询
    private String mSymbol;
    private HomeType mType;     // 页面类型
    private boolean mNeedRefresh = false;   // 是否需要刷新页面
    private OrderType mOrderType;   // 排序的类型
    private OrderValue mOrderValue; // 排序的变量
    /**
     * Right-hand value columns of the landscape table in market mode; it is built on
     * mRealFullData.
     */
    private MarketAdapter mFullInnerAdapter;
    /**
     * Left-hand name column of the landscape table; it shares mRealFullData with
     * mFullInnerAdapter, so both columns list the same rows in the same order.
     */
    private LeftNameAdapter mNameAdapter;

    /**
     * Every row the presenter returned for the portrait list; item clicks, load-more paging and
     * socket lookups all index into this list, not into the displayed page.
     */
    private List<MarketEntity> mData = new ArrayList<>();
    /**
     * Rows for the landscape table in market mode, filled by the presenter through
     * getFullDataSource.
     */
    private List<MarketEntity> mFullData = new ArrayList<>();
    /**
     * Rows added per page, both on the first load and on each load-more.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Handed to the presenter through getBackUpDataSource; nothing in this fragment reads it.
     */
    private List<MarketEntity> mBackUpData = new ArrayList<>();
    /**
     * The displayed prefix of mData that mInnerAdapter is bound to; it holds whole pages of mData
     * in order until the last, shorter page.
     */
    private List<MarketEntity> mRealData = new ArrayList<>();
    /**
     * Backing list of both landscape adapters; each successful load clears it and refills it with
     * all of mFullData.
     */
    private List<MarketEntity> mRealFullData = new ArrayList<>();


    // //////////////////////////////////////////////////////////////////////////
    //
    // Pars && Widget
    //
    // //////////////////////////////////////////////////////////////////////////

    /*Presenter*/
    @Inject
    HomeListPresenter mPresenter;

    /**
     * Wraps mInnerAdapter so a footer can be added; every notifyDataSetChanged goes through this
     * wrapper, and its item count bounds the positions accepted by handleDataOfPosition.
     */
    private HeaderAndFooterWrapper mAdapter;

    /**
     * Its concrete class is fixed by mType in initAdapter, and the casts in onAppEvent and
     * handleDataOfPosition depend on that mapping.
     */
    private BaseAdapter mInnerAdapter;
    /**
     * Reloaded from stored settings whenever SOCKET_DURATION_CHANGE arrives.
     */
    private int mSocketRate = AppCfg.mDefaultSocketDuration;
    /**
     * Becomes true after the first successful load, so that RATE_CHANGE does not redraw an adapter
     * that has never been filled.
     */
    private boolean mHasRenderFirst = false;
    /**
     * Tracks setUserVisibleHint; only the visible page takes over the shared socket subscription
     * on WS_OPEN and SOCKET_DURATION_CHANGE.
     */
    private boolean mIsVisible = false;

    public static HomeListFragment newInstance() {
        return new HomeListFragment();
    }

    /**
     * Setting the same type again changes nothing and keeps the current sort. A new type marks the
     * page for rebuilding and resets the sort: market mode starts by cap, largest first, and the
     * other modes start unsorted.
     */
    public void setType(HomeType type) {
        if (mType != type) {
            mNeedRefresh = true;
            mType = type;
            switch (type) {
                case TYPE_OPTION:
                    mOrderValue = OrderValue.NONE;
                    mOrderType = OrderType.NONE;
                    break;
                case TYPE_MARKET:
                    mOrderValue = OrderValue.CAP;
                    mOrderType = OrderType.BIG_TO_SMALL;
                    break;
                case TYPE_COIN:
                    mOrderValue = OrderValue.NONE;
                    mOrderType = OrderType.NONE;
                    break;
                case TYPE_EXCHANGE:
                    mOrderValue = OrderValue.NONE;
                    mOrderType = OrderType.NONE;
                    break;

            }
        }
    }

    /**
     * Sent with every presenter request and given to CoinMarketAdapter as the base coin. In coin
     * mode it is also compared with the ids of HOME_SOCKET_SUB events and with each row's base
     * coin in socket updates, so it should be non-null there.
     */
    public void setId(String id) {
        this.mId = id;
    }


    /**
     * Sent with every presenter request; in exchange mode HOME_SOCKET_SUB events are matched
     * against it.
     */
    public void setExchangeName(String exchange_name) {
        this.mExchangeName = exchange_name;
    }

    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }

    // 判断该界面是否显示出来了。
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Does nothing until mInit is set. If the type changed since the last build, the page is
        // rebuilt and reloaded. Otherwise it only resubscribes its top rows, because the other
        // pages share the socket and may have replaced the subscription.
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (mIsVisible){
            if (mInit && mNeedRefresh){
                initViews();
                initListeners();
                getData();
                mNeedRefresh = false;
            } else if (mInit){
                setWs();
            }
        }
    }

    @Override
    protected void initInject() {
        // Fills mPresenter; it has to run before getPresenter is read.
        getFragmentComponent().inject(this);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected View initBinding() {
        // Casts the base class's binding to this layout. It also inflates the share dialog's
        // binding once; every long-press then reuses that binding and replaces its text and
        // listeners.
        mBinding = (FragmentHomeListBinding) mViewDataBinding;
        mBinding.setClick(this);

        mShareBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.dialog_share, null, false);
        mShareBinding.setClick(this);

        return mBinding.getRoot();
    }

    @Override
    public void initParams() {
        // Loads the socket duration and the percent window from stored settings. The window
        // defaults to "24h", and every check in this class compares it with "24h" alone, so any
        // other value means "today".
        mSocketRate = SPUtil.getIntPub("16",
                AppCfg.mDefaultSocketDuration);
        mMarketPercentParams = SPUtil.getStringPub("18",
                "24h");
        // Analytics page start; market mode reports "MarketCapList", other modes keep mTCAgenStr's
        // default, and onDestroy ends the same name.
        if (mType != null) {
            if (mType == HomeType.TYPE_MARKET)
                mTCAgenStr = "MarketCapList";
            TCAgent.onPageStart(mActivity, mTCAgenStr);
        }
    }

    @Override
    public void initViews() {
        // Clears the flag first, so a rebuild started from setUserVisibleHint is not repeated.
        mNeedRefresh = false;

        // Without a type the page cannot choose a header or adapter, so it reopens the main screen
        // and closes this activity.
        if (mType == null) {
            MainActivity.launch(mActivity);
            mActivity.finish();
            return;
        }

        // getHeaderView returns a view for all four types, so this branch covers every valid mode.
        View header = getHeaderView();
        if (header != null) {
            mBinding.flHeaderContainer.removeAllViews();
            mBinding.flHeaderContainer.addView(header);

            mBinding.srlMarket.setEnableRefresh(true);
            mBinding.srlMarket.setEnableLoadMore(true);
            // Must come before the wrapper is built, since it creates the mInnerAdapter that the
            // wrapper wraps.
            initAdapter();
            mBinding.rvCoinMarket.setLayoutManager(new LinearLayoutManager(mActivity));


            // A new wrapper is made on each rebuild, so a footer from a previous type is not
            // carried over.
            mAdapter = new HeaderAndFooterWrapper(mInnerAdapter);
            mBinding.rvCoinMarket.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // The footer's add button sends every row of mData, not only the rows currently
            // shown, to SearchActivity as JSON. A row whose type is neither 0 nor 1 is sent as an empty
            // OptionEntity.
            if (mType == HomeType.TYPE_OPTION) {
                FooterHomeListOptionBinding footerBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.footer_home_list_option, mBinding.rvCoinMarket, false);
                mAdapter.addFootView(footerBinding.getRoot());
                footerBinding.tvAddOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!mApp.isLogin()) {
                            LoginAndRegisterActivity.launch(mActivity, 0);
                            return;
                        }
                        List<OptionEntity> list = new ArrayList<>();
                        for (MarketEntity entity : mData) {
                            OptionEntity option = new OptionEntity();
                            if (entity.getCoinType() == 0) {
                                option.setSymbol(entity.getSymbol());
                                option.setType("coin");
                                option.setCoin_id(entity.getCoin_id());
                            } else if (entity.getCoinType() == 1) {
                                option.setType("ticker");
                                option.setBase_assets(entity.getBaseAssets());
                                option.setQuote_assets(entity.getQuoteAssets());
                                option.setBase_coin_id(entity.getBaseCoinId());
                                option.setQuote_coin_id(entity.getQuoteCoinid());
                                option.setExchange_id(entity.getExchangeId());
                            }
                            list.add(option);
                        }
                        String json = JSON.toJSONString(list);
                        SearchActivity.launch(mActivity, 4, json, true);
                    }
                });
            }

            // Only market mode has the landscape table; both of its columns get their own adapters
            // and layout managers, and initFullScreen links their scrolling.
            if (mType == HomeType.TYPE_MARKET) {
                initWindow();
                initFullScreen();
                mBinding.rvLeft.setAdapter(mNameAdapter);
                mBinding.rvRight.setAdapter(mFullInnerAdapter);
                mBinding.rvRight.setLayoutManager(new LinearLayoutManager(mActivity));
                mBinding.rvLeft.setLayoutManager(new LinearLayoutManager(mActivity));
            }

            // Refreshes the price label on the header for the current unit; the next line does the
            // same for the landscape table's label.
            changeLabelPrice();
            mBinding.tvPrice.setText(getString(R.string.label_price, CoinPriceManager.getUnitSymbol(AppCfg.mPriceUnit)));
        }
    }

    @Override
    public void initListeners() {
        // Without a type, initViews returned before creating mInnerAdapter, so the listeners are
        // not attached.
        if (mType == null)
            return;
        // Once a scroll settles, the subscription is moved to the rows now on screen, so updates
        // are not spent on rows scrolled away.
        mBinding.rvCoinMarket.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setWsCoinsPairs();
                }
            }
        });
        // Pull-to-refresh, and also getData through autoRefresh; the request carries the current
        // sort, id and exchange name, and the result comes back through handleCoinDataChange.
        mBinding.srlMarket.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getData(mType, mOrderType, mOrderValue, mId, mExchangeName);
            }
        });
        mBinding.srlMarket.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Appends the next slice of mData after a 500 ms delay. With 45 rows and 20 shown,
                // the gap of 25 is over 20, so rows 20 to 39 are added and load-more stays on. The
                // next gap is 5, so 5 rows are added and load-more turns off. A gap of exactly 20
                // adds 20 and keeps load-more on; the following call then adds 0 and turns it off.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int remain = 0;
                        int needAdd = 0;
                        if (mData.size() - mRealData.size() > PAGE_SIZE) {
                            remain = PAGE_SIZE;
                        } else {
                            remain = mData.size() - mRealData.size();
                        }
                        needAdd = remain;
                        if (needAdd != PAGE_SIZE) {
                            mBinding.srlMarket.setEnableLoadMore(false);
                        }
                        int start = mRealData.size();
                        for (int i = start; i < start + needAdd; i++) {
                            mRealData.add(mData.get(i));
                            if (mType == HomeType.TYPE_MARKET) {
                                mRealFullData.add(mFullData.get(i));
                            }
                        }
                        mBinding.srlMarket.finishLoadMore();
                        mAdapter.notifyDataSetChanged();
                    }
                }, 500);
            }
        });
        // Detail receives all of mData with the tapped index, so it can move through the rows; the
        // last argument is 0 for coin rows and 1 for any other row type.
        mInnerAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                if (mData.get(position).getCoinType() == 0) {
                    DetailActivity.launch(mActivity, mData, position, 0);
                } else {
                    DetailActivity.launch(mActivity, mData, position, 1);
                }
            }
        });
        // Long-press opens the shared dialog for one row: a follow or unfollow action and a text
        // to share. Both are built here, because the dialog binding is shared and must be
        // re-filled for each row.
        mInnerAdapter.setOnItemLongClickListener(new BaseAdapter.onItemLongClickListener() {
            @Override
            public void onLongClick(View view, int position) {
                MarketEntity entity = mRealData.get(position);
                String info = "";
                String follow = getString(R.string.follow);
                // 币与交易对的分享
                String text = "";
                // Pair row: the exchange name comes from exchangeNameCn only when the language
                // setting is 1 and that field is non-empty; otherwise it is exchangeName.
                if (entity.getCoinType() == 1) {
                    String exchangeName = entity.getExchangeName();
                    if (ConfigManager.getLanguageSetting() == 1) {
                        if (TextUtils.isEmpty(entity.getExchangeNameCn())) {
                            exchangeName = entity.getExchangeName();
                        } else {
                            exchangeName = entity.getExchangeNameCn();
                        }
                    }
                    info = exchangeName + "," + entity.getBaseAssets() + "/" + entity.getQuoteAssets();
                    // Share text for a pair: pair and exchange, native price, price in the chosen
                    // unit, today's change, the current time and a closing line. A change of
                    // 0.0523 becomes 5.23 after the multiply by 100 and is shown as "5.23%".
                    text = entity.getBaseAssets() + "/" + entity.getQuoteAssets() + " ◉ " + exchangeName
                            + "\n" + "👉 " + entity.getPrice()
                            + "\n" + "👉 " + CoinPriceManager.getUnitSymbol(AppCfg.mPriceUnit) + CoinPriceManager.getAmountAndUnit(entity.getPrice_usd())[0] + "\n"
                            + "👉 " + TextUtil.formatThousands(entity.getPercent_change_today() * 100) + "% " + "\n\n"
                            + DateUtil.formatyMdHms(System.currentTimeMillis())
                            + "\n" + "More: https://quotes.example";
                } else if (entity.getCoinType() == 0) {
                    // Share text for a coin. Its percent follows the same 24h-or-today window as
                    // the list, so the shared figure matches what the row showed.
                    info = getString(R.string.section_global) + "," + entity.getSymbol();
                    text = entity.getSymbol() + " ◎ " + entity.getName()
                            + "\n" + "👉 " + CoinPriceManager.getUnitSymbol(AppCfg.mPriceUnit) + CoinPriceManager.getAmountAndUnit(entity.getPrice_usd())[0] + "\n"
                            + "👉 " + TextUtil.formatThousands((mMarketPercentParams.equals("24h") ? entity.getPercent_change_24h() : entity.getPercent_change_today()) * 100) + "%" + "\n" + "\n"
                            + DateUtil.formatyMdHms(System.currentTimeMillis())
                            + "\n" + getString(R.string.more) + ": https://quotes.example";
                }
                // Decided once when the dialog opens and captured by the follow listener, so a tap
                // acts on the state the label showed.
                boolean isOption = judgeIsOption(entity);
                if (isOption) {
                    follow = getString(R.string.un_follow);
                }
                mShareBinding.tvFollow.setText(follow);
                mShareBinding.tvInfo.setText(info);
                mShareBinding.tvFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A guest is sent to log in, and the dialog is closed so that it is not
                        // left open behind the login screen.
                        if (!mApp.isLogin()) {
                            LoginAndRegisterActivity.launch(mActivity, 0);
                            mShareDialog.dismiss();
                            return;
                        }
                        if (isOption) {
                            mPresenter.delOption(entity);
                        } else {
                            mPresenter.addOption(entity);
                        }
                        mShareDialog.dismiss();
                    }
                });
                // A final copy is needed because the anonymous listener below captures it.
                final String shareText = text;
                mShareBinding.tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareManager.shareText(mActivity, getString(R.string.app_name), shareText);
                        mShareDialog.dismiss();
                    }
                });
                showDialog();
            }
        });

        // The landscape columns open details from mFullData, whose order can differ from the
        // portrait list after the separate full-screen sort.
        if (mType == HomeType.TYPE_MARKET) {
            mNameAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View view, int position) {
                    DetailActivity.launch(mActivity, mFullData, position, 0);
                }
            });
            mFullInnerAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View view, int position) {
                    DetailActivity.launch(mActivity, mFullData, position, 0);
                }
            });
        }
    }

    @Override
    public void getData() {
        // autoRefresh fires the refresh listener attached in initListeners, so this only loads
        // data after initListeners has run.
        if (mType == null)
            return;
        mBinding.srlMarket.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        // Handles the close button and the column headers of the landscape table. changeType sets
        // the new direction first; each case then puts an up arrow for ascending or a down arrow
        // for descending on the column it handled.
        switch (v.getId()) {
            case R.id.iv_close:
                if (mIsFullScreen) {
                    normalScreen();
                }
                break;
            case R.id.ll_price:
                changeType(OrderValue.PRICE);
                if (mFullOrderType == OrderType.SMALL_TO_BIG) {
                    mBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_up);
                } else if (mFullOrderType == OrderType.BIG_TO_SMALL) {
                    mBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_down);
                }
                break;
            case R.id.ll_vol_24:
                changeType(OrderValue.VOLUME_USD_24);
                if (mFullOrderType == OrderType.SMALL_TO_BIG) {
                    mBinding.ivSortingVol24.setImageResource(R.drawable.ico_sorting_up);
                } else if (mFullOrderType == OrderType.BIG_TO_SMALL) {
                    mBinding.ivSortingVol24.setImageResource(R.drawable.ico_sorting_down);
                }
                break;
            case R.id.ll_deal_vol_24:
                changeType(OrderValue.VOLOUM_24);
                if (mFullOrderType == OrderType.SMALL_TO_BIG) {
                    mBinding.ivSortingDealVol24.setImageResource(R.drawable.ico_sorting_up);
                } else if (mFullOrderType == OrderType.BIG_TO_SMALL) {
                    mBinding.ivSortingDealVol24.setImageResource(R.drawable.ico_sorting_down);
                }
                break;
            case R.id.ll_high:
                changeType(OrderValue.HIGHEST);
                if (mFullOrderType == OrderType.SMALL_TO_BIG) {
                    mBinding.ivSortingHigh.setImageResource(R.drawable.ico_sorting_up);
                } else if (mFullOrderType == OrderType.BIG_TO_SMALL) {
                    mBinding.ivSortingHigh.setImageResource(R.drawable.ico_sorting_down);
                }
                break;
            case R.id.ll_low:
                changeType(OrderValue.LOWEST);
                if (mFullOrderType == OrderType.SMALL_TO_BIG) {
                    mBinding.ivSortingLow.setImageResource(R.drawable.ico_sorting_up);
                } else if (mFullOrderType == OrderType.BIG_TO_SMALL) {
                    mBinding.ivSortingLow.setImageResource(R.drawable.ico_sorting_down);
                }
                break;
            case R.id.ll_net_inflow:
                changeType(OrderValue.NET_IN);
                if (mFullOrderType == OrderType.SMALL_TO_BIG) {
                    mBinding.ivSortingNetInflow.setImageResource(R.drawable.ico_sorting_up);
                } else if (mFullOrderType == OrderType.BIG_TO_SMALL) {
                    mBinding.ivSortingNetInflow.setImageResource(R.drawable.ico_sorting_down);
                }
                break;
            case R.id.ll_inflow:
                changeType(OrderValue.IN);
                if (mFullOrderType == OrderType.SMALL_TO_BIG) {
                    mBinding.ivSortingInflow.setImageResource(R.drawable.ico_sorting_up);
                } else if (mFullOrderType == OrderType.BIG_TO_SMALL) {
                    mBinding.ivSortingInflow.setImageResource(R.drawable.ico_sorting_down);
                }
                break;
            case R.id.ll_outflow:
                changeType(OrderValue.OUT);
                if (mFullOrderType == OrderType.SMALL_TO_BIG) {
                    mBinding.ivSortingOutflow.setImageResource(R.drawable.ico_sorting_up);
                } else if (mFullOrderType == OrderType.BIG_TO_SMALL) {
                    mBinding.ivSortingOutflow.setImageResource(R.drawable.ico_sorting_down);
                }
                break;
            case R.id.ll_1h:
                changeType(OrderValue.PERCENT_1H);
                if (mFullOrderType == OrderType.SMALL_TO_BIG) {
                    mBinding.ivSorting1h.setImageResource(R.drawable.ico_sorting_up);
                } else if (mFullOrderType == OrderType.BIG_TO_SMALL) {
                    mBinding.ivSorting1h.setImageResource(R.drawable.ico_sorting_down);
                }
                break;
            case R.id.ll_24h:
                changeType(OrderValue.PERCENT_24H);
                if (mFullOrderType == OrderType.SMALL_TO_BIG) {
                    mBinding.ivSorting24h.setImageResource(R.drawable.ico_sorting_up);
                } else if (mFullOrderType == OrderType.BIG_TO_SMALL) {
                    mBinding.ivSorting24h.setImageResource(R.drawable.ico_sorting_down);
                }
                break;
            case R.id.ll_7d:
                changeType(OrderValue.PERCENT_7D);
                if (mFullOrderType == OrderType.SMALL_TO_BIG) {
                    mBinding.ivSorting7d.setImageResource(R.drawable.ico_sorting_up);
                } else if (mFullOrderType == OrderType.BIG_TO_SMALL) {
                    mBinding.ivSorting7d.setImageResource(R.drawable.ico_sorting_down);
                }
                break;
            case R.id.ll_market_cap:
                changeType(OrderValue.CAP);
                if (mFullOrderType == OrderType.SMALL_TO_BIG) {
                    mBinding.ivSortingMarketCap.setImageResource(R.drawable.ico_sorting_up);
                } else if (mFullOrderType == OrderType.BIG_TO_SMALL) {
                    mBinding.ivSortingMarketCap.setImageResource(R.drawable.ico_sorting_down);
                }
                break;
            case R.id.ll_today:
                changeType(OrderValue.PERCENT_TODAY);
                if (mFullOrderType == OrderType.SMALL_TO_BIG) {
                    mBinding.ivSortingToday.setImageResource(R.drawable.ico_sorting_up);
                } else if (mFullOrderType == OrderType.BIG_TO_SMALL) {
                    mBinding.ivSortingToday.setImageResource(R.drawable.ico_sorting_down);
                }
                break;
        }
    }

    /**
     * A new column is first set to BIG_TO_SMALL and then flipped in the same call, so its first
     * tap sorts smallest first. A repeated tap on the same column toggles the direction. From the
     * starting state (cap, largest first), a tap on market cap gives smallest first; a tap on
     * price also gives smallest first.
     */
    private void changeType(OrderValue value) {
        if (mFullOrderValue != value) {
            mFullOrderValue = value;
            mFullOrderType = OrderType.BIG_TO_SMALL;
        }
        if (mFullOrderType == OrderType.BIG_TO_SMALL) {
            mFullOrderType = OrderType.SMALL_TO_BIG;
        } else if (mFullOrderType == OrderType.SMALL_TO_BIG) {
            mFullOrderType = OrderType.BIG_TO_SMALL;
        }
        // Clears every column arrow, so the caller can then set the arrow of the chosen column
        // alone.
        initSortImage();
        mPresenter.sortData(mFullOrderType, mFullOrderValue, mIsFullScreen);

    }

    /**
     * Reacts to app-wide events from the bus; most branches wait for mInit, because before it the
     * bindings and adapters do not exist.
     */
    @Subscribe
    public void onAppEvent(AppEvent event) {
        switch (event.getType()) {
            // 收到WS推送
            case WS_GET_MESSAGE:
                if (!mInit) {
                    return;
                }
                // Coin pages update the matching pair row here. Other pages ignore arrays of fewer
                // than three items and pass the rest to the presenter, together with the landscape
                // flag.
                if (mType == HomeType.TYPE_COIN) {
                    updateViewByWsToCoinMarket(event.getDatas());
                } else if (JSON.parseArray(event.getDatas()).size() < 3) {
                    return;
                } else {
                    if (mType == HomeType.TYPE_COIN) {
                        mPresenter.updateWsData(event.getDatas(), isFull(), mId);
                    } else {
                        mPresenter.updateWsData(event.getDatas(), isFull(), "");
                    }
                }
                break;
            case HOME_SOCKET_SUB:
                // Section type 0 is the followed list, 1 the market list and 2 a coin page; any
                // other value counts as an exchange page. This mapping does not follow the
                // HomeType ordinals.
                SectionEntity entity = JSONObject.parseObject(event.getDatas(), SectionEntity.class);
                HomeType type;
                if (entity.getType() == 0) {
                    type = HomeType.TYPE_OPTION;
                } else if (entity.getType() == 1) {
                    type = HomeType.TYPE_MARKET;
                } else if (entity.getType() == 2) {
                    type = HomeType.TYPE_COIN;
                } else {
                    type = HomeType.TYPE_EXCHANGE;
                }
                // Resubscribes only when the event targets this page: always for the followed and
                // market lists, and for coin or exchange pages only when the id or name matches.
                if (type == mType) {
                    if (type == HomeType.TYPE_OPTION) {
                        if (mInit) {
                            setWsCoinsPairs();
                        }
                    } else if (type == HomeType.TYPE_MARKET) {
                        if (mInit) {
                            setWsCoinsPairs();
                        }
                    } else if (type == HomeType.TYPE_COIN && mId.equals(entity.getId())) {
                        if (mInit) {
                            setWsCoinsPairs();
                        }
                    } else if (type == HomeType.TYPE_EXCHANGE && mExchangeName.equals(entity.getName())) {
                        if (mInit) {
                            setWsCoinsPairs();
                        }
                    }
                }
                break;
            case WS_OPEN:
                // After the socket reconnects, only the visible page restores its top rows; hidden
                // pages wait until setUserVisibleHint.
                if (mInit && mIsVisible) {
                    setWs();
                }
                break;
            case UNIT_CHANGE:
                // A new price unit needs the rows redrawn and the header's price label
                // re-labelled.
                if (mInit) {
                    mAdapter.notifyDataSetChanged();
                    changeLabelPrice();
                }
                break;
            case REN_GREEN_CHANGE:
                if (mInit) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case RATE_CHANGE:
                // Ignored before the first successful load. After that it runs through safeRun,
                // stopping any refresh spinner and redrawing the rows.
                if (mHasRenderFirst == false)
                    return;
                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.srlMarket.finishRefresh();
                        mAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case SOCKET_DURATION_CHANGE:
                // Reloads the stored duration and, on the visible page, re-sends the subscription
                // for the rows on screen.
                mSocketRate = SPUtil.getIntPub("16", AppCfg.mDefaultSocketDuration);
                if (mIsVisible) {
                    setWsCoinsPairs();
                }
                break;
            case COIN_PERCENT_CHANGE:
                if (!mInit)
                    return;
                // Re-reads the window, then updates the header's percent label and the adapter
                // that formats the percent column; only market and followed pages show that
                // column.
                mMarketPercentParams = SPUtil.getStringPub("18", "24h");
                if (mType == HomeType.TYPE_MARKET) {
                    if (mMarketPercentParams.equals("24h")) {
                        marketBinding.tvGains.setText(getString(R.string.coin_percent_24h));
                    } else {
                        if (marketBinding != null) {
                            marketBinding.tvGains.setText(getString(R.string.coin_percent_today));
                        }
                    }
                    ((MarketAdapter) mInnerAdapter).setPercentParams(mMarketPercentParams);
                } else if (mType == HomeType.TYPE_OPTION) {
                    if (mMarketPercentParams.equals("24h")) {
                        optionBinding.tvMarketCap.setText(getString(R.string.coin_percent_24h));
                    } else {
                        if (optionBinding != null) {
                            optionBinding.tvMarketCap.setText(getString(R.string.coin_percent_today));
                        }
                    }
                    ((OptionAdapter) mInnerAdapter).setPercentParams(mMarketPercentParams);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case LOGIN:
            case LOGOUT:
            case OPTION_CHANGE_ONLINE:
            case OPTION_CHANGE:
                // A login change or a change to the followed set alters what the followed list
                // contains, so only that page reloads.
                if (mType == HomeType.TYPE_OPTION) {
                    getData();
                }
                break;
        }
    }

    @Override
    public boolean isFull() {
        return mIsFullScreen;
    }


    @Override
    public List<MarketEntity> getDataSource() {
        return mData;
    }

    @Override
    public List<MarketEntity> getBackUpDataSource() {
        return mBackUpData;
    }

    @Override
    public List<MarketEntity> getFullDataSource() {
        return mFullData;
    }

    @Override
    public void handleCoinDataChange(int result) {
        mBinding.srlMarket.finishRefresh();
        if (result == -1) {
            return;
        }
        mHasRenderFirst = true;
        mRealData.clear();
        mRealFullData.clear();
        int size = 0;
        if (mData.size() > PAGE_SIZE) {
            size = PAGE_SIZE;
        } else {
            size = mData.size();
        }
        if (size < 20) {
            mBinding.srlMarket.setEnableLoadMore(false);
        } else {
            mBinding.srlMarket.setEnableLoadMore(true);
        }
        for (int i = 0; i < size; i++) {
            mRealData.add(mData.get(i));
        }
        // The landscape table is not paged; it gets every row of mFullData at once.
        if (mType == HomeType.TYPE_MARKET) {
            mRealFullData.addAll(mFullData);
            mNameAdapter.notifyDataSetChanged();
            mFullInnerAdapter.notifyDataSetChanged();
        }
        mAdapter.notifyDataSetChanged();
        // Resubscribe the socket to the new top rows, since the list contents just changed. Only
        // the visible page does: unsubscribing drops every channel, so a hidden page that loads
        // later would take the live prices from the page on screen. A hidden page subscribes
        // when it becomes visible (setUserVisibleHint).
        if (mIsVisible) {
            setWs();
        }
    }

    @Override
    public void handleDataOfPosition(int pos, boolean isFullScreen) {
        if (isFullScreen) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.rvRight.getLayoutManager();
            mFullInnerAdapter.renderFullScreenChange(layoutManager.findViewByPosition(pos), mFullData.get(pos));
        } else {

            if (pos < 0 || pos >= mAdapter.getItemCount())
                return;
            LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.rvCoinMarket.getLayoutManager();
            if (layoutManager == null)
                return;
            switch (mType) {
                case TYPE_OPTION:
                    ((OptionAdapter) mInnerAdapter).renderChange(layoutManager.findViewByPosition(pos), mData.get(pos));
                    break;
                case TYPE_MARKET:
                    ((MarketAdapter) mInnerAdapter).renderChange(layoutManager.findViewByPosition(pos), mData.get(pos));
                    break;
                case TYPE_EXCHANGE:
                    ((ExchangePairAdapter) mInnerAdapter).renderChange(layoutManager.findViewByPosition(pos), mData.get(pos));
            }
        }
    }

    /**
     * 针对CoinMarket 的推送，只更新对应交易对的那一行
     *
     * @param datas
     */
    private void updateViewByWsToCoinMarket(String datas) {
        // The message is an array of key, native price, usd figure, 24h change and 24h volume, and
        // the key has the form "exchangeId:BASE/QUOTE", such as "5:ETH/BTC". A first item without
        // ":" is ignored. The search for the row runs on an io thread, and the view update runs on
        // the main thread.
        final JSONArray array = JSON.parseArray(datas);
        if (array.getString(0).contains(":") == false)
            return;
        addSubscribe(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                int i = 0;
                for (; i < mData.size(); i++) {
                    MarketEntity entity = mData.get(i);
                    // Builds the same key for each row, so the first row whose exchange and pair
                    // match is updated and the search stops there.
                    String result = entity.getExchangeId() + ":" + entity.getBaseAssets() + "/" + entity.getQuoteAssets();
                    if (result.equals(array.getString(0))) {
                        double newPrice = TextUtil.getDouble(array.getString(1));
                        entity.setPrice(newPrice);
                        double newUsd = TextUtil.getDouble(array.getString(2));
                        // Stored as the old usd price minus the new one: 100 going to 102 gives
                        // -2. The price views read this value through setChange.
                        entity.setChangeValue(entity.getPrice_usd() - newUsd);
                        // When the pair's base is not this page's coin, the usd figure divided by
                        // the native price gives the quote's usd price, which is also used for
                        // sorting: 300 / 0.05 = 6000. When the base is this coin, the usd figure
                        // becomes the row's usd price directly.
                        if (!entity.getBaseCoinId().equals(mId)) {
                            // 时时变化
                            entity.setQuotePriceUsd(newUsd / entity.getPrice());
                            entity.setSortUsd(entity.getQuotePriceUsd());

                        } else {
                            entity.setPrice_usd(newUsd);
                            entity.setSortUsd(newUsd);

                        }
                        entity.setPercent_change_24h(TextUtil.getDouble(array.getString(3)));
                        entity.setVolume_usd_24h(TextUtil.getDouble(array.getString(4)));
                        break;
                    }
                }
                // A loop that runs to the end means no row matched; nothing is emitted, and the
                // subscriber is not called.
                if (i >= mData.size()) {
                    i = -1;
                }
                if (i != -1) {
                    e.onNext(i);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(Integer pos) throws Exception {
                        // A row scrolled off screen has no view; its data was already updated and
                        // is shown when the row is bound again.
                        View root = ((LinearLayoutManager) mBinding.rvCoinMarket.getLayoutManager()).findViewByPosition(pos);
                        if (root == null)
                            return;

                        PriceTextView tvPrice = (PriceTextView) root.findViewById(R.id.tv_price);
                        PriceFrameLayout pflOption = (PriceFrameLayout) root.findViewById(R.id.pfl_option);
                        TextView tvPriceValue = (TextView) root.findViewById(R.id.tv_relative_price);
                        TextView tvCapVolume = (TextView) root.findViewById(R.id.tv_cap_volume);
                        TextView tvRate = (TextView) root.findViewById(R.id.tv_rate);
                        ImageView tvData = (ImageView) root.findViewById(R.id.iv_data);
                        // Not every row layout has these views, so each part is drawn only when
                        // its view exists. The rate badge uses the rise style for changes of 0 or
                        // more and the fall style below 0, and shows the chart image only when
                        // k-line is enabled.
                        if (tvRate != null) {
                            // 设置是否显示涨幅图
                            tvRate.setText(TextUtil.formatThousands(mData.get(pos).getPercent_change_24h() * 100) + "%");
                            if (mData.get(pos).getPercent_change_24h() >= 0) {
                                if (mData.get(pos).isK_line_enable()) {
                                    tvData.setVisibility(View.VISIBLE);
                                    tvRate.setBackgroundResource(ConfigManager.getRiseWhole());
                                    tvData.setBackgroundResource(ConfigManager.getRiseBgRight());
                                } else {
                                    tvData.setVisibility(View.GONE);
                                    tvRate.setBackgroundResource(ConfigManager.getRiseWhole());

                                }
                            } else {
                                if (mData.get(pos).isK_line_enable()) {
                                    tvData.setVisibility(View.VISIBLE);
                                    tvRate.setBackgroundResource(ConfigManager.getFallWhole());
                                    tvData.setBackgroundResource(ConfigManager.getFallBgRight());
                                } else {
                                    tvData.setVisibility(View.GONE);
                                    tvRate.setBackgroundResource(ConfigManager.getFallWhole());
                                }
                            }
                        }

                        if (tvPriceValue != null) {
                            // 设置数据
                            if (mData.get(pos).getPrice() < 1) {
                                tvPriceValue.setText("" + TextUtil.formatDecimal(mData.get(pos).getPrice(), 8));
                            } else {
                                tvPriceValue.setText(TextUtil.formatThousands(mData.get(pos).getPrice()));
                            }
                        }
                        if (tvPrice != null) {
                            tvPrice.setText(CoinPriceManager.getAmountAndUnit(mData.get(pos).getPrice_usd())[0]);
                            tvPrice.setChange(mData.get(pos).getChangeValue());

                            // The frame's change highlight is applied only when night mode is 0.
                            if (AppCfg.mNightMode == 0) {
                                pflOption.setChange(mData.get(pos).getChangeValue());
                            }

                        }
                        if (tvCapVolume != null) {
                            // 24h volume in base units is the usd volume divided by the usd price:
                            // 1,000,000 / 2,000 = 500, formatted with its unit suffix.
                            String result[] = CoinPriceManager.formatNumberWithUnit((float) (mData.get(pos).getVolume_usd_24h() / mData.get(pos).getPrice_usd()));
                            tvCapVolume.setText(result[0] + result[1]);
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Errors from the lookup or the redraw are swallowed, so a bad message does
                    // not crash the page.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }


    private void initAdapter() {
        // Each inner adapter is bound to mRealData itself, so load-more and reloads only need
        // notifyDataSetChanged. Market mode also builds both landscape adapters on mRealFullData.
        switch (mType) {
            case TYPE_OPTION:
                mInnerAdapter = new OptionAdapter(mRealData, mActivity);
                ((OptionAdapter) mInnerAdapter).setPercentParams(mMarketPercentParams);
                ((OptionAdapter) mInnerAdapter).setFromType(1);
                break;
            case TYPE_MARKET:
                mInnerAdapter = new MarketAdapter(mRealData, mActivity);
                ((MarketAdapter) mInnerAdapter).setPercentParams(mMarketPercentParams);
                mFullInnerAdapter = new MarketAdapter(mRealFullData, mActivity);
                mFullInnerAdapter.setTye(1);
                mNameAdapter = new LeftNameAdapter(mRealFullData, mActivity);
                break;
            case TYPE_COIN:
                mInnerAdapter = new CoinMarketAdapter(mRealData, mActivity);
                ((CoinMarketAdapter) mInnerAdapter).setBaseCoinId(mId);
                break;
            case TYPE_EXCHANGE:
                mInnerAdapter = new ExchangePairAdapter(mRealData, mActivity);
                break;
        }
    }

    // 设置某几个数据的socket
    private void setWsCoinsPairs() {
        // Replaces the subscription with the rows in the visible range of whichever list is on
        // screen. Everything is unsubscribed first, so an empty list, or a first position of -1,
        // leaves nothing subscribed. The range is inclusive and stops at the end of the data.
        if (!mInit)
            return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.rvCoinMarket.getLayoutManager();
        if (layoutManager == null)
            return;
        // In landscape the visible range is taken from the right column, since the portrait list
        // is hidden.
        if (mType == HomeType.TYPE_MARKET && mIsFullScreen) {
            layoutManager = (LinearLayoutManager) mBinding.rvRight.getLayoutManager();
        }
        if (layoutManager == null)
            return;
        SocketManager.unSubscribeCoin();
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        if (start == -1)
            return;
        if (mIsFullScreen) {
            List<String> coinIds = new ArrayList<>();
            List<SocketPairEntity> pairs = new ArrayList<>();
            for (; start < end + 1; ) {
                if (start >= mFullData.size())
                    break;
                MarketEntity entity = mFullData.get(start);
                // Coin rows are subscribed by coin id and pair rows by base, quote and exchange;
                // rows of any other type are skipped.
                if (mFullData.get(start).getCoinType() == 0) {
                    coinIds.add(entity.getCoin_id());
                } else if (mFullData.get(start).getCoinType() == 1) {
                    pairs.add(new SocketPairEntity(entity.getBaseAssets(), entity.getQuoteAssets(), entity.getExchangeId()));
                }
                start++;
            }
            if (coinIds.size() > 0) {
                SocketManager.subscribeCoinList(coinIds);
            }
            if (pairs.size() > 0) {
                SocketManager.subscribePairList(pairs);
            }
        } else {
            List<String> coinIds = new ArrayList<>();
            List<SocketPairEntity> pairs = new ArrayList<>();
            for (; start < end + 1; ) {
                if (start >= mData.size())
                    break;
                MarketEntity entity = mData.get(start);
                if (mData.get(start).getCoinType() == 0) {
                    coinIds.add(entity.getCoin_id());
                } else if (mData.get(start).getCoinType() == 1) {
                    pairs.add(new SocketPairEntity(entity.getBaseAssets(), entity.getQuoteAssets(), entity.getExchangeId()));
                }
                start++;
            }
            if (coinIds.size() > 0) {
                SocketManager.subscribeCoinList(coinIds);
            }
            if (pairs.size() > 0) {
                SocketManager.subscribePairList(pairs);
            }
        }

    }

    // 取消所有的socket并且重新设置
    private void setWs() {
        // Subscribes the first 15 rows of the active list, or fewer if the list is shorter; it is
        // used where no visible range is known yet, such as just after a load or a mode switch.
        SocketManager.unSubscribeCoin();
        List<String> coinIds = new ArrayList<>();
        List<SocketPairEntity> pairs = new ArrayList<>();

        for (int i = 0; i < 15; i++) {
            MarketEntity entity;
            if (isFull()) {
                if (i >= mFullData.size()) {
                    break;
                }
                entity = mFullData.get(i);
            } else {
                if (i >= mData.size()) {
                    break;
                }
                entity = mData.get(i);
            }

            if (entity.getCoinType() == 0) {
                coinIds.add(entity.getCoin_id());
            } else if (entity.getCoinType() == 1) {
                pairs.add(new SocketPairEntity(entity.getBaseAssets(), entity.getQuoteAssets(), entity.getExchangeId()));
            }
        }
        if (coinIds.size() > 0) {
            SocketManager.subscribeCoinList(coinIds);
        }
        if (pairs.size() > 0) {
            SocketManager.subscribePairList(pairs);
        }
    }

    // //////////////////////////////////////////////////////////////////////////
    //
    // 全屏或者半屏的状态转换
    //
    // //////////////////////////////////////////////////////////////////////////

    private ViewGroup parent;

    // 全屏控制
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams windowParams = null;
    /**
     * Set and cleared only inside the window branches, so without a window manager the page never
     * counts as landscape.
     */
    protected boolean mIsFullScreen = false;
    /**
     * The right column's scroll listener, which keeps the left name column aligned.
     */
    private RecyclerView.OnScrollListener mRightOSL;

    @Override
    public boolean onBackPressedSupport() {
        // Back leaves the landscape table first; only a second press goes to the normal back
        // handling.
        if (mIsFullScreen) {
            normalScreen();
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * One binding and one dialog serve every long-press; the dialog is created on first use.
     */
    private DialogShareBinding mShareBinding;
    private Dialog mShareDialog;
    // ////////////////////////////////////////////////////////////////////////////////////
    //
    // 采用不一样的布局来实现多种页面展示
    // 1、我的自选
    // 2、市值列表
    // 3、币种详情的交易对
    // 4、交易所的交易排名
    //
    // ////////////////////////////////////////////////////////////////////////////////////

    HeaderHomeListOptionBinding optionBinding;
    /**
     * Only the binding for the current mode is inflated by getHeaderView; changeLabelPrice and
     * updateSortView dereference that one alone.
     */
    HeaderHomeListMarketBinding marketBinding;
    HeaderHomeListCoinBinding coinBinding;
    HeaderHomeListExchangeBinding exchangeBinding;
    private String mMarketPercentParams = "24h";   // 涨幅的统计区间（24h 或当日）

    /**
     * Section types in socket events map 0, 1 and 2 to followed, market and coin, so these
     * ordinals are not used for that mapping.
     */
    public enum HomeType {
        TYPE_OPTION,
        TYPE_MARKET,
        TYPE_EXCHANGE,
        TYPE_COIN
    }

    /**
     * NONE means unsorted; coin and exchange headers cycle back to it on a third tap.
     */
    public enum OrderType {
        BIG_TO_SMALL,
        SMALL_TO_BIG,
        NONE
    }

    /**
     * Portrait headers use only NONE, PRICE, CAP, PERCENT_24H and PERCENT_TODAY; the rest belong
     * to the landscape table's columns.
     */
    public enum OrderValue {
        NONE, PRICE, PERCENT_24H, PERCENT_TODAY, CAP, VOLUME_USD_24, VOLOUM_24, HIGHEST, LOWEST, NET_IN, IN, OUT, PERCENT_1H, PERCENT_7D
    }

    /**
     * Sort state of the landscape table, kept apart from mOrderValue and mOrderType so that
     * switching views does not reset the portrait sort; it starts by cap, largest first.
     */
    private OrderValue mFullOrderValue = OrderValue.CAP;
    private OrderType mFullOrderType = OrderType.BIG_TO_SMALL;
    /**
     * Analytics page name; initParams changes it for market mode, and the same name is ended in
     * onDestroy.
     */
    private String mTCAgenStr = "Follow";


    /**
     * Chooses the header binding inflated for the current mode and sets its price label to the
     * current unit symbol.
     */
    private void changeLabelPrice() {
        TextView tvPrice = null;
        switch (mType) {
            case TYPE_OPTION:
                tvPrice = optionBinding.tvPrice;
                break;
            case TYPE_MARKET:
                tvPrice = marketBinding.tvPrice;
                break;
            case TYPE_COIN:
                tvPrice = coinBinding.tvPrice;
                break;
            case TYPE_EXCHANGE:
                tvPrice = exchangeBinding.tvPrice;
                break;
        }
        if (tvPrice != null) {
            tvPrice.setText(getString(R.string.label_price, CoinPriceManager.getUnitSymbol(AppCfg.mPriceUnit)));
        }
    }

    /**
     * Builds the header for the current mode and wires its sort buttons. In the market header,
     * tapping the active column flips its direction and tapping a new column starts largest first.
     * The percent column sorts by 24h or today to match the window that is shown. The flip icon
     * opens the landscape table.
     */
    private View getHeaderView() {
        if (mType == null) {
            MainActivity.launch(mActivity);
            mActivity.finish();
            return null;
        }
        View view = null;

        switch (mType) {
            case TYPE_OPTION:
                optionBinding = (HeaderHomeListOptionBinding) DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.header_home_list_option, mBinding.flHeaderContainer, false);
                view = optionBinding.getRoot();
                break;
            case TYPE_MARKET:
                marketBinding = (HeaderHomeListMarketBinding) DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.header_home_list_market, mBinding.flHeaderContainer, false);
                marketBinding.llPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOrderValue == OrderValue.PRICE) {
                            if (mOrderType == OrderType.BIG_TO_SMALL) {
                                mOrderType = OrderType.SMALL_TO_BIG;
                            } else {
                                mOrderType = OrderType.BIG_TO_SMALL;
                            }
                        } else {
                            mOrderValue = OrderValue.PRICE;
                            mOrderType = OrderType.BIG_TO_SMALL;
                        }
                        updateSortView();

                    }
                });
                marketBinding.llCap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOrderValue == OrderValue.CAP) {
                            if (mOrderType == OrderType.BIG_TO_SMALL) {
                                mOrderType = OrderType.SMALL_TO_BIG;
                            } else {
                                mOrderType = OrderType.BIG_TO_SMALL;
                            }
                        } else {
                            mOrderValue = OrderValue.CAP;
                            mOrderType = OrderType.BIG_TO_SMALL;
                        }
                        updateSortView();
                    }
                });
                marketBinding.llPercent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mMarketPercentParams.equals("24h")) {
                            if (mOrderValue == OrderValue.PERCENT_24H) {
                                if (mOrderType == OrderType.BIG_TO_SMALL) {
                                    mOrderType = OrderType.SMALL_TO_BIG;
                                } else {
                                    mOrderType = OrderType.BIG_TO_SMALL;
                                }
                            } else {
                                mOrderValue = OrderValue.PERCENT_24H;
                                mOrderType = OrderType.BIG_TO_SMALL;
                            }
                        } else {
                            if (mOrderValue == OrderValue.PERCENT_TODAY) {
                                if (mOrderType == OrderType.BIG_TO_SMALL) {
                                    mOrderType = OrderType.SMALL_TO_BIG;
                                } else {
                                    mOrderType = OrderType.BIG_TO_SMALL;
                                }
                            } else {
                                mOrderValue = OrderValue.PERCENT_TODAY;
                                mOrderType = OrderType.BIG_TO_SMALL;
                            }
                        }
                        updateSortView();
                    }
                });
                marketBinding.ivFlip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fullScreen();
                    }
                });
                if (mMarketPercentParams.equals("24h")) {
                    marketBinding.tvGains.setText(getString(R.string.coin_percent_24h));
                } else {
                    marketBinding.tvGains.setText(getString(R.string.coin_percent_today));
                }
                view = marketBinding.getRoot();

                break;
            case TYPE_COIN:
                coinBinding = (HeaderHomeListCoinBinding) DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.header_home_list_coin, mBinding.flHeaderContainer, false);
                coinBinding.llPercent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Coin and exchange headers cycle through three states: a new column
                        // starts smallest first, then goes largest first, and a third tap clears
                        // the sort to NONE.
                        if (mOrderValue == OrderValue.PERCENT_TODAY) {
                            if (mOrderType == OrderType.SMALL_TO_BIG) {
                                mOrderType = OrderType.BIG_TO_SMALL;
                            } else if (mOrderType == OrderType.BIG_TO_SMALL) {
                                mOrderValue = OrderValue.NONE;
                                mOrderType = OrderType.NONE;
                            }
                        } else {
                            mOrderValue = OrderValue.PERCENT_TODAY;
                            mOrderType = OrderType.SMALL_TO_BIG;
                        }
                        updateSortView();
                    }
                });
                coinBinding.llPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOrderValue == OrderValue.PRICE) {
                            if (mOrderType == OrderType.SMALL_TO_BIG) {
                                mOrderType = OrderType.BIG_TO_SMALL;
                            } else if (mOrderType == OrderType.BIG_TO_SMALL) {
                                mOrderValue = OrderValue.NONE;
                                mOrderType = OrderType.NONE;
                            }
                        } else {
                            mOrderValue = OrderValue.PRICE;
                            mOrderType = OrderType.SMALL_TO_BIG;
                        }
                        updateSortView();
                    }
                });

                view = coinBinding.getRoot();
                break;
            case TYPE_EXCHANGE:
                exchangeBinding = (HeaderHomeListExchangeBinding) DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.header_home_list_exchange, mBinding.flHeaderContainer, false);
                exchangeBinding.llPercent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOrderValue == OrderValue.PERCENT_TODAY) {
                            if (mOrderType == OrderType.SMALL_TO_BIG) {
                                mOrderType = OrderType.BIG_TO_SMALL;
                            } else if (mOrderType == OrderType.BIG_TO_SMALL) {
                                mOrderValue = OrderValue.NONE;
                                mOrderType = OrderType.NONE;
                            }
                        } else {
                            mOrderValue = OrderValue.PERCENT_TODAY;
                            mOrderType = OrderType.SMALL_TO_BIG;
                        }
                        updateSortView();

                    }
                });
                exchangeBinding.llPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOrderValue == OrderValue.PRICE) {
                            if (mOrderType == OrderType.SMALL_TO_BIG) {
                                mOrderType = OrderType.BIG_TO_SMALL;
                            } else if (mOrderType == OrderType.BIG_TO_SMALL) {
                                mOrderValue = OrderValue.NONE;
                                mOrderType = OrderType.NONE;
                            }
                        } else {
                            mOrderValue = OrderValue.PRICE;
                            mOrderType = OrderType.SMALL_TO_BIG;
                        }
                        updateSortView();
                    }
                });
                view = exchangeBinding.getRoot();
                break;
        }
        return view;
    }

    private void updateSortView() {
        // The presenter is asked to sort before the arrows are redrawn. The followed list has no
        // sort arrows, so it stops there.
        mPresenter.sortData(mOrderType, mOrderValue, mIsFullScreen);
        switch (mType) {
            case TYPE_OPTION:
                break;
            case TYPE_MARKET:
                switch (mOrderValue) {
                    case PERCENT_24H:
                    case PERCENT_TODAY:
                        marketBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_default);
                        marketBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_default);
                        switch (mOrderType) {
                            case BIG_TO_SMALL:
                                marketBinding.ivSortingPercent.setImageResource(R.drawable.ico_sorting_down);
                                break;
                            case SMALL_TO_BIG:
                                marketBinding.ivSortingPercent.setImageResource(R.drawable.ico_sorting_up);
                                break;
                            case NONE:
                                marketBinding.ivSortingPercent.setImageResource(R.drawable.ico_sorting_default);
                                break;
                        }
                        break;
                    case CAP:
                        marketBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_default);
                        marketBinding.ivSortingPercent.setImageResource(R.drawable.ico_sorting_default);
                        switch (mOrderType) {
                            case BIG_TO_SMALL:
                                marketBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_down);
                                break;
                            case SMALL_TO_BIG:
                                marketBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_up);
                                break;
                            case NONE:
                                marketBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_default);
                                break;
                        }
                        break;
                    case NONE:
                        marketBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_default);
                        marketBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_default);
                        marketBinding.ivSortingPercent.setImageResource(R.drawable.ico_sorting_default);
                        break;
                    case PRICE:
                        marketBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_default);
                        marketBinding.ivSortingPercent.setImageResource(R.drawable.ico_sorting_default);
                        switch (mOrderType) {
                            case BIG_TO_SMALL:
                                marketBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_down);
                                break;
                            case SMALL_TO_BIG:
                                marketBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_up);
                                break;
                            case NONE:
                                marketBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_default);
                                break;
                        }
                        break;
                }
                break;
            case TYPE_COIN:
                switch (mOrderValue) {
                    // On coin and exchange headers the percent column's arrow is the ivSortingCap
                    // view, so sorting by percent changes that image.
                    case PERCENT_TODAY:
                        coinBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_default);
                        switch (mOrderType) {
                            case BIG_TO_SMALL:
                                coinBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_down);
                                break;
                            case SMALL_TO_BIG:
                                coinBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_up);
                                break;
                            case NONE:
                                coinBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_default);
                                break;
                        }
                        break;
                    case PRICE:
                        coinBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_default);
                        switch (mOrderType) {
                            case BIG_TO_SMALL:
                                coinBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_down);
                                break;
                            case SMALL_TO_BIG:
                                coinBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_up);
                                break;
                            case NONE:
                                coinBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_default);
                                break;
                        }
                        break;
                    default:
                        coinBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_default);
                        coinBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_default);
                        break;
                }
                break;
            case TYPE_EXCHANGE:
                switch (mOrderValue) {
                    case PERCENT_TODAY:
                        exchangeBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_default);
                        switch (mOrderType) {
                            case BIG_TO_SMALL:
                                exchangeBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_down);
                                break;
                            case SMALL_TO_BIG:
                                exchangeBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_up);
                                break;
                            case NONE:
                                exchangeBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_default);
                                break;
                        }
                        break;
                    case PRICE:
                        exchangeBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_default);
                        switch (mOrderType) {
                            case BIG_TO_SMALL:
                                exchangeBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_down);
                                break;
                            case SMALL_TO_BIG:
                                exchangeBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_up);
                                break;
                            case NONE:
                                exchangeBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_default);
                                break;
                        }
                        break;
                    default:
                        exchangeBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_default);
                        exchangeBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_default);
                        break;
                }
                break;
        }
    }


    @SuppressLint("RtlHardcoded")
    protected void initWindow() {
        windowManager = mActivity.getWindowManager();
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        windowParams = new WindowManager.LayoutParams();
        windowParams.format = PixelFormat.TRANSPARENT;
        windowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
    }

    /**
     * Shows the portrait list and header again. With a window manager, it turns the screen back to
     * portrait, takes the container out of the overlay window and returns it to its remembered
     * parent. It then subscribes the top rows of the portrait list, because mIsFullScreen is now
     * false.
     */
    protected void normalScreen() {
        mBinding.flHeaderContainer.setVisibility(View.VISIBLE);
        mBinding.llFullScreen.setVisibility(View.GONE);
        marketBinding.llTitle.setVisibility(View.VISIBLE);
        mBinding.rvCoinMarket.setVisibility(View.VISIBLE);
        if (windowManager != null) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            windowManager.removeViewImmediate(mBinding.llContainer);
            parent.addView(mBinding.llContainer);
            mIsFullScreen = false;
        }
        setWs();
    }

    /**
     * Lifts the container out of the fragment's layout into a full-screen window in landscape. A
     * view can have only one parent, so it is detached from its old parent before
     * WindowManager.addView. It then subscribes the top rows of mFullData, since isFull is now
     * true.
     */
    protected void fullScreen() {
        TCAgent.onEvent(mActivity, "EnterLandscape", "Market Cap List");
        resetListener();
        mBinding.tvPrice.setText(getString(R.string.label_price, CoinPriceManager.getUnitSymbol(AppCfg.mPriceUnit)));
        mBinding.llFullScreen.setVisibility(View.VISIBLE);
        mBinding.rvCoinMarket.setVisibility(View.GONE);
        marketBinding.llTitle.setVisibility(View.GONE);
        mBinding.flHeaderContainer.setVisibility(View.GONE);
        mBinding.llContainer.setVisibility(View.VISIBLE);
        if (windowManager != null) {
            windowParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            windowParams.width = WindowManager.LayoutParams.FILL_PARENT;
            windowParams.height = WindowManager.LayoutParams.FILL_PARENT;
            windowParams.x = 0;
            windowParams.y = 0;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (parent == null)
                parent = (ViewGroup) mBinding.llContainer.getParent();
            parent.removeView(mBinding.llContainer);
            if (mBinding.llContainer.getParent() != null) {
                ((ViewGroup) mBinding.llContainer.getParent()).removeView(mBinding.llContainer);
            }
            windowManager.addView(mBinding.llContainer, windowParams);
            windowManager.updateViewLayout(mBinding.llContainer, windowParams);
            mIsFullScreen = true;
        }
        setWs();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initFullScreen() {
        mRightOSL = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mBinding.rvLeft.scrollBy(dx, dy);
            }

        };
        mBinding.rvRight.addOnScrollListener(mRightOSL);
    }

    /**
     * Adds a listener that resubscribes the visible landscape rows whenever the right column stops
     * scrolling; it runs on each entry into landscape.
     */
    private void resetListener() {
        if (mType == HomeType.TYPE_MARKET) {
            mBinding.rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        setWsCoinsPairs();
                    }
                }
            });
        }
    }

    /**
     * Resets all thirteen column arrows of the landscape table to the neutral image.
     */
    private void initSortImage() {
        mBinding.ivSorting1h.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivSorting7d.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivSorting24h.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivSortingDealVol24.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivSortingHigh.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivSortingInflow.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivSortingLow.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivSortingMarketCap.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivSortingNetInflow.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivSortingOutflow.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivSortingToday.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivSortingVol24.setImageResource(R.drawable.ico_sorting_default);
    }

    @Override
    public void onDestroy() {
        if (mIsFullScreen && windowManager != null) {
            windowManager.removeViewImmediate(mBinding.llContainer);
            mIsFullScreen = false;
        }
        TCAgent.onPageEnd(mActivity, mTCAgenStr);
        super.onDestroy();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_list;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so one must exist next
     * to newInstance.
     */
    public HomeListFragment() {
    }

    /**
     * Builds the dialog only on first use: untitled, centered, 260 dp wide, with height wrapping
     * its content. Later long-presses only show it again.
     */
    private void showDialog() {
        if (mShareDialog == null) {
            mShareDialog = new Dialog(mActivity);
            mShareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mShareDialog.setContentView(mShareBinding.getRoot());
            mShareDialog.setCancelable(true);
            Window window = mShareDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DisplayUtil.dp2px(mActivity, 260);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        mShareDialog.show();
    }

    /**
     * A guest, or an empty stored list, counts as not following. The stored followed list is read
     * from the local database as JSON. Coin rows match a "coin" entry with the same coin id; pair
     * rows match a "ticker" entry with the same exchange, base and quote.
     */
    private boolean judgeIsOption(MarketEntity entity) {
        if (!mApp.isLogin()) {
            return false;
        }
        boolean flag = false;
        String str = DBUtil.getInstance(mActivity, 1).getStringFromDatabase("name_data", "8");
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        List<OptionEntity> data = JSON.parseArray(str, OptionEntity.class);
        for (OptionEntity temp : data) {
            if (entity.getCoinType() == 0) {
                if (temp.getType().equals("coin") && temp.getCoin_id().equals(entity.getCoin_id())) {
                    flag = true;
                    break;
                }
            } else if (entity.getCoinType() == 1) {
                if (temp.getType().equals("ticker") && entity.getExchangeId().equals(temp.getExchange_id())
                        && entity.getBaseAssets().equals(temp.getBase_assets())
                        && entity.getQuoteAssets().equals(temp.getQuote_assets())) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

}
