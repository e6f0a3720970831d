/*
 * Shows a refreshable two-column quote list in which a left list of names and a right list of
 * figures are both backed by the same mData list. The launch type picks the column headings and
 * the display modes of both adapters. A pull-to-refresh asks the presenter for data, and show()
 * then replaces mData, redraws both lists and subscribes the socket to coin ids from the top rows.
 * When scrolling stops, the subscription is swapped for the coin ids of the visible rows, and
 * socket messages are passed to the presenter. handleDataOfPosition redraws a single row in place,
 * and tapping a row opens either a coin detail screen or an exchange screen.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ActivityQuoteGlobalListBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.QuoteGlobalEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.SocketManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.platform.ExchangeActivity;
import com.torsalix.x_token.ui.view.quote.adpater.QuoteGlobalListAdapter;
import com.torsalix.x_token.ui.view.quote.adpater.QuoteGlobalListLeftAdapter;
import com.torsalix.x_token.ui.view.quote.contract.QuoteGlobalListContract;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteGlobalListPresenter;
import com.torsalix.x_token.util.bus.AppEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class QuoteGlobalListActivity extends BaseActivity implements View.OnClickListener, QuoteGlobalListContract.View {

    @Inject
    QuoteGlobalListPresenter mPresenter;

    ActivityQuoteGlobalListBinding mBinding;

    private String mTitle;
    private int mType = 0;

    /**
     * The "type" and "title" extras are read back in initParams; types 4, 5 and 6 select special
     * headings and adapter modes, and any other value gets the default layout.
     */
    public static void launch(Activity activity, int type, String title) {
        Intent intent = new Intent(activity, QuoteGlobalListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        openAnimHorizontal(activity);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityQuoteGlobalListBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Both adapters hold this same list and getDataSource hands it out, so it is only cleared and
     * refilled, never reassigned.
     */
    private List<QuoteGlobalEntity> mData = new ArrayList<>();
    // 0:默认 1:理财大家投 2:成交额 3:理财流入
    private int mAdapterType;
    private QuoteGlobalListLeftAdapter mLeftNameAdapter;
    private QuoteGlobalListAdapter mAdapter;

    @Override
    public void initParams() {
        mSocketRate = SPUtil.getIntPub("16", AppCfg.mDefaultSocketDuration);
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getIntExtra("type", 0);
        // Maps the launch type to adapter modes: type 4 gives mode 1 to both lists, type 6 gives
        // the right list mode 3, type 5 gives mode 2, and any other type gives mode 0. The left
        // list keeps mode 0 unless the type is 4.
        if (mType == 4) {
            mAdapterType = 1;
            mLeftAdapterType = 1;
        } else if (mType == 6) {
            mAdapterType = 3;
        } else if (mType == 5) {
            mAdapterType = 2;
        } else {
            mAdapterType = 0;
        }
    }

    @Override
    public void getData() {
        // Loading goes through the refresh listener installed in initViews, which calls
        // mPresenter.getData(mType).
        mBinding.srl.autoRefresh();
    }

    @Override
    public void initViews() {
        // Default headings are set first and then overridden per type below.
        mBinding.tvNewPrice.setText(getResStr(R.string.latest_price));
        mBinding.tv24hGains.setText(getResStr(R.string.market_coin_percent_24));
        mBinding.tv24hVolume.setText(getResStr(R.string.market_volume_24));
        if (mType == 4) {
            mBinding.tvNewPrice.setText(getResStr(R.string.market_volume_24));
            mBinding.tv24hGains.setText(getResStr(R.string.accounting));
            mBinding.tv24hVolume.setText(R.string.quote_special_finance_in);
            mBinding.tvHighest.setVisibility(View.GONE);
            mBinding.tvLowest.setVisibility(View.GONE);
            mBinding.tvNetInflow.setVisibility(View.GONE);
        } else if (mType == 5) {
            mBinding.tv24hVolume.setText(getResStr(R.string.quote_special_turnover));
        } else if (mType == 6) {
            mBinding.tv24hVolume.setText(getResStr(R.string.quote_special_finance_in));
            mBinding.tvNetInflow.setVisibility(View.GONE);
        }

        mBinding.tvTitle.setText(mTitle);
        // Both adapters get the same mData list, so row N on the left and row N on the right
        // describe the same entry.
        mAdapter = new QuoteGlobalListAdapter(mData, mActivity);
        mLeftNameAdapter = new QuoteGlobalListLeftAdapter(mData, mActivity);
        mLeftNameAdapter.setType(mLeftAdapterType);
        mAdapter.setType(mAdapterType);
        mBinding.srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getData(mType);
            }
        });
        mBinding.rvRight.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvRight.setAdapter(mAdapter);
        // Once the right list comes to rest, the socket subscription is switched to the rows now
        // on screen.
        mBinding.rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 如果禁止滑动则取消订阅之前的，订阅现有的列表
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setWsCoinsPairs();
                }
            }
        });
        mBinding.rvLeft.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvLeft.setAdapter(mLeftNameAdapter);
        mBinding.srl.setEnableLoadMore(false);

        // An entry without an exchange id is treated as a coin. In that case the whole list is
        // converted to MarketEntity items so the detail screen can start at the tapped position.
        // An entry with an exchange id opens that exchange instead.
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                if (TextUtils.isEmpty(mData.get(position).getExchange_id())) {
                    List<MarketEntity> list = new ArrayList<>();
                    for (QuoteGlobalEntity quoteGlobalEntity : mData) {
                        MarketEntity m = new MarketEntity();
                        m.setCoin_id(quoteGlobalEntity.getCoin_id());
                        m.setSymbol(quoteGlobalEntity.getSymbol());
                        m.setEn_name(quoteGlobalEntity.getEn_name());
                        m.setCn_name(quoteGlobalEntity.getCn_name());
                        m.setExchangeId(quoteGlobalEntity.getExchange_id());
                        m.setName(quoteGlobalEntity.getEn_name());
                        list.add(m);
                    }
                    DetailActivity.launch(mActivity, list, position, 0);
                } else {
                    String mExchangeId = mData.get(position).getExchange_id();
                    ExchangeActivity.launch(mActivity, mExchangeId, mData.get(position).getEn_name(), mData.get(position).getCn_name());
                }
            }
        });

        // 初始的value
        if (mType != 4) {
            // For every type except 4, this replaces the latest_price heading set above with a
            // price label that carries the current unit symbol.
            mBinding.tvNewPrice.setText(getString(R.string.label_price, CoinPriceManager.getUnitSymbol(AppCfg.mPriceUnit)));
        }

        // Must run after rvRight has its layout manager and adapter, because it adds a second
        // scroll listener to that list.
        initSync();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            backAction();
        }
    }


    @Override
    public void show(List<QuoteGlobalEntity> data) {
        // The list is refilled in place so both adapters, which share mData, see the new rows.
        mData.clear();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
        mLeftNameAdapter.notifyDataSetChanged();
        mBinding.srl.finishRefresh();
        // After every load, the socket is resubscribed to the first 15 rows, whatever the scroll
        // position.
        setWs();
    }

    @Override
    public List<QuoteGlobalEntity> getDataSource() {
        return mData;
    }


    @Override
    public void handleDataOfPosition(int posi) {
        // Positions outside the adapter range are ignored. findViewByPosition returns null for a
        // row that is not laid out, and that null goes to renderChange as is.
        if (posi < 0 || posi >= mAdapter.getItemCount()) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) mBinding.rvRight.getLayoutManager();
        View view = lm.findViewByPosition(posi);
        QuoteGlobalEntity quoteGlobalEntity = mData.get(posi);
        mAdapter.renderChange(view, quoteGlobalEntity);
    }

    @Override
    public void handleDataErr() {
        showToast(R.string.all_network_error);
        // On error, the old rows stay and only the refresh indicator is stopped.
        mBinding.srl.finishRefresh();
    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        switch (event.getType()) {
            case WS_GET_MESSAGE:
                // Socket payloads are dropped while the list is empty, or when their JSON array
                // has fewer than 3 elements; for example, a two-element array never reaches the
                // presenter.
                if (mData.size() == 0) {
                    return;
                }
                if (JSON.parseArray(event.getDatas()).size() < 3) {
                    return;
                }
                mPresenter.updateWsData(event.getDatas());
                break;
            case WS_OPEN:
                // After the socket opens again, the first 15 rows are subscribed anew.
                setWs();
                break;
        }
    }

    private void setWsCoinsPairs() {
        if (mData == null) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) mBinding.rvRight.getLayoutManager();
        if (lm == null) {
            return;
        }
        // 取消之前订阅的 且订阅现在需要的
        SocketManager.unSubscribeCoin();
        // Unsubscribing happens before this check, so when no row is visible (position -1) nothing
        // stays subscribed.
        int startPos = lm.findFirstVisibleItemPosition();
        int endPos = lm.findLastVisibleItemPosition();
        if (startPos == -1) {
            return;
        }
        List<String> coinIds = new ArrayList<>();
        // The visible range is inclusive. For example, rows 10 to 24 yield up to 15 coin ids.
        for (int i = startPos; i < endPos + 1; i++) {
            if (i >= mData.size()) {
                // 页码超过最大则停止订阅
                return;
            }
            QuoteGlobalEntity e = mData.get(i);
            // Rows without a coin id, such as exchange rows, are skipped.
            if (!TextUtils.isEmpty(mData.get(i).getCoin_id())) {
                coinIds.add(e.getCoin_id());
            }
        }
        if (coinIds.size() > 0) {
            SocketManager.subscribeCoinList(coinIds);
        }
    }

    private void setWs() {
        SocketManager.unSubscribeCoin();
        List<String> coinIds = new ArrayList<>();
        // 订阅前 15 条
        for (int i = 0; i < 15; i++) {
            if (i >= mData.size()) {
                break;
            }
            QuoteGlobalEntity e = mData.get(i);
            if (!TextUtils.isEmpty(e.getCoin_id())) {
                coinIds.add(e.getCoin_id());
            }
        }
        if (coinIds.size() > 0) {
            SocketManager.subscribeCoinList(coinIds);
        }
    }

    private String getResStr(int resId) {
        return mActivity.getResources().getString(resId);
    }


    private RecyclerView.OnScrollListener mRightOSL;

    private int mSocketRate = AppCfg.mDefaultSocketDuration;

    @SuppressLint("ClickableViewAccessibility")
    private void initSync() {
        // Each scroll delta of the right list is replayed on the left list so the rows stay
        // aligned; only this direction is forwarded.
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
     * Set to 1 in initParams only for type 4, and passed to the left adapter in initViews.
     */
    private int mLeftAdapterType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quote_global_list;
    }
}
