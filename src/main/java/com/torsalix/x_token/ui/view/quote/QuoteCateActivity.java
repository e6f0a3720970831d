/*
 * Shows a list of IdeaEntity rows in two side-by-side RecyclerViews: rvLeft uses the name adapter
 * and rvRight uses the main adapter with a header, and both are built on the same mData list. The
 * presenter loads data through getData and re-sorts through sortData, and showData refills mData
 * and refreshes both adapters. The chosen column (mType) and direction (mValue) form the sort
 * state, which changeType updates and which also decides the sort icons. Vertical scrolling on
 * rvRight is mirrored onto rvLeft, and tapping a row in either list opens QuoteListActivity for
 * that entity.
 */
package com.torsalix.x_token.ui.view.quote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityQuoteCateBinding;
import com.torsalix.x_token.entity.IdeaEntity;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.main.SearchActivity;
import com.torsalix.x_token.ui.view.quote.adpater.QuoteCateAdapter;
import com.torsalix.x_token.ui.view.quote.adpater.QuoteCateNameAdapter;
import com.torsalix.x_token.ui.view.quote.contract.QuoteCateContract;
import com.torsalix.x_token.ui.view.quote.presenter.QuoteCatePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 行情分类
 */
public class QuoteCateActivity extends BaseActivity implements QuoteCateContract.View, View.OnClickListener {

    /**
     * Values for launch's "type" extra, but initParams only tests for 0, so TYPE_BLOCK or any
     * other nonzero value opens the screen sorted by TYPE_AVG.
     */
    public static final int TYPE_INFLOW = 0;
    public static final int TYPE_BLOCK = 1;

    @Inject
    QuoteCatePresenter mPresenter;
    ActivityQuoteCateBinding mBinding;
    QuoteCateAdapter mAdapter;
    private QuoteCateNameAdapter mNameAdapter;
    private RecyclerView.OnScrollListener mRightOSL;
    /**
     * Both adapters are built with this same list instance and getDataSource exposes it, so
     * showData refills it in place instead of assigning a new list.
     */
    private List<IdeaEntity> mData = new ArrayList<>();

    /**
     * Selects which header column drives the sort; VALUE is the direction, and changeType only
     * toggles between TYPE_BIG_SMALL and TYPE_SMALL_BIG.
     */
    public enum TYPE {
        TYPE_INFLOW,
        TYPE_24H,
        TYPE_AVG
    }

    public enum VALUE {
        TYPE_BIG_SMALL,
        TYPE_SMALL_BIG,
        TYPE_NONE
    }

    /**
     * Defaults only; initParams overwrites both before initViews draws the icons.
     */
    private TYPE mType = TYPE.TYPE_INFLOW;
    private VALUE mValue = VALUE.TYPE_BIG_SMALL;

