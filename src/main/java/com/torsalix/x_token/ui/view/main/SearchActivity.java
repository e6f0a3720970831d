/*
 * A search screen for coins, trading pairs and exchanges that runs in one of several modes, chosen
 * by the "from" intent extra. initParams reads the extras and narrows mSearchTypes for the mode,
 * and initViews must run after it because mType decides which lists and adapters get built. Typed
 * text goes to mPresenter.doSearch, and results come back through handleSearch, handleHistory and
 * the other SearchContract.View callbacks. mSearchResult and mHistoryData are handed to
 * SearchAdapter instances by reference, so each change to them is followed by a notify call. Row
 * clicks either open a detail screen or return the picked MarketEntity as JSON through setResult.
 */
package com.torsalix.x_token.ui.view.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.utils.KeyboardUtil;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivitySearchBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.main.adapter.SearchAdapter;
import com.torsalix.x_token.ui.view.main.contract.SearchContract;
import com.torsalix.x_token.ui.view.main.presenter.SearchPresenter;
import com.torsalix.x_token.ui.view.platform.ExchangeActivity;
import com.torsalix.x_token.util.bus.AppEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 类描述：搜索
 */

public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchContract.View {

    /**
     * Request code for the two launch overloads that use startActivityForResult; the caller
     * matches it in onActivityResult.
     */
    public static final int REQUEST_CODE = 0X01;
    /**
     * Result code set by onSectionOrOption when a section or option session finishes; the intent
     * carries the mode under "type".
     */
    public static final int RESULT_CODE = 0X02;

    /**
     * Filled by initInject and handed to the base class through getPresenter.
     */
    @Inject
    SearchPresenter mPresenter;

    private ActivitySearchBinding mBinding;

    /**
     * Read from the "from" extra and falls back to TYPE_SEARCH when it is absent. Several checks
     * compare it with 0, which is the value of TYPE_SEARCH.
     */
    private int mType = TYPE_SEARCH; // 类型，是搜索用户关注标 还是单纯的搜索
    public static final int TYPE_SEARCH = 0X00; // 单纯的搜索，不是从自选等跳过来的
    public static final int TYPE_POSITION_COIN = 0X01; // 单独点击的币种
    public static final int TYPE_POSITION_EXCHANGE = 0X02; // 单独点击的交易所
    public static final int TYPE_SECTION = 0X03; // 点击自选
    public static final int TYPE_OPTION = 0X04; // 点击自选
    /**
     * Given only to the history adapter; mType is never set to this value in this class.
     */
    public static final int TYPE_HISTORY = 0X05; // 历史记录进入


    /**
     * Kinds of data that doSearch and getHistoryData cover. The default of coin, pair and exchange
     * is kept for TYPE_SEARCH, and initParams replaces it for the narrower modes.
     */
    private SearchPresenter.SearchType[] mSearchTypes = {SearchPresenter.SearchType.coin, SearchPresenter.SearchType.pair, SearchPresenter.SearchType.exchange};
    private SearchAdapter mHistoryAdapter; // 历史数据Adapter
    private SearchAdapter mSearchAdapter; // 搜索数据Adapter


    /**
     * The same list object backs mHistoryAdapter. The flClear handler treats element 0 as a header
     * row that must survive a clear.
     */
    private List<MarketEntity> mHistoryData = new ArrayList<>();
    /**
     * The same list object backs mSearchAdapter, so it is refilled in place and never reassigned.
     */
    private List<MarketEntity> mSearchResult = new ArrayList<>();

    /**
     * JSON text from the "data" extra, with "[]" when that is missing or empty; the presenter
     * reads it through getOptionStr.
     */
    private String mOptionStrData; // 自选数据

    /**
     * Decides whether onAddClick really adds or deletes. While false, a tap only asks the
     * presenter to initialise options.
     */
    private boolean mCanOption; // 从其他界面跳转过来时，表示是否可以操作UI

    /**
     * Sent when the picked entity has coinType 0. Every other type, pairs included, gets
     * RESULT_CODE_EXCHANGE.
     */
    public static final int RESULT_CODE_COIN = 0X100; // 返回码，返回一个coinEntity
    public static final int RESULT_CODE_EXCHANGE = 0X111; // 返回码，返回一个ExchangeEntity

    /**
     * Only tested against null: while null, the history scroll listener stops before the
     * sticky-header push logic.
     */
    private int[] mHeaderPositionsHistory; // 浮动标题数组, 用于判断位置添加悬浮时间
    /**
     * Set by handleSearch; while null, the result scroll listener updates only the header label.
     */
    private int[] mHeaderPositionsResult; // 浮动标题数组，用于判断位置添加悬浮标志

    /**
     * Index of the first visible result row, used to restore the header label after the list is
     * refilled. If the list shrinks below it, it resets to 0; for example, at 12 with 5 new
     * results, row 0 is shown.
     */
    private int mFirstPosition = 0; // 记录第一个显示的item的位置

    /**
     * Opens plain search mode with no extras and expects no result, so mType stays TYPE_SEARCH.
     */
    public static void launch(Activity from) {
        from.startActivity(new Intent(from, SearchActivity.class));
        openAnimVertical(from);
    }

    /**
     * Starts for a result without "data", so mOptionStrData becomes "[]" and mCanOption stays
     * false.
     */
    public static void launch(Activity from, int type) {
        Intent intent = new Intent(from, SearchActivity.class);
        intent.putExtra("from", type);
        from.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Full form used by section and option screens, which pass the current selection as JSON and
     * whether it may be edited yet.
     */
    public static void launch(Activity from, int type, String data, boolean canOption) {
        Intent intent = new Intent(from, SearchActivity.class);
        intent.putExtra("from", type);
        intent.putExtra("data", data);
        intent.putExtra("canOption", canOption);
        from.startActivityForResult(intent, REQUEST_CODE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        // The base class inflates the layout; setClick routes the layout's click bindings to
        // onClick.
        mBinding = ((ActivitySearchBinding) mViewDataBinding);
        mBinding.setClick(this);

        // Gives rvHistory a manager even in modes that never call initHistoryView, because
        // upDataStateView and the history scroll listener cast it to LinearLayoutManager.
        mBinding.rvHistory.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initParams() {
        mType = getIntent().getIntExtra("from", TYPE_SEARCH);
        mOptionStrData = getIntent().getStringExtra("data");
        // The presenter parses this value, so an empty selection becomes an empty JSON array
        // rather than null.
        if (TextUtils.isEmpty(mOptionStrData)) mOptionStrData = "[]";
        mCanOption = getIntent().getBooleanExtra("canOption", false);

        // 根据栏目控制显示 币种、交易对、交易所
        if (mType == TYPE_SECTION) {
            // TYPE_SEARCH and TYPE_HISTORY match no branch and keep the default coin, pair and
            // exchange order.
            mSearchTypes = new SearchPresenter.SearchType[]{SearchPresenter.SearchType.coinMarket, SearchPresenter.SearchType.exchange};
        } else if (mType == TYPE_POSITION_EXCHANGE) {
            mSearchTypes = new SearchPresenter.SearchType[]{SearchPresenter.SearchType.exchange};
        } else if (mType == TYPE_POSITION_COIN) {
            mSearchTypes = new SearchPresenter.SearchType[]{SearchPresenter.SearchType.coin};
        } else if (mType == TYPE_OPTION) { // 只可以添加币种和交易对
            mSearchTypes = new SearchPresenter.SearchType[]{SearchPresenter.SearchType.coin, SearchPresenter.SearchType.pair};
        }
    }

    @Override
    public void initViews() {

        // Only this mode builds the history adapter. In the other modes mHistoryAdapter stays
        // null, which handleHistory checks for.
        if (mType == TYPE_SEARCH) { // 搜索，包含历史和搜索结果两部分

            initHistoryView(); // 初始化历史View
            initResultView(); // 初始化结果View
            upDataStateView(0); // 控制view显示的状态
            mBinding.tvCancel.setText(getString(R.string.cancel));
        } else if (mType == TYPE_POSITION_COIN) { // 点击币种

            initResultView();
            // Non-search modes start on the result panel even while it is empty; flType stays
            // hidden until updateViewWhenNoKeyword fills the list.
            upDataStateView(1);
            mBinding.tvTypeName.setText(R.string.search_coin);
            mBinding.tvCancel.setText(getString(R.string.cancel));
        } else if (mType == TYPE_POSITION_EXCHANGE) { // 点击交易所

            initResultView();
            upDataStateView(1);
            mBinding.tvTypeName.setText(R.string.search_exchange);
            mBinding.tvCancel.setText(getString(R.string.cancel));
        } else if (mType == TYPE_SECTION) { // 点击自选

            initResultView();
            upDataStateView(1);
            // Here the button reads as "complete", but it still just finishes; finish() reports
            // RESULT_CODE for this mode.
            mBinding.tvCancel.setText(getString(R.string.complete));
        } else if (mType == TYPE_OPTION) {
            initResultView();
            upDataStateView(1);
            mBinding.tvCancel.setText(getString(R.string.complete));
        }

    }

    @Override
    public void initListeners() {
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input of only spaces counts as empty.
                String etSearchContent = s.toString().trim();
                if (TextUtils.isEmpty(etSearchContent)) { // 输入为空
                    // In search mode, clearing the text returns to the history panel and empties
                    // the results. Other modes refill the full list for the mode.
                    if (mType == 0) {
                        upDataStateView(0);
                        // 清空搜索结果
                        mSearchResult.clear();
                        mSearchAdapter.notifyDataSetChanged();
                    } else {
                        updateViewWhenNoKeyword();
                    }


                } else { // 输入正常

                    if (mType == 0)
                        upDataStateView(1); // 显示搜索结果界面

                    // Every non-empty edit starts a new search; the answer arrives in
                    // handleSearch.
                    mPresenter.doSearch(etSearchContent, mSearchTypes);

                }
            }
        });

        // 设置搜索点击事件
        mBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for an empty keyword leaves the key to the editor's default
                // handling, while true consumes it after searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mBinding.etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        showToast(getString(R.string.search_no_keyword_tip));
                        return false;
                    } else {
                        mPresenter.doSearch(keyword, mSearchTypes);
                        return true;
                    }
                }
                return false;
            }
        });


        // Keeps flType acting as a sticky section header for the result list: its label follows
        // the first visible row, and it is pushed up as the next section's first row approaches.
        mBinding.rvResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (mSearchResult.size() > 0) {
                    mBinding.tvTypeName.setText(getTypeName(mSearchResult.get(linearLayoutManager.findFirstVisibleItemPosition())));
                    // Remembered so that handleSearch and handleOption can show the same label
                    // after a refill.
                    mFirstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                }


                if (mHeaderPositionsResult == null) return;

                int topPosition = linearLayoutManager.findFirstVisibleItemPosition();

                // The last row has no following row to compare with, so the header keeps its
                // current margin.
                if (topPosition == mSearchResult.size() - 1) return;

                View topChild;
                // A change of coinType between the top row and the next one means the next row
                // starts a new section; only then is its view used as the boundary.
                if (mSearchResult.get(topPosition).getCoinType() != mSearchResult.get(topPosition + 1).getCoinType()) {
                    topChild = linearLayoutManager.findViewByPosition(topPosition + 1);
                } else {
                    topChild = null;
                }

                // No boundary row in view, so the header sits at its normal place.
                if (topChild == null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.flType.getLayoutParams();
                    layoutParams.topMargin = 0;
                    mBinding.flType.setLayoutParams(layoutParams);
                    return;
                }
                int bottom = topChild.getTop();
                // While the boundary row's top lies inside the header's height, the header moves
                // up by the overlap. Example: header 40 px high, boundary top at 25 px gives
                // topMargin -15.
                if (bottom <= mBinding.flType.getHeight() && bottom > 0) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.flType.getLayoutParams();
                    layoutParams.topMargin = -mBinding.flType.getHeight() + topChild.getTop();
                    mBinding.flType.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.flType.getLayoutParams();
                    layoutParams.topMargin = 0;
                    mBinding.flType.setLayoutParams(layoutParams);
                }

                // Each branch labels the header with the section of the row at topPosition.
                if (topChild.getTop() <= 0) { // 第一条数据已经滑动不见了
                    mBinding.tvTypeName.setText(getTypeName(mSearchResult.get(topPosition)));
                } else {
                    if (topPosition == 0) { // 第一条
                        mBinding.tvTypeName.setText(getTypeName(mSearchResult.get(topPosition)));
                    } else {
                        mBinding.tvTypeName.setText(getTypeName(mSearchResult.get(topPosition)));
                    }
                }
            }
        });

        // Same sticky-header logic for the history list, except that mFirstPosition is not
        // tracked.
        mBinding.rvHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (mHistoryData.size() > 0)
                    mBinding.tvTypeName.setText(getTypeName(mHistoryData.get(linearLayoutManager.findFirstVisibleItemPosition())));

                if (mHeaderPositionsHistory == null) return;

                int topPosition = linearLayoutManager.findFirstVisibleItemPosition();

                if (topPosition == mHistoryData.size() - 1) return;

                View topChild;
                if (mHistoryData.get(topPosition).getCoinType() != mHistoryData.get(topPosition + 1).getCoinType()) {
                    topChild = linearLayoutManager.findViewByPosition(topPosition + 1);
                } else {
                    topChild = null;
                }

                if (topChild == null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.flType.getLayoutParams();
                    layoutParams.topMargin = 0;
                    mBinding.flType.setLayoutParams(layoutParams);
                    return;
                }
                int bottom = topChild.getTop();
                if (bottom <= mBinding.flType.getHeight() && bottom > 0) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.flType.getLayoutParams();
                    layoutParams.topMargin = -mBinding.flType.getHeight() + topChild.getTop();
                    mBinding.flType.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.flType.getLayoutParams();
                    layoutParams.topMargin = 0;
                    mBinding.flType.setLayoutParams(layoutParams);
                }


                if (topChild.getTop() <= 0) { // 第一条数据已经滑动不见了
                    mBinding.tvTypeName.setText(getTypeName(mHistoryData.get(topPosition)));
                } else {
                    if (topPosition == 0) { // 第一条
                        mBinding.tvTypeName.setText(getTypeName(mHistoryData.get(topPosition)));
                    } else {
                        mBinding.tvTypeName.setText(getTypeName(mHistoryData.get(topPosition)));
                    }
                }
            }
        });

        // Asks the presenter to clear stored history, then keeps only the first entry locally,
        // treated as a header row, and redraws.
        mBinding.flClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clearHistoryData();
                MarketEntity headerData = (MarketEntity) mHistoryData.get(0);
                mHistoryData.clear();
                mHistoryData.add(headerData);
                mHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getData() {
        // The presenter is told the mode; only plain search also loads saved history, limited to
        // mSearchTypes.
        mPresenter.initData(mType);
        if (mType == 0) {
            mPresenter.getHistoryData(mSearchTypes);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_prompt: // 关闭提示框
                mBinding.flPrompt.setVisibility(View.GONE);
                break;
            // In coin-pick mode, cancelling returns RESULT_OK with an empty intent. finish() does
            // not replace it, since onSectionOrOption acts only in section and option modes.
            case R.id.tv_cancel:
                if (mType == TYPE_POSITION_COIN) {
                    setResult(RESULT_OK, new Intent());
                }
                KeyboardUtil.hideSoftInput(mBinding.etSearch);
                finish();
                break;
        }
    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        switch (event.getType()) {
            case LOGIN:
                // Reloads after login, so the screen picks up data that depends on the logged-in
                // state.
                getData();
                break;
        }
    }

    @Override
    public void handleSearch(List<MarketEntity> result, int[] headerPositions) {
        // Storing non-null positions turns on the push logic in the result scroll listener.
        mHeaderPositionsResult = headerPositions;

        // 更新搜索
        mSearchResult.clear();
        mSearchResult.addAll(result);
        mSearchAdapter.notifyDataSetChanged();
        // An empty result hides the list, the floating header and the divider together.
        mBinding.rvResult.setVisibility(result.size() == 0 ? View.GONE : View.VISIBLE);
        mBinding.flType.setVisibility(result.size() == 0 ? View.GONE : View.VISIBLE);
        mBinding.dividerTop.setVisibility((result.size() == 0 ? View.GONE : View.VISIBLE));
        if (mSearchResult.size() > 0) {
            // Keeps mFirstPosition inside the new list before it is used as an index.
            if (mFirstPosition > mSearchResult.size() - 1)
                mFirstPosition = 0;
            mBinding.tvTypeName.setText(getTypeName(mSearchResult.get(mFirstPosition)));
        }


    }

    @Override
    public void handleHistory(List<MarketEntity> data, int[] headerPositions) {
        mHeaderPositionsHistory = headerPositions;

        // 更新历史
        mHistoryData.clear();
        mHistoryData.addAll(data);
        // mHistoryAdapter exists only in TYPE_SEARCH; the list is still refilled so it is ready if
        // an adapter is attached.
        if (mHistoryAdapter != null)
            mHistoryAdapter.notifyDataSetChanged();

        mBinding.rvHistory.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
        // flType is shared by both panels, so history changes touch it only while the result panel
        // is hidden.
        if (mBinding.flResult.getVisibility() != View.VISIBLE) {
            mBinding.flType.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
            mBinding.dividerTop.setVisibility((data.size() == 0 ? View.GONE : View.VISIBLE));
        }
    }

    /**
     * Redraws only the row at position after an option or section toggle, without rebuilding the
     * list.
     */
    @Override
    public void handleOptionChange(MarketEntity result, int position) {
        // 可能是在搜索结果中位置，也可能是在筛选结果中的位置
        mSearchAdapter.notifyItemChanged(position);

    }

    @Override
    public void handleInitData() {
        // Runs once the presenter has its initial data and fills the unfiltered list for the mode.
        // In TYPE_SEARCH no branch of updateViewWhenNoKeyword matches, so nothing changes.
        updateViewWhenNoKeyword();
    }

    @Override
    public void handleOption() {
        // After option data changes, rebuilds the full list and restores the header label at the
        // remembered position, clamped the same way as in handleSearch.
        updateViewWhenNoKeyword();
        if (mSearchResult.size() > 0) {
            if (mFirstPosition > mSearchResult.size() - 1)
                mFirstPosition = 0;
            mBinding.tvTypeName.setText(getTypeName(mSearchResult.get(mFirstPosition)));
        }
    }

    @Override
    public String getOptionStr() {
        // The presenter reads the caller's selection through this, receiving "[]" when none was
        // passed.
        return mOptionStrData;
    }

    @Override
    public void setCanOption(boolean b) {
        // Called from the contract, so the presenter can enable real add and delete taps after
        // initOption.
        this.mCanOption = b;
    }


    /**
     * 在没有输入的时候更新view
     **/
    private void updateViewWhenNoKeyword() {
        // Replaces mSearchResult with the full list for the mode. TYPE_SECTION lists coin markets first
        // and then exchanges. TYPE_OPTION lists coins first and then pairs.
        if (mType != TYPE_SEARCH) mSearchResult.clear();
        // TYPE_SEARCH matches none of these branches, so in search mode the list and adapter are
        // left as they are.
        if (mType == TYPE_POSITION_EXCHANGE) { // 处理交易所

            mSearchResult.addAll(mPresenter.getAllExchanges());
            mBinding.flType.setVisibility(View.VISIBLE);
            mSearchAdapter.notifyDataSetChanged();

        } else if (mType == TYPE_POSITION_COIN) { // 处理币种

            mSearchResult.addAll(mPresenter.getAllCoins());
            mBinding.flType.setVisibility(View.VISIBLE);
            mSearchAdapter.notifyDataSetChanged();

        } else if (mType == TYPE_SECTION) { // 处理所有

            mSearchResult.addAll(mPresenter.getAllCoinMarkets());
            mSearchResult.addAll(mPresenter.getAllExchanges());

            mBinding.flType.setVisibility(View.VISIBLE);
            mSearchAdapter.notifyDataSetChanged();

        } else if (mType == TYPE_OPTION) { // 币种和交易对

            mSearchResult.addAll(mPresenter.getAllCoins());
            mSearchResult.addAll(mPresenter.getAllPairs());
            mBinding.flType.setVisibility(View.VISIBLE);
            mSearchAdapter.notifyDataSetChanged();

        }
    }


    /**
     * 根据不同的状态控制显示不同的UI标志
     **/
    private void upDataStateView(int state) {
        // 每次调用此方法都将悬浮显示的标题置为顶部
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.flType.getLayoutParams();
        // Resetting the margin keeps the header from staying partly pushed off screen after a
        // panel switch.
        layoutParams.topMargin = 0;
        mBinding.flType.setLayoutParams(layoutParams);
        switch (state) {
            case 0: // 显示历史布局

                mBinding.flResult.setVisibility(View.GONE);
                mBinding.flType.setVisibility(mHistoryData.size() == 0 ? View.GONE : View.VISIBLE);
                LinearLayoutManager historyLayoutManager = (LinearLayoutManager) mBinding.rvHistory.getLayoutManager();

                // findFirstVisibleItemPosition gives -1 before any row is laid out, so the label
                // is only set when a real row is visible.
                if (mHistoryData.size() > 0 && historyLayoutManager.findFirstVisibleItemPosition() != -1)
                    mBinding.tvTypeName.setText(getTypeName(mHistoryData.get(historyLayoutManager.findFirstVisibleItemPosition())));
                break;
            case 1: // 显示搜索结果布局

                mBinding.flResult.setVisibility(View.VISIBLE);
                mBinding.rvResult.setVisibility(View.VISIBLE);
                // The header is shown only when there is at least one result to label.
                mBinding.flType.setVisibility(mSearchResult.size() == 0 ? View.GONE : View.VISIBLE);
                LinearLayoutManager resultLayoutManager = (LinearLayoutManager) mBinding.rvResult.getLayoutManager();
                if (mSearchResult.size() > 0 && resultLayoutManager.findFirstVisibleItemPosition() != -1)
                    mBinding.tvTypeName.setText(getTypeName(mSearchResult.get(resultLayoutManager.findFirstVisibleItemPosition())));

                break;
            // State 2 changes nothing beyond the margin reset above.
            case 2:

                break;
        }

    }

    /**
     * 初始化历史View
     **/
    private void initHistoryView() {
        // The adapter wraps mHistoryData itself and gets TYPE_HISTORY rather than mType.
        mHistoryAdapter = new SearchAdapter(mHistoryData, mActivity);
        mHistoryAdapter.setType(TYPE_HISTORY);
        mBinding.rvHistory.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvHistory.setAdapter(mHistoryAdapter);
        // 设置清理数据回调
        mHistoryAdapter.setOnClickListener(new SearchAdapter.OnSearChClickListener() {
            @Override
            public void onClearHistoryListener() {
                // Only the adapter is redrawn here; mHistoryData itself is not changed in this
                // handler.
                mPresenter.clearHistoryData();
                mHistoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDeleteOneHistory(int position) {
                MarketEntity coinAndMarketEntity = mHistoryData.get(position);
                mPresenter.deleteOneHistoryData(coinAndMarketEntity);
            }

            @Override
            public void onAddClick(int position, MarketEntity result) {

            }

            @Override
            public void onItemClickListener(int type, int position, MarketEntity result) { // 历史View的点击回调
                // A clicked history entry is recorded again before opening it.
                mPresenter.addOneHistoryData(result); // 添加到历史数据中
                List<MarketEntity> list = new ArrayList<>();
                // Routing by coinType: 0 opens a coin detail, 1 a pair detail, both with a
                // one-item list starting at index 0; 2 opens the exchange page; any other value
                // does nothing.
                if (mType == TYPE_SEARCH) {
                    switch (result.getCoinType()) {
                        case 0: // coin
                            list.add(result);
                            DetailActivity.launch(mActivity, list, 0, 0);
                            break;
                        case 1: // 交易对
                            list.add(result);
                            DetailActivity.launch(mActivity, list, 0, 1);

                            break;
                        case 2: // 交易所
                            ExchangeActivity.launch(mActivity, result.getExchangeId(), result.getName(), result.getExchangeNameCn());
                            break;
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", JSON.toJSONString(result));
                    setResult(result.getCoinType() == 0 ? RESULT_CODE_COIN : RESULT_CODE_EXCHANGE, intent);
                    finish();
                }
            }
        });
    }


    /**
     * 初始化搜索结果的View
     **/
    private void initResultView() {
        mSearchAdapter = new SearchAdapter(mSearchResult, mActivity);
        mBinding.rvResult.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvResult.setAdapter(mSearchAdapter);
        // The adapter gets the screen mode, so rows can differ between plain search and the picker
        // modes.
        mSearchAdapter.setType(mType); // 自选Adapter加入栏目
        mSearchAdapter.setOnClickListener(new SearchAdapter.OnSearChClickListener() {
            @Override
            public void onItemClickListener(int adapterType, int position, MarketEntity result) {
                List<MarketEntity> list = new ArrayList<>();
                if (mType == TYPE_SEARCH) {

                    // Only plain search records clicked results into history.
                    mPresenter.addOneHistoryData(result); // 添加到历史数据中

                    switch (result.getCoinType()) {
                        case 0: // coin
                            list.add(result);
                            DetailActivity.launch(mActivity, list, 0, 0);
                            break;
                        case 1: // 交易对
                            list.add(result);
                            DetailActivity.launch(mActivity, list, 0, 1);

                            break;
                        case 2: // 交易所
                            ExchangeActivity.launch(mActivity, result.getExchangeId(), result.getName(), result.getExchangeNameCn());
                            break;
                    }
                } else if (mType == TYPE_SECTION || mType == TYPE_OPTION) {

                } else { // 点击币种则返回交易对列表，点击交易所直接返回
                    // Picker modes return the chosen entity as JSON and close. Coins use
                    // RESULT_CODE_COIN; pairs and exchanges use RESULT_CODE_EXCHANGE.
                    Intent intent = new Intent();
                    intent.putExtra("data", JSON.toJSONString(result));
                    setResult(result.getCoinType() == 0 ? RESULT_CODE_COIN : RESULT_CODE_EXCHANGE, intent);
                    finish();
                }
            }

            @Override
            public void onAddClick(int position, MarketEntity result) { // 添加或删减自选
                // Editing options needs an account, so a logged-out user goes to the login screen
                // and the tap is dropped.
                if (!mApp.isLogin()) {
                    LoginAndRegisterActivity.launch(mActivity, 0);
                    return;
                }
                // 不可操作时，先初始化自选
                if (!mCanOption) {
                    // This tap is not applied; once the presenter calls setCanOption(true), a
                    // later tap adds or deletes.
                    mPresenter.initOption(mType);
                } else {
                    // 如果是栏目
                    if (mType == TYPE_SECTION) {
                        if (result.isOption()) { // 删除栏目
                            mPresenter.delSection(result, position);
                        } else {
                            mPresenter.addSection(result, position);
                        }
                    } else {
                        switch (result.getCoinType()) {

                            case 0: // coin
                            case 1: // 交易对
                                if (result.isOption()) { // 删除自选
                                    mPresenter.delOption(result, position);
                                } else {
                                    mPresenter.addOption(result, position);
                                }
                                break;
                            case 2: // 交易所
                                if (result.isOption()) { // 删除栏目
                                    mPresenter.delSection(result, position);
                                } else {
                                    mPresenter.addSection(result, position);
                                }
                                break;
                        }
                    }
                }

            }

            @Override
            public void onClearHistoryListener() {

            }

            @Override
            public void onDeleteOneHistory(int position) {

            }
        });

    }

    @Override
    public void finish() {
        // The section or option result has to be set before super.finish, because a result set
        // after finishing does not reach the caller.
        onSectionOrOption();
        super.finish();
        // Vertical close animation to match the one used by the first launch overload.
        closeAnimVertical(this);
    }

    /**
     * Back handling just delegates; the result for section and option modes is still set through
     * finish().
     */
    @Override
    public void backAction() {
        super.backAction();

    }

    /**
     * 根据相应的类型返回显示的类型字符串
     **/
    private String getTypeName(MarketEntity marketEntity) {
        // Any coinType other than 0, 1 or 2 gives an empty label.
        String typeName = "";
        switch (marketEntity.getCoinType()) {

            case 0: // coin
                typeName = getString(R.string.search_coin);
                break;
            case 1: // 交易对
                typeName = getString(R.string.search_pair);
                break;
            case 2: // 交易所
                typeName = getString(R.string.search_exchange);
                break;
        }
        return typeName;
    }


    /**
     * 记录从自选过来之后的点击完成返回事件
     **/
    private void onSectionOrOption() {
        // Only the two list-editing modes report back, carrying the mode so the caller knows which
        // list to reload.
        if (mType == TYPE_SECTION || mType == TYPE_OPTION) {
            Intent intent = new Intent();
            intent.putExtra("type", mType);
            setResult(RESULT_CODE, intent);
        }

    }
}
