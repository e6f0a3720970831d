/*
 * Shows a two-pane quote list for one category, where a fixed left column and a scrollable right
 * table draw rows from the same mData list and each right-pane scroll is replayed on the left pane
 * with scrollBy. A pull-to-refresh asks the presenter to load the category with the current sort
 * field and direction, and mData is handed to the presenter through getDataSource. When the
 * presenter reports a change, handleDataChange redraws both panes and subscribes the socket to the
 * first 15 coin ids. Socket messages go to the presenter, which redraws single rows through
 * handleDataOfPosition, while header taps change the sort state and re-sort through the presenter.
 * Subscriptions follow the visible rows when scrolling stops and are dropped in onDestroy.
 */
package com.torsalix.x_token.ui.view.quote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ActivityQuoteListBinding;
import com.torsalix.x_token.entity.IdeaEntity;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.QuoteListEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.manager.SocketManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.main.SearchActivity;
import com.torsalix.x_token.ui.view.quote.adpater.QuoteListAdapter;
import com.torsalix.x_token.ui.view.quote.adpater.QuoteListLeftAdapter;
import com.torsalix.x_token.ui.view.quote.contract.QuoteListContract;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteListPresenter;
import com.torsalix.x_token.util.bus.AppEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 行情列表
 */
public class QuoteListActivity extends BaseActivity implements View.OnClickListener, QuoteListContract.View {

    /**
     * Package-private so that QuoteListActivity_MembersInjector can assign it directly.
     */
    @Inject
    QuoteListPresenter mPresenter;
    ActivityQuoteListBinding mBinding;

    /**
     * Both adapters receive this same list object in initViews, so it must keep its identity:
     * reassigning the field would leave both panes drawing the old list while the presenter works
     * on the new one.
     */
    private List<QuoteListEntity> mData = new ArrayList<>();
    private QuoteListAdapter mAdapter;
    private QuoteListLeftAdapter mLeftAdapter;
    /**
     * Category from the "data" extra; initParams guarantees it is non-null, though its fields may
     * be empty.
     */
    private IdeaEntity mEntity;
    private int mSocketRate = AppCfg.mDefaultSocketDuration;

