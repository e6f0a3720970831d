/*
 * Shows one exchange's market list in a pull-to-refresh RecyclerView, copying the full list in
 * mData into the adapter's list 20 rows at a time. A refresh asks the presenter for data.
 * handleData and the RATE_CHANGE event each render the first page only once both a successful load
 * and a rate are known, so whichever arrives last does the render. After a render the socket is
 * subscribed to the leading rows. Scroll stops and socket-open events re-subscribe only the
 * visible rows. Sort taps cycle mOrderParam and mOrder and pass them to the presenter, which also
 * reads mData through getDataSource.
 */
package com.torsalix.x_token.ui.view.platform;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.FragmentExchangeListBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.SocketPairEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.SocketManager;
import com.torsalix.x_token.ui.BaseFragment;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.main.adapter.OptionAdapter;
import com.torsalix.x_token.ui.view.platform.contract.ExchangeListContract;
import com.torsalix.x_token.ui.view.platform.presenter.ExchangeListPresenter;
import com.torsalix.x_token.util.bus.AppEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExchangeListFragment extends BaseFragment implements View.OnClickListener, ExchangeListContract.View {

    private FragmentExchangeListBinding mBinding;

    @Inject
    ExchangeListPresenter mPresenter;

    /**
     * Rows per page: the first render shows at most this many, and each load-more adds at most
     * this many.
     */
    private final int PAGE_SIZE = 20;

    private String mExchangeId = "";
    private String mExchangeName = "";

    /**
     * Full result list, reached by the presenter through getDataSource; item clicks, socket
     * subscriptions and row redraws all index into it by position.
     */
    private List<MarketEntity> mData = new ArrayList<>();
    /**
     * The page currently shown, always a prefix of mData; the adapter holds this same list, so
     * changes appear only after notifyDataSetChanged.
     */
    private List<MarketEntity> mAdapterData = new ArrayList<>();
    /**
     * Set once the first page is rendered, so a later RATE_CHANGE event does not render again.
     */
    private boolean mHadRenderFirst = false;
    /**
     * Set on a successful load; RATE_CHANGE renders only after this is true.
     */
    private boolean mHasGetData = false;
    /**
     * Sort column sent to the presenter: 0 for price, 1 for the percent column (its icon is
     * ivSortingCap), 2 for no column.
     */
    private int mOrderParam = 2;
    /**
     * Direction paired with mOrderParam; 1 shows the up icon and 0 the down icon.
     */
    private int mOrder = 1;

    private OptionAdapter mAdapter;

    /**
     * Puts the id and name into the arguments; initParams reads them back, keeping the current
     * field values when a key is absent.
     */
    public static ExchangeListFragment launch(final String exchangeId, final String exchangeName) {
        Bundle args = new Bundle();
        args.putString("exchangeId", exchangeId);
        args.putString("exchangeName", exchangeName);
        ExchangeListFragment fragment = new ExchangeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setExchangeId(String exchangeId) {
        mExchangeId = exchangeId;
    }

    public void setExchangeName(String mExchangeName) {
        this.mExchangeName = mExchangeName;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected View initBinding() {
        mBinding = (FragmentExchangeListBinding) mViewDataBinding;
        mBinding.setClick(this);
        return mBinding.getRoot();
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initParams() {
        // Starts page tracking; onDestroy ends it under the same page name.
        TCAgent.onPageStart(mActivity, "ExchangePairList");
        Bundle args = getArguments();
        if (args != null) {
            mExchangeId = args.getString("exchangeId", mExchangeId);
            mExchangeName = args.getString("exchangeName", mExchangeName);
        }
    }

    @Override
    public void initViews() {
        mBinding.srlMarket.setEnableRefresh(true);
        // Load-more stays off until a render shows a full page of PAGE_SIZE rows.
        mBinding.srlMarket.setEnableLoadMore(false);
        mBinding.srlMarket.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getData(mExchangeId, mExchangeName);
            }
        });
        mBinding.srlMarket.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pages from the local mData after 500 ms without calling the presenter. With 45
                // rows and 20 shown, the first pull adds 20 and leaves load-more on. The next adds
                // the last 5 and turns it off. With exactly 40 rows, the second pull adds 20 and
                // stays on, and a third adds 0 and turns it off.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int loadMoreCount = mData.size() - mAdapterData.size() > PAGE_SIZE
                                ? PAGE_SIZE
                                : mData.size() - mAdapterData.size();

                        if (loadMoreCount != PAGE_SIZE) {
                            mBinding.srlMarket.setEnableLoadMore(false);
                        }

                        int start = mAdapterData.size();
                        for (int i = start; i < start + loadMoreCount; i++) {
                            mAdapterData.add(mData.get(i));
                        }

                        mBinding.srlMarket.finishLoadMore();

                        mAdapter.notifyDataSetChanged();
                    }
                }, 500);
            }
        });
        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new OptionAdapter(mAdapterData, mActivity);
        mAdapter.setFromType(2);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // Passing mData with the adapter position works because the shown rows are a
                // prefix of mData.
                DetailActivity.launch(mActivity, mData, position, 1);
            }
        });
        mBinding.rv.setAdapter(mAdapter);

        // The header label carries the symbol of the configured price unit.
        mBinding.tvPrice.setText(getString(R.string.label_price, CoinPriceManager.getUnitSymbol(AppCfg.mPriceUnit)));
    }

    @Override
    public void initListeners() {
        mBinding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Once scrolling stops, re-subscribes to the rows left on screen, so live updates
                // follow the visible rows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setWsByView();
                }
            }
        });
    }

    @Override
    public void getData() {
        // Triggers the refresh listener, which loads through the presenter.
        mBinding.srlMarket.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_percent:
                sort(1);
                break;

            case R.id.ll_price:
                sort(0);
                break;
        }
    }

    @Subscribe
    public void onAppevent(AppEvent appEvent) {
        switch (appEvent.getType()) {
            case WS_GET_MESSAGE:
                // Socket payloads go to the presenter to be applied.
                mPresenter.updateWsData(appEvent.getDatas());
                break;

            case WS_OPEN:
                setWsByView();
                break;

            case RATE_CHANGE:
                // Renders here only if data arrived before the rate and no render has happened
                // yet; otherwise handleData renders.
                if (mHadRenderFirst) {
                    return;
                }

                if (!mHasGetData) {
                    return;
                }

                safeRun(new Runnable() {
                    @Override
                    public void run() {
                        mHadRenderFirst = true;
                        mBinding.srlMarket.finishRefresh();
                        // First page is at most PAGE_SIZE rows; load-more is enabled only when a
                        // full page was shown.
                        int loadCount = mData.size() > PAGE_SIZE ? PAGE_SIZE : mData.size();
                        mBinding.srlMarket.setEnableLoadMore(loadCount >= PAGE_SIZE);
                        mAdapterData.clear();
                        for (int i = 0; i < loadCount; i++) {
                            mAdapterData.add(mData.get(i));
                        }
                        mAdapter.notifyDataSetChanged();
                        setWsByData();
                    }
                });
                break;
        }
    }

    @Override
    public void handleData(final int errType) {
        safeRun(new Runnable() {
            @Override
            public void run() {
                // -1 marks a failed load: only the refresh spinner stops, and the shown rows are
                // left as they are.
                if (errType == -1) {
                    mBinding.srlMarket.finishRefresh();
                } else {
                    mHasGetData = true;

                    // Without a rate, rendering waits for the RATE_CHANGE event, which checks the
                    // mHasGetData flag set just above.
                    if (!AppCfg.mHasGetRate) {
                        return;
                    }

                    mHadRenderFirst = true;

                    mBinding.srlMarket.finishRefresh();

                    int loadCount = mData.size() > PAGE_SIZE ? PAGE_SIZE : mData.size();
                    if (loadCount < PAGE_SIZE) {
                        mBinding.srlMarket.setEnableLoadMore(false);
                    } else {
                        mBinding.srlMarket.setEnableLoadMore(true);
                    }

                    mAdapterData.clear();
                    for (int i = 0; i < loadCount; i++) {
                        mAdapterData.add(mData.get(i));
                    }

                    mAdapter.notifyDataSetChanged();
                    // Subscribes to the leading rows, because visible positions may not be laid
                    // out yet right after notifyDataSetChanged.
                    setWsByData();
                }
            }
        });
    }

    @Override
    public List<MarketEntity> getDataSource() {
        return mData;
    }

    @Override
    public void handleDataOfPosition(int position) {
        // Uses the same position to find the row's on-screen view; findViewByPosition gives null
        // for a row not laid out, and that value is passed to renderChange as is.
        MarketEntity marketEntity = mData.get(position);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.rv.getLayoutManager();
        if (layoutManager != null) {
            View view = layoutManager.findViewByPosition(position);
            mAdapter.renderChange(view, marketEntity);
        }
    }

    @Override
    public int getOrderParam() {
        return mOrderParam;
    }

    @Override
    public int getOrder() {
        return mOrder;
    }

    /**
     * Replaces the socket subscription with at most the first 15 entries of mData. Type 0 entries
     * subscribe by coin id, type 1 entries as base/quote/exchange pairs, and other types are
     * skipped.
     */
    private void setWsByData() {
        SocketManager.unSubscribeCoin();

        List<String> coinList = new ArrayList<>();
        List<SocketPairEntity> pairList = new ArrayList<>();

        // subscribe only the first 15 entries
        int length = mData.size() < 15 ? mData.size() : 15;

        for (int i = 0; i < length; i++) {
            MarketEntity marketEntity = mData.get(i);
            if (marketEntity.getCoinType() == 0) {
                coinList.add(marketEntity.getCoin_id());
            } else if (marketEntity.getCoinType() == 1) {
                pairList.add(new SocketPairEntity(
                        marketEntity.getBaseAssets(),
                        marketEntity.getQuoteAssets(),
                        marketEntity.getExchangeId()
                ));
            }
        }

        if (coinList.size() > 0) {
            SocketManager.subscribeCoinList(coinList);
        }

        if (pairList.size() > 0) {
            SocketManager.subscribePairList(pairList);
        }
    }

    /**
     * Replaces the subscription with the rows from the first to the last visible position,
     * inclusive.
     */
    private void setWsByView() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.rv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // Unsubscribes before checking visibility, so an empty list ends with no subscription at
        // all.
        SocketManager.unSubscribeCoin();

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        if (firstVisibleItemPosition == -1) {
            return;
        }

        List<String> coinList = new ArrayList<>();
        List<SocketPairEntity> pairList = new ArrayList<>();

        for (int i = firstVisibleItemPosition; i < lastVisibleItemPosition + 1; i++) {
            // A visible index past the end of mData returns before any subscribe call, leaving
            // nothing subscribed.
            if (i >= mData.size()) {
                return;
            }
            MarketEntity marketEntity = mData.get(i);
            if (marketEntity.getCoinType() == 0) {
                coinList.add(marketEntity.getCoin_id());
            } else if (marketEntity.getCoinType() == 1) {
                pairList.add(new SocketPairEntity(
                        marketEntity.getBaseAssets(),
                        marketEntity.getQuoteAssets(),
                        marketEntity.getExchangeId()
                ));
            }
        }
        if (coinList.size() > 0) {
            SocketManager.subscribeCoinList(coinList);
        }
        if (pairList.size() > 0) {
            SocketManager.subscribePairList(pairList);
        }
    }

    /**
     * Tapping the active column changes order 1 to 0, and a third tap clears the column to 2.
     * Tapping another column selects it with order 1. Three price taps from the start give 2/1 →
     * 0/1 → 0/0 → 2/0.
     */
    private void sort(int sortType) {
        if (mOrderParam == sortType) {
            if (mOrder == 1) {
                mOrder = 0;
            } else if (mOrder == 0) {
                mOrderParam = 2;
            }
        } else {
            mOrderParam = sortType;
            mOrder = 1;
        }

        mPresenter.sort(mOrderParam, mOrder);
        updateSortView();
    }

    /**
     * Resets both icons, then marks only the active column; column 2 leaves both at the default.
     */
    public void updateSortView() {
        mBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_default);
        switch (mOrderParam) {
            case 0:
                if (mOrder == 0) {
                    mBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_down);
                } else {
                    mBinding.ivSortingPrice.setImageResource(R.drawable.ico_sorting_up);
                }
                break;

            case 1:
                if (mOrder == 0) {
                    mBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_down);
                } else {
                    mBinding.ivSortingCap.setImageResource(R.drawable.ico_sorting_up);
                }
                break;
        }
    }

    /**
     * Acts only after the fragment is initialised (mInit), since setWsByView reads mBinding.
     */
    public void subSocket() {
        if (mInit) {
            setWsByView();
        }
    }

    @Override
    public void onDestroy() {
        TCAgent.onPageEnd(mActivity, "ExchangePairList");
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_list;
    }
}