    /**
     * Passes the int under the "type" key read by initParams, and starts the horizontal open
     * animation right after startActivity.
     */
    public static void launch(Activity mActivity, int type) {
        Intent intent = new Intent(mActivity, QuoteCateActivity.class);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
        openAnimHorizontal(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quote_cate;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityQuoteCateBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    public void initParams() {

        // A missing extra reads as 0 and gives TYPE_INFLOW; for example launch(a, TYPE_BLOCK)
        // gives type 1, so TYPE_AVG with TYPE_BIG_SMALL.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            mType = TYPE.TYPE_INFLOW;
            mValue = VALUE.TYPE_BIG_SMALL;
        } else {
            mType = TYPE.TYPE_AVG;
            mValue = VALUE.TYPE_BIG_SMALL;
        }
    }

    @Override
    public void initViews() {
        // Resets all three icons first because changeSortImg only sets the icon of the active
        // column.
        initSortImg();
        changeSortImg();

        mAdapter = new QuoteCateAdapter(mData, this);
        mNameAdapter = new QuoteCateNameAdapter(mData, this);
        // The header view is looked up in the activity layout and handed to the right-hand
        // adapter, so it belongs to rvRight and not to rvLeft.
        View view = mBinding.getRoot().findViewById(R.id.ll_header_layout);
        mAdapter.setHeader(view);

        mBinding.rvRight.setAdapter(mAdapter);
        mBinding.rvRight.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvLeft.setAdapter(mNameAdapter);
        mBinding.rvLeft.setLayoutManager(new LinearLayoutManager(mActivity));

        initSync();
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The position indexes mData directly, and the entity is sent as a JSON string, so
                // QuoteListActivity gets a copy and not this list's object.
                QuoteListActivity.launch(QuoteCateActivity.this, JSON.toJSONString(mData.get(position)));
            }
        });
        mNameAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                QuoteListActivity.launch(QuoteCateActivity.this, JSON.toJSONString(mData.get(position)));
            }
        });
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void getData() {
        // Sends the current sort state, so the first load already matches the icons set in
        // initViews.
        mPresenter.getData(mType, mValue);
    }

    @Override
    public void showData(List<IdeaEntity> list) {
        // Clearing and refilling keeps the list instance that both adapters were given; an empty
        // input simply empties both lists.
        mData.clear();
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
        mNameAdapter.notifyDataSetChanged();
    }

    @Override
    public List<IdeaEntity> getDataSource() {
        return mData;
    }

    @Override
    public void handleDataChange(int position) {
        // The position is ignored, and both adapters are fully refreshed so the two columns stay
        // aligned row for row.
        mAdapter.notifyDataSetChanged();
        mNameAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                backAction();
                break;
            case R.id.iv_search:
                SearchActivity.launch(mActivity);
                break;
            case R.id.ll_net_inflow:
                changeType(TYPE.TYPE_INFLOW);
                break;
            case R.id.ll_24h:
                changeType(TYPE.TYPE_24H);
                break;
            case R.id.ll_avg:
                changeType(TYPE.TYPE_AVG);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        closeAnimHorizontal(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSync() {
        // scrolling the right list drags the name list along with it
        mRightOSL = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sync only goes one way: rvLeft follows rvRight's dy, but scrolling rvLeft
                // does not move rvRight.
                mBinding.rvLeft.scrollBy(dx, dy);
            }
        };
        mBinding.rvRight.addOnScrollListener(mRightOSL);
    }

    private void initSortImg() {
        mBinding.ivNetInflow.setImageResource(R.drawable.ico_sorting_default);
        mBinding.iv24h.setImageResource(R.drawable.ico_sorting_default);
        mBinding.ivAvg.setImageResource(R.drawable.ico_sorting_default);
    }

    /**
     * The active column gets the down icon for TYPE_BIG_SMALL and the up icon for any other value.
     */
    private void changeSortImg() {
        if (mType == TYPE.TYPE_INFLOW) {
            if (mValue == VALUE.TYPE_BIG_SMALL) {
                mBinding.ivNetInflow.setImageResource(R.drawable.ico_sorting_down);
            } else {
                mBinding.ivNetInflow.setImageResource(R.drawable.ico_sorting_up);
            }
        } else if (mType == TYPE.TYPE_24H) {
            if (mValue == VALUE.TYPE_BIG_SMALL) {
                mBinding.iv24h.setImageResource(R.drawable.ico_sorting_down);
            } else {
                mBinding.iv24h.setImageResource(R.drawable.ico_sorting_up);
            }
        } else if (mType == TYPE.TYPE_AVG) {
            if (mValue == VALUE.TYPE_BIG_SMALL) {
                mBinding.ivAvg.setImageResource(R.drawable.ico_sorting_down);
            } else {
                mBinding.ivAvg.setImageResource(R.drawable.ico_sorting_up);
            }
        }
    }

    /**
     * Tapping a new column switches to it with TYPE_BIG_SMALL, and tapping the same column flips
     * the direction; for example INFLOW/BIG_SMALL, tap 24h gives 24H/BIG_SMALL, and tap 24h again
     * gives 24H/SMALL_BIG.
     */
    private void changeType(TYPE type) {
        if (mType != type) {
            mValue = VALUE.TYPE_BIG_SMALL;
            mType = type;
        } else {
            if (mValue == VALUE.TYPE_BIG_SMALL) {
                mValue = VALUE.TYPE_SMALL_BIG;
            } else if (mValue == VALUE.TYPE_SMALL_BIG) {
                mValue = VALUE.TYPE_BIG_SMALL;
            }
        }
        initSortImg();
        changeSortImg();

        // Uses sortData instead of getData, with the state already updated so it matches the
        // redrawn icons.
        mPresenter.sortData(mType, mValue);
    }

}