    /**
     * The json must describe an IdeaEntity; the horizontal open animation runs after
     * startActivity, and finish plays the matching close animation.
     */
    public static void launch(Activity activity, String json) {
        Intent intent = new Intent(activity, QuoteListActivity.class);
        intent.putExtra("data", json);
        activity.startActivity(intent);
        openAnimHorizontal(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quote_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityQuoteListBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initParams() {
        mSocketRate = SPUtil.getIntPub("16", AppCfg.mDefaultSocketDuration);
        // A missing extra, or one that parses to null, falls back to a blank IdeaEntity, so the
        // title and refresh code can call its getters without a null check.
        mEntity = JSONObject.parseObject(getIntent().getStringExtra("data"), IdeaEntity.class);
        if (mEntity == null) {
            mEntity = new IdeaEntity();
        }
    }

    @Override
    public void getData() {
        // autoRefresh fires the OnRefreshListener set in initViews, so the first load runs through
        // the same presenter call as a manual pull.
        mBinding.srl.autoRefresh();
    }

    @Override
    public void initViews() {
        // 设置标题
        mBinding.tvTitle.setText(ConfigManager.getLanguageSetting() == 0 ? (TextUtils.isEmpty(mEntity.getCn_name()) ? mEntity.getEn_name() : mEntity.getCn_name()) : mEntity.getEn_name());
        // 列表初始化
        mAdapter = new QuoteListAdapter(mData, mActivity);
        // Left and right adapters share mData, so row i of each pane always shows the same entity.
        mLeftAdapter = new QuoteListLeftAdapter(mData, mActivity);
        mBinding.rvLeft.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvLeft.setAdapter(mLeftAdapter);
        mBinding.rvRight.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvRight.setAdapter(mAdapter);
        // Only SCROLL_STATE_IDLE re-targets the socket subscription; nothing is resubscribed while
        // dragging or settling.
        mBinding.rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        setWsCoinsPairs();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    default:
                        break;
                }
            }

        });
        // 刷新加载配置
        mBinding.srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passes the current mType and mValue so a refresh keeps the sort the user picked.
                mPresenter.getData(mEntity.getCategory_id(), mType, mValue);
            }
        });
        // The list is refresh-only, with no paging.
        mBinding.srl.setEnableLoadMore(false);
        // 设置价格单位显示
        mBinding.tvPrice.setText(getString(R.string.label_price, CoinPriceManager.getUnitSymbol(AppCfg.mPriceUnit)));
        // This adds a second scroll listener to rvRight, so both the idle-resubscribe listener and
        // the left-pane sync listener are active.
        initSync();
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Converts every row, not just the tapped one, so DetailActivity gets the whole
                // list in mData order and position still points at the tapped coin; name is filled
                // from en_name.
                List<MarketEntity> source = new ArrayList<>();
                for (QuoteListEntity entity : mData) {
                    MarketEntity market = new MarketEntity();
                    market.setCoin_id(entity.getCoin_id());
                    market.setSymbol(entity.getSymbol());
                    market.setEn_name(entity.getEn_name());
                    market.setCn_name(entity.getCn_name());
                    market.setName(entity.getEn_name());
                    market.setPrice_usd(entity.getPrice_usd());
                    source.add(market);
                }
                DetailActivity.launch(mActivity, source, position, 0);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        closeAnimHorizontal(this);
    }

    @Override
    public void onClick(View view) {
        // Each header tap goes through changeType; for example, tapping the price header twice
        // sorts price BIG_SMALL, then SMALL_BIG.
        switch (view.getId()) {
            case R.id.ll_price: {
                changeType(TYPE.PRICE);
                break;
            }
            case R.id.ll_today_rise: {
                changeType(TYPE.TODAY);
                break;
            }
            case R.id.ll_24h_volume: {
                changeType(TYPE.VOLUME24H);
                break;
            }
            case R.id.ll_highest: {
                changeType(TYPE.HIGH);
                break;
            }
            case R.id.ll_lowest: {
                changeType(TYPE.LOW);
                break;
            }
            case R.id.ll_net_inflow: {
                changeType(TYPE.NET_INFLOW);
                break;
            }
            case R.id.ll_inflow: {
                changeType(TYPE.INFLOW);
                break;
            }
            case R.id.ll_outflow: {
                changeType(TYPE.OUTFLOW);
                break;
            }
            case R.id.iv_search: {
                SearchActivity.launch(mActivity);
                break;
            }
            case R.id.iv_back: {
                backAction();
                break;
            }
        }
    }

    @Subscribe
    public void onAppEvent(AppEvent appEvent) {
        switch (appEvent.getType()) {
            case WS_OPEN: {
                // ws开启
                setWs();
                break;
            }
            case WS_GET_MESSAGE: {
                // Messages that arrive before the first load fills mData are dropped.
                if (mData.size() == 0) {
                    return;
                }
                // The payload is parsed as a JSON array, and arrays with fewer than three elements
                // are ignored before the presenter sees them.
                if (JSON.parseArray(appEvent.getDatas()).size() < 3) {
                    return;
                }
                mPresenter.updateWsData(appEvent.getDatas());
                break;
            }
        }
    }

    @Override
    public void handleDataChange(int type) {
        // The type argument is ignored; both panes are redrawn in full, the refresh spinner stops,
        // and the socket is pointed at the first rows again.
        mAdapter.notifyDataSetChanged();
        mLeftAdapter.notifyDataSetChanged();
        mBinding.srl.finishRefresh();
        setWs();
    }

    /**
     * Subscribes only the rows currently visible in the right pane, replacing whatever was
     * subscribed before.
     */
    private void setWsCoinsPairs() {
        if (mData == null) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) mBinding.rvRight.getLayoutManager();
        if (manager == null) {
            return;
        }

        // Unsubscribing happens before the visibility check, so when no row is visible (first is
        // -1) the screen ends with no subscription.
        SocketManager.unSubscribeCoin();
        int first = manager.findFirstVisibleItemPosition(); // 第一个可见的Item
        int last = manager.findLastVisibleItemPosition(); // 最后一个可见的Item
        if (first == -1) {
            return;
        }
        List<String> gateList = new ArrayList<>();
        // The range is inclusive; for example, first 3 and last 9 visits seven rows, 3 through 9.
        for (int i = first; i < last + 1; i++) {
            if (i >= mData.size()) {
                return;
            }
            QuoteListEntity coin = mData.get(i);
            // Rows with an empty coin id are skipped, so the list can be shorter than the visible
            // range, and subscribeCoinList is called only when at least one id was collected.
            if (!TextUtils.isEmpty(mData.get(i).getCoin_id())) {
                gateList.add(coin.getCoin_id());
            }
        }
        if (gateList.size() > 0) {
            SocketManager.subscribeCoinList(gateList);
        }
    }

    @Override
    public void handleDataOfPosition(int position) {
        // Rejects positions outside the adapter, such as ones that no longer exist after a refresh
        // shrank the list.
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) mBinding.rvRight.getLayoutManager();
        // For a row that is not laid out, findViewByPosition returns null, and that null is what
        // renderChange receives.
        mAdapter.renderChange(manager.findViewByPosition(position), mData.get(position));
    }

    @Override
    public void handleErr() {
        // On failure the list keeps its previous contents; only the spinner is stopped.
        showToast(R.string.all_network_error);
        mBinding.srl.finishRefresh();
    }

    @Override
    public void showData(List<QuoteListEntity> dataList) {

    }

    @Override
    public List<QuoteListEntity> getDataSource() {
        return mData;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the socket subscription so updates stop once the screen is gone.
        SocketManager.unSubscribeCoin();
    }

    /**
     * Subscribes by list order, not scroll position: with 40 rows that all have ids, the ids of
     * rows 0 to 14 are sent. It runs after each load and on WS_OPEN, when a new connection needs
     * its subscription again.
     */
    private void setWs() {
        SocketManager.unSubscribeCoin();
        List<String> gateList = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            if (i >= mData.size()) {
                break;
            }
            QuoteListEntity coin = mData.get(i);
            if (!TextUtils.isEmpty(mData.get(i).getCoin_id())) {
                gateList.add(coin.getCoin_id());
            }
        }
        if (gateList.size() > 0) {
            SocketManager.subscribeCoinList(gateList);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSync() {
        // 右侧列表滚动时同步左侧列表
        mBinding.rvRight.addOnScrollListener(mRightOSL);
    }

    /**
     * Replays each right-pane pixel delta on the left pane; the panes stay aligned only while rows
     * in both lists have equal heights.
     */
    private RecyclerView.OnScrollListener mRightOSL = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mBinding.rvLeft.scrollBy(dx, dy);
        }
    };

    /**
     * Resets all eight header icons so that only the one set afterwards by changeSortImg shows a
     * direction.
     */
    private void initSortImg() {
        mBinding.ivPrice.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivTodayRise.setImageResource(R.drawable.ico_sorting_default);
        mBinding.iv24hVolume.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivHighest.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivLowest.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivNetInflow.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivInflow.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivOutflow.setImageResource(R.drawable.ico_sorting_default);
    }

    private void changeSortImg() {
        // Each column shows the down icon for BIG_SMALL and the up icon otherwise, which includes
        // NONE.
        if (mType == TYPE.PRICE) {
            if (mValue == VALUE.BIG_SMALL) {
                mBinding.ivPrice.setImageResource(R.drawable.ico_sorting_down);
            } else {
                mBinding.ivPrice.setImageResource(R.drawable.ico_sorting_up);
            }
        } else if (mType == TYPE.TODAY) {
            if (mValue == VALUE.BIG_SMALL) {
                mBinding.ivTodayRise.setImageResource(R.drawable.ico_sorting_down);
            } else {
                mBinding.ivTodayRise.setImageResource(R.drawable.ico_sorting_up);
            }
        } else if (mType == TYPE.VOLUME24H) {
            if (mValue == VALUE.BIG_SMALL) {
                mBinding.iv24hVolume.setImageResource(R.drawable.ico_sorting_down);
            } else {
                mBinding.iv24hVolume.setImageResource(R.drawable.ico_sorting_up);
            }
        } else if (mType == TYPE.HIGH) {
            if (mValue == VALUE.BIG_SMALL) {
                mBinding.ivHighest.setImageResource(R.drawable.ico_sorting_down);
            } else {
                mBinding.ivHighest.setImageResource(R.drawable.ico_sorting_up);
            }
        } else if (mType == TYPE.LOW) {
            if (mValue == VALUE.BIG_SMALL) {
                mBinding.ivLowest.setImageResource(R.drawable.ico_sorting_down);
            } else {
                mBinding.ivLowest.setImageResource(R.drawable.ico_sorting_up);
            }
        } else if (mType == TYPE.NET_INFLOW) {
            if (mValue == VALUE.BIG_SMALL) {
                mBinding.ivNetInflow.setImageResource(R.drawable.ico_sorting_down);
            } else {
                mBinding.ivNetInflow.setImageResource(R.drawable.ico_sorting_up);
            }
        } else if (mType == TYPE.INFLOW) {
            if (mValue == VALUE.BIG_SMALL) {
                mBinding.ivInflow.setImageResource(R.drawable.ico_sorting_down);
            } else {
                mBinding.ivInflow.setImageResource(R.drawable.ico_sorting_up);
            }
        } else if (mType == TYPE.OUTFLOW) {
            if (mValue == VALUE.BIG_SMALL) {
                mBinding.ivOutflow.setImageResource(R.drawable.ico_sorting_down);
            } else {
                mBinding.ivOutflow.setImageResource(R.drawable.ico_sorting_up);
            }
        }
    }

    /**
     * Initial sort is price, BIG_SMALL, and the first refresh sends these values.
     */
    private TYPE mType = TYPE.PRICE;
    private VALUE mValue = VALUE.BIG_SMALL;

    /**
     * Switching to a different column always starts at BIG_SMALL, while tapping the same column
     * toggles the direction; a NONE value would stay NONE, since neither branch matches it. The
     * icons are updated before the presenter re-sorts.
     */
    private void changeType(TYPE type) {
        if (mType != type) {
            mValue = VALUE.BIG_SMALL;
            mType = type;
        } else {
            if (mValue == VALUE.BIG_SMALL) {
                mValue = VALUE.SMALL_BIG;
            } else if (mValue == VALUE.SMALL_BIG) {
                mValue = VALUE.BIG_SMALL;
            }
        }

        initSortImg();
        changeSortImg();
        mPresenter.sortData(mType, mValue);
    }

    public enum TYPE {
        PRICE, TODAY, VOLUME24H, HIGH, LOW, NET_INFLOW, INFLOW, OUTFLOW
    }

    public enum VALUE {
        /**
         * NONE is never assigned within this class.
         */
        BIG_SMALL, SMALL_BIG, NONE
    }

}
