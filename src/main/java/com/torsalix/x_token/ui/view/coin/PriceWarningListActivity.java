/*
 * Shows the user's price alerts as a pull-to-refresh list that pages on the client. A refresh asks
 * the presenter for the whole alert list, and handleWarnList stores it in mData and copies the
 * first page into mRealData, the list the adapter draws. Each load-more then appends the next
 * slice of mData to mRealData. That keeps mRealData a leading prefix of mData, so a row position
 * names the same alert in both lists, which item taps and deletes rely on.
 */
package com.torsalix.x_token.ui.view.coin;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.databinding.ActivityPriceWarningListBinding;
import com.torsalix.x_token.entity.PriceWarnListEntity;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.coin.adapter.PriceWarningListAdapter;
import com.torsalix.x_token.ui.view.coin.contract.PriceWarningListContract;
import com.torsalix.x_token.ui.view.coin.presenter.PriceWarningListPresenter;
import com.torsalix.x_token.util.NotificationsUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的 - 提醒列表 Page
 */
public class PriceWarningListActivity extends BaseActivity
        implements View.OnClickListener,
        PriceWarningListContract.View {

    @Inject
    PriceWarningListPresenter mPresenter;

    private ActivityPriceWarningListBinding mBinding;
    private PriceWarningListAdapter mAdapter;
    /**
     * Rows per page, both for the first page after a refresh and for each load-more step.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Every alert from the last successful refresh; it is never handed to the adapter.
     */
    private List<PriceWarnListEntity> mData = new ArrayList<>();
    /**
     * The rows the adapter displays: a prefix of mData that grows by up to PAGE_SIZE per
     * load-more.
     */
    private List<PriceWarnListEntity> mRealData = new ArrayList<>();

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PriceWarningListActivity.class);
        activity.startActivity(intent);
        openAnimHorizontal(activity);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityPriceWarningListBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
        // 配置上啦加载属性
        mBinding.srl.setEnableRefresh(true);
        // Load-more stays off until handleWarnList sees at least a full page.
        mBinding.srl.setEnableLoadMore(false);

        // recyclerview 配置
        mAdapter = new PriceWarningListAdapter(mRealData, mActivity);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setItemAnimator(new DefaultItemAnimator());
        mBinding.rv.setHasFixedSize(true);

        // 添加点击事件
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Reading mData by the row position works because the displayed rows are the first
                // entries of mData, in the same order.
                PriceWarnListEntity entity = mData.get(position);
                // A "coin" alert opens the editor by coin id; any other type opens it by exchange
                // and trading pair.
                if (entity.getType().equals("coin")) {
                    PriceWarningActivity.launch(mActivity, entity.getCoinId());
                } else {
                    PriceWarningActivity.launch(mActivity, entity.getExchangeId(), entity.getBaseSymbol(),
                            entity.getQuoteSymbol());
                }
            }
        });
        mAdapter.setActionListener(new PriceWarningListAdapter.seActionListener() {
            @Override
            public void onDelete(int position) {
                // The presenter is given the alert and its position; handleDelAction later removes
                // that same position from both lists.
                mPresenter.delOneWarn(mData.get(position), position);
            }
        });

        mBinding.srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Re-fetches the whole list; handleWarnList, handleErr and showLoadErrorView each
                // stop the refresh spinner.
                mPresenter.getUserWarnList();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The 500 ms delay only keeps the loading footer visible, since the rows are
                // already in mData.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int loadMoreSize = 0;
                        // With 45 alerts and 20 shown, 25 remain, so 20 are added. Next time 5
                        // remain, so 5 are added and load-more is switched off. With exactly 20
                        // remaining, a full page is added and load-more stays on, so the following
                        // pull adds 0 rows and then disables it.
                        if (mData.size() - mRealData.size() > PAGE_SIZE) {
                            loadMoreSize = PAGE_SIZE;
                        } else {
                            loadMoreSize = mData.size() - mRealData.size();
                        }
                        if (loadMoreSize != PAGE_SIZE) {
                            mBinding.srl.setEnableLoadMore(false);
                        }
                        // 加载数据
                        int nowSize = mRealData.size();
                        for (int i = nowSize; i < nowSize + loadMoreSize; i++) {
                            mRealData.add(mData.get(i));
                        }
                        mBinding.srl.finishLoadMore();
                        mAdapter.notifyDataSetChanged();
                    }
                }, 500);
            }
        });

        // Prompts with a dialog whenever the screen is set up while the app's system notifications
        // are disabled.
        if (!NotificationsUtils.isNotificationEnabled(mActivity)) {
            NotificationsUtils.showDialog(mActivity);
        }
    }

    @Override
    public void getData() {
        // Fires the refresh listener, so the first load takes the same path as a manual pull.
        mBinding.srl.autoRefresh();
    }

    @Override
    public void showLoadErrorView() {
        super.showLoadErrorView();
        // Stops the spinner that getData started, which would otherwise keep running after a
        // failed load.
        mBinding.srl.finishRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_push_test:
                mPresenter.pushTest();
                break;
        }
    }

    @Override
    public void handleWarnList(List<PriceWarnListEntity> entityList) {
        // Both lists are cleared so the new result replaces the old one and paging starts again
        // from the first row.
        mData.clear();
        mRealData.clear();
        mData.addAll(entityList);

        // 判断数量
        int defaultDataSize = PAGE_SIZE;
        // Fewer than 20 alerts fit on one page, so all are shown and load-more is disabled. With
        // 20 or more, the first 20 are shown and load-more is enabled, even when exactly 20 exist.
        if (entityList.size() < PAGE_SIZE) {
            mBinding.srl.setEnableLoadMore(false);
            defaultDataSize = entityList.size();
        } else {
            mBinding.srl.setEnableLoadMore(true);
        }

        for (int i = 0; i < defaultDataSize; i++) {
            mRealData.add(mData.get(i));
        }

        mAdapter.notifyDataSetChanged();
        mBinding.srl.finishRefresh();
    }

    @Override
    public void handleDelAction(RespBean bean, Throwable throwable, int pos) {
        // A null bean means the delete failed: only the error text is shown and both lists are
        // left as they were.
        if (bean == null) {
            ToastUtil.showToast(throwable.getMessage());
        } else {
            ToastUtil.showToast(bean.getMsg());
            // Removing the same index from both lists keeps mRealData a prefix of mData.
            mData.remove(pos);
            mRealData.remove(pos);
            mAdapter.notifyDataSetChanged();
            mAdapter.notifyItemRangeChanged(0, pos);
        }
    }

    @Override
    public void handleErr() {
        // After an error, load-more is switched off along with the spinner, so no stale pages are
        // appended.
        mBinding.srl.setEnableLoadMore(false);
        mBinding.srl.finishRefresh();
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with openAnimHorizontal in launch, so the screen slides out the way it came in.
        closeAnimHorizontal(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_warning_list;
    }
}
