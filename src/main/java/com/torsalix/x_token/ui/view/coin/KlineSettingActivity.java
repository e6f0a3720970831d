/*
 * Shows the chart indicator settings screen. It lists main-chart and sub-chart indicators that the
 * user can switch on, reorder by dragging within their group, and open for parameter editing, plus
 * a header row that picks the candle style through a bottom dialog. initParams reads the saved
 * selections and order from SPUtil into mData before initViews builds the adapter over that same
 * list, so the lifecycle order matters. Drags and switches edit mData in place, and backAction
 * writes it back and sets the result. Candle style is saved at once and announced on AppBus, and
 * parameter changes arriving on AppBus refresh the row names.
 */
package com.torsalix.x_token.ui.view.coin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.ui.widget.pullpush.adapter.HeaderAndFooterWrapper;
import com.torsalix.framework.ui.widget.pullpush.adapter.Holder;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityKlineSettingBinding;
import com.torsalix.x_token.databinding.DialogBottomKlineSettingBinding;
import com.torsalix.x_token.databinding.HeaderKlineSettingBinding;
import com.torsalix.x_token.databinding.ItemKlineSettingBinding;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.browser.BrowserActivity;
import com.torsalix.x_token.ui.widgt.chart.kline.klineparams.KlineParamsSetting;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * k线设置
 */

public class KlineSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Opens the screen for a result with request code 17 and plays the horizontal open animation;
     * the caller gets result code 18 when backAction saves.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, KlineSettingActivity.class);
        activity.startActivityForResult(intent, 17);
        openAnimHorizontal(activity);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private ActivityKlineSettingBinding mBinding;
    private String mTopStr;
    private String mBottomStr;

    @Override
    protected void initBinding() {
        // mViewDataBinding is filled by injection before this runs, and the cast relies on the
        // layout from getLayoutId; setClick routes the back button to onClick.
        mBinding = (ActivityKlineSettingBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    private DialogBottomKlineSettingBinding mBottomKlineSettingBinding;
    /**
     * Flat list backing the rows. After initParams it holds nine entries: a title at index 0, the
     * two top indicators at 1–2, a second title at 3 and the five bottom indicators at 4–8. onMove
     * and backAction rely on those positions.
     */
    private List<SettingEntity> mData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_kline_setting;
    }

    /**
     * One row of the list: type is "title", "top" or "bottom", id is the indicator key saved in
     * the preferences, and isSelect mirrors the row's switch.
     */
    class SettingEntity {
        boolean isSelect;
        String name;
        String id;
        String type;
    }

    /**
     * Default ids for the two groups; joined, they also give the default full order, in which the
     * first two ids form the top group.
     */
    public final String KLINE_TOP_ORDER = "top_ma,top_boll";
    public final String KLINE_BOTTOM_ORDER = "bottom_vol,bottom_kdj,bottom_macd,bottom_rsi,bottom_wr";

    @Override
    public void initParams() {
        // Once backAction has run, key "22" is true and an absent selection means nothing is
        // selected; before that, absent selections default to every indicator being on.
        boolean isFirst = SPUtil.getBooleanPub("22", false);
        if (!isFirst) {
            mTopStr = SPUtil.getStringPub("19", KLINE_TOP_ORDER);
            mBottomStr = SPUtil.getStringPub("20", KLINE_BOTTOM_ORDER);
        } else {
            mTopStr = SPUtil.getStringPub("19", "");
            mBottomStr = SPUtil.getStringPub("20", "");
        }

        String[] selectTopIds = mTopStr.split(",");
        String[] selectBottomIds = mBottomStr.split(",");

        String[] allOrderArrays = (KLINE_TOP_ORDER + "," + KLINE_BOTTOM_ORDER).split(",");
        // Saved full order, as written by backAction, falling back to the default order.
        String[] allOrder = SPUtil.getStringPub("21", KLINE_TOP_ORDER + "," + KLINE_BOTTOM_ORDER).split(",");

        // a stored order shorter than the full list is padded with the default entries
        if (allOrder.length < allOrderArrays.length) {
            String[] tmp = new String[allOrderArrays.length];
            // Example: a stored "top_ma,top_boll,bottom_vol" keeps those three ids and takes
            // bottom_kdj, bottom_macd, bottom_rsi and bottom_wr from positions 3–6 of the
            // defaults.
            for (int i = 0; i < allOrderArrays.length; i++) {
                if (i < allOrder.length) {
                    tmp[i] = allOrder[i];
                } else {
                    tmp[i] = allOrderArrays[i];
                }
            }
            allOrder = tmp;
        }

        for (int i = 0; i < allOrder.length; i++) {
            SettingEntity settingEntity = new SettingEntity();
            // Titles are inserted before the elements at order index 0 and index 2, which places
            // them at list indices 0 and 3.
            if (i == 0) {
                SettingEntity titalEntity = new SettingEntity();
                titalEntity.type = "title";
                mData.add(titalEntity);
            }

            if (i == 2) {
                SettingEntity titalEntity = new SettingEntity();
                titalEntity.type = "title";
                mData.add(titalEntity);
            }

            final String key = allOrder[i];
            settingEntity.id = key;
            // The first two order positions are treated as the top group whatever ids they hold; a
            // row is selected only on an exact id match with a saved selection.
            if (i < 2) {
                boolean isSelect = false;
                for (String select : selectTopIds) {
                    if (select.equals(key)) {
                        isSelect = true;
                        break;
                    }
                }
                settingEntity.isSelect = isSelect;
                settingEntity.type = "top";
                // The name set here is provisional, because setName overwrites it with the
                // parameters appended.
                switch (key) {
                    case "top_ma":
                        settingEntity.name = getString(R.string.chart_full_ma);
                        break;
                    case "top_boll":
                        settingEntity.name = getString(R.string.chart_full_boll);
                        break;
                }
            } else {
                settingEntity.type = "bottom";
                boolean isSelect = false;
                for (String select : selectBottomIds) {
                    if (select.equals(key)) {
                        isSelect = true;
                        break;
                    }
                }
                settingEntity.isSelect = isSelect;
                switch (key) {
                    case "bottom_vol":
                        settingEntity.name = getString(R.string.chart_full_vol);
                        break;
                    case "bottom_kdj":
                        settingEntity.name = getString(R.string.chart_full_kdj);
                        break;
                    case "bottom_macd":
                        settingEntity.name = getString(R.string.chart_full_macd);
                        break;
                    case "bottom_rsi":
                        settingEntity.name = getString(R.string.chart_full_rsi);
                        break;
                    case "bottom_wr":
                        settingEntity.name = getString(R.string.chart_full_wr);
                        break;
                }
            }
            mData.add(settingEntity);
            // setName rescans the whole list on each pass, so after the loop every row carries its
            // parameterised name.
            setName();
        }
    }

    /**
     * Rebuilds each row's label as the indicator name plus its stored parameters in parentheses,
     * using defaults when none are saved. For example, MA with nothing saved shows the MA name
     * followed by "(10,30,60)". Title rows have no id and are skipped, and volume gets no
     * parameters.
     */
    private void setName() {
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                SettingEntity entity = mData.get(i);
                if (entity == null || TextUtils.isEmpty(entity.id)) {
                    continue;
                }
                switch (entity.id) {
                    case "top_ma":
                        entity.name = getString(R.string.chart_full_ma) + "(" + SPUtil.getStringPub("31", "10,30,60") + ")";
                        break;
                    case "top_boll":
                        entity.name = getString(R.string.chart_full_boll) + "(" + SPUtil.getStringPub("33", "20,2") + ")";
                        break;
                    case "bottom_vol":
                        entity.name = getString(R.string.chart_full_vol);
                        break;
                    case "bottom_kdj":
                        entity.name = getString(R.string.chart_full_kdj) + "(" + SPUtil.getStringPub("35", "9,3,3") + ")";
                        break;
                    case "bottom_macd":
                        entity.name = getString(R.string.chart_full_macd) + "(" + SPUtil.getStringPub("37", "12,26,9") + ")";
                        break;
                    case "bottom_rsi":
                        entity.name = getString(R.string.chart_full_rsi) + "(" + SPUtil.getStringPub("39", "6,12,24") + ")";
                        break;
                    case "bottom_wr":
                        entity.name = getString(R.string.chart_full_wr) + "(" + SPUtil.getStringPub("41", "6,10") + ")";
                        break;
                }
            }
        }
    }

    @Override
    public void initViews() {
        // The dialog content is inflated once here and reused by every showKlineSettingDialog
        // call.
        mBottomKlineSettingBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.dialog_bottom_kline_setting, null, false);
        mBottomKlineSettingBinding.setClick(this);

        mInnerAdapter = new Adapter(mData, mActivity);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The wrapper puts the candle-style header at adapter position 0, so each adapter position
        // is one more than its mData index.
        mAdapter = new HeaderAndFooterWrapper(mInnerAdapter);
        mHeaderKlineSettingBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.header_kline_setting, mBinding.rv, false);
        mHeaderKlineSettingBinding.ci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKlineSettingDialog();
            }
        });
        mAdapter.addHeaderView(mHeaderKlineSettingBinding.getRoot());
        mBinding.rv.setAdapter(mAdapter);
        // Runs after the header is inflated because it writes the header's right-hand text.
        updateBottomKlineSettingView();
    }

    private HeaderAndFooterWrapper mAdapter;
    private Adapter mInnerAdapter;
    HeaderKlineSettingBinding mHeaderKlineSettingBinding;

    @Override
    public void initListeners() {
        // Long-press dragging and swiping are both off, so a drag starts only from the drag
        // handle.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    final int dragFlags;
                    // Only a vertical list allows up and down dragging; any other layout manager
                    // gets no movement.
                    if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL) {
                        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    } else {
                        dragFlags = 0;
                    }
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
                return 0;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                // position 0 is the header; items only move within their own group
                if (fromPosition == 0 || toPosition == 0) {
                    return false;
                }
                // Types must match, so a row cannot cross into the other group or onto a title
                // row. For example, dragging from adapter position 2 (top_boll) to 4 (a bottom
                // row) compares "top" with "bottom" and is refused.
                if (!mData.get(fromPosition - 1).type.equals(mData.get(toPosition - 1).type)) {
                    return false;
                } else {
                    mAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                    // The same one-off correction maps adapter positions to mData indices, so the
                    // backing list stays in the displayed order.
                    Collections.swap(mData, fromPosition - 1, toPosition - 1);
                    return true;
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        };
        mHelper = new ItemTouchHelper(callback);
        mHelper.attachToRecyclerView(mBinding.rv);
    }

    ItemTouchHelper mHelper;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                backAction();
                break;
            case R.id.tv_cancel:
                mDialog.dismiss();
                break;
            case R.id.tv_fill:
                // Key "29" holds the candle style: 0 for the fill option and 1 for the stroke
                // option. Picking the current style returns early and leaves the dialog open.
                if (SPUtil.getIntPub("29", 0) == 0) {
                    return;
                }
                SPUtil.putPub("29", 0);
                // AppBus listeners are told the style changed, and the dialog highlight and header
                // text are refreshed before the dialog closes.
                AppBus.post(new AppEvent(AppEventType.KLINE_SETTING_CANDLE_BAR_CHANGE));
                updateBottomKlineSettingView();
                mDialog.dismiss();
                break;
            case R.id.tv_stoke:
                if (SPUtil.getIntPub("29", 0) == 1) {
                    return;
                }
                SPUtil.putPub("29", 1);
                AppBus.post(new AppEvent(AppEventType.KLINE_SETTING_CANDLE_BAR_CHANGE));
                updateBottomKlineSettingView();
                mDialog.dismiss();
                break;
        }
    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        // A parameter change made on the KlineParamsSetting screen arrives here; labels are
        // rebuilt and the whole list, header included, is redrawn.
        switch (event.getType()) {
            case KLINE_PARAMS_CHANGE:
                setName();
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void backAction() {
        // Serialises mData back: rows 1–2 feed the top selection, rows from 4 on feed the bottom
        // selection, and both feed the full order. Example: in default order, with only MA on
        // above and only VOL and MACD on below, this saves "top_ma", "bottom_vol,bottom_macd" and
        // all seven ids joined by commas.
        String selectTop = "";
        String selectBottom = "";
        String orderAll = "";

        // indices 0 and 3 hold the two group titles
        for (int i = 0; i < mData.size(); i++) {
            if (i > 0 && i < 3) {
                if (mData.get(i).isSelect) {
                    selectTop += mData.get(i).id + ",";
                }
                orderAll += mData.get(i).id + ",";
            }

            if (i > 3 && i < mData.size()) {
                if (mData.get(i).isSelect) {
                    selectBottom += mData.get(i).id + ",";
                }
                orderAll += mData.get(i).id + ",";
            }
        }

        // The trailing comma is dropped only when something was selected. An empty group is saved
        // as an empty string, which initParams then reads as nothing selected because key "22" is
        // now true.
        if (selectTop.endsWith(",")) {
            selectTop = selectTop.substring(0, selectTop.length() - 1);
        }

        if (selectBottom.endsWith(",")) {
            selectBottom = selectBottom.substring(0, selectBottom.length() - 1);
        }

        // Each of the seven ids adds a trailing comma, so the last character is removed without a
        // check.
        orderAll = orderAll.substring(0, orderAll.length() - 1);
        SPUtil.putPub("19", selectTop);
        SPUtil.putPub("20", selectBottom);
        SPUtil.putPub("21", orderAll);
        // Marks that selections have been saved, which changes how initParams treats missing
        // values.
        SPUtil.putPub("22", true);
        setResult(18);
        super.backAction();
    }

    @Override
    public void finish() {
        // The close animation is set before finishing so that it applies to this exit.
        closeAnimHorizontal(mActivity);
        super.finish();
    }

    private Dialog mDialog;

    /**
     * Builds the dialog once and keeps it in mDialog, so later calls only show it. Width -1 and
     * height -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the bottom of the screen.
     */
    private void showKlineSettingDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(mActivity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mBottomKlineSettingBinding.getRoot());
            mDialog.setCancelable(true);
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.AnimBottom);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = -1;
            lp.height = -2;
            window.setAttributes(lp);
        }
        mDialog.show();
    }

    /**
     * Resets both options to the theme color, then highlights the saved one and shows its name in
     * the header; any stored value other than 1 counts as fill.
     */
    private void updateBottomKlineSettingView() {
        mBottomKlineSettingBinding.tvFill.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
        mBottomKlineSettingBinding.tvStoke.setTextColor(mActivity.getResources().getColor(R.color.theme_color));

        if (SPUtil.getIntPub("29", 0) != 1) {
            mBottomKlineSettingBinding.tvFill.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
            mHeaderKlineSettingBinding.ci.setRightText(getString(R.string.kline_style_fill));
        } else {
            mBottomKlineSettingBinding.tvStoke.setTextColor(mActivity.getResources().getColor(R.color.text_strong));
            mHeaderKlineSettingBinding.ci.setRightText(getString(R.string.kline_style_stoke));
        }
    }

    /**
     * Binds each mData entry to the same item layout, showing either its title part or its
     * indicator part.
     */
    class Adapter extends BaseAdapter<SettingEntity> {

        public Adapter(List<SettingEntity> data, Context context) {
            super(data, context);
        }

        @Override
        public void setViews(ViewDataBinding binding, final int position) {
            ItemKlineSettingBinding binder = (ItemKlineSettingBinding) binding;
            // Reads the outer mData, which is the list passed to super in initViews, so position
            // indexes it directly.
            final SettingEntity entity = mData.get(position);

            // Position 0 is the main graph title; any later title row is the sub graph title.
            if (position == 0) {
                binder.dividerTop.setVisibility(View.VISIBLE);
                binder.llTitle.setVisibility(View.VISIBLE);
                binder.tvTitle.setText(getString(R.string.main_graph_indicators));

                binder.llItem.setVisibility(View.GONE);
                binder.dividerBottom.setVisibility(View.GONE);
                return;
            }

            if (entity.type.equals("title")) {
                binder.dividerTop.setVisibility(View.VISIBLE);
                binder.llTitle.setVisibility(View.VISIBLE);
                binder.tvTitle.setText(getString(R.string.vice_graph_indicators));

                binder.llItem.setVisibility(View.GONE);
                binder.dividerBottom.setVisibility(View.GONE);
                return;
            } else {
                binder.llItem.setVisibility(View.VISIBLE);
                binder.dividerBottom.setVisibility(View.VISIBLE);
                binder.dividerTop.setVisibility(View.GONE);
                binder.llTitle.setVisibility(View.GONE);
            }

            binder.tvName.setText(entity.name);
            // The listener is cleared before setChecked, so restoring a recycled row's state does
            // not write into the entity that row showed before.
            binder.sw.setOnCheckedChangeListener(null);
            binder.sw.setChecked(entity.isSelect);

            // Volume has no switch and no parameter screen, so its selection stays as loaded.
            if (entity.id.equals("bottom_vol")) {
                binder.sw.setVisibility(View.GONE);
            } else {
                binder.sw.setVisibility(View.VISIBLE);
            }

            binder.ivHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = getPath(entity.id);
                    BrowserActivity.launch(mActivity, url);
                }
            });
            binder.sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only mData changes here; nothing is saved until backAction.
                    entity.isSelect = isChecked;
                }
            });
            binder.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.id.equals("bottom_vol")) {
                        return;
                    }
                    KlineParamsSetting.launch(mActivity, entity.id);
                }
            });
        }

        @Override
        public void setViewWithHolder(final RecyclerView.ViewHolder holder, int position) {
            super.setViewWithHolder(holder, position);
            // The holder's binding is the same item binding that setViews used.
            ItemKlineSettingBinding binder = (ItemKlineSettingBinding) ((Holder) holder).getBinding();
            binder.ivDrag.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Stops the parent from intercepting the touch, so the gesture is not taken
                    // over as a scroll. The drag is then started by hand because long-press drag
                    // is disabled in the callback.
                    mBinding.rv.getParent().requestDisallowInterceptTouchEvent(true);
                    mHelper.startDrag(holder);
                    return true;
                }
            });
        }

        @Override
        public int setLayId(ViewGroup parent, int viewType) {
            return R.layout.item_kline_setting;
        }
    }

    /**
     * Builds a help page address from a fixed base, a language folder and a file named after the
     * indicator. A language setting of 1 picks the English folder and anything else the Chinese
     * one; for example, "bottom_kdj" in English ends with the English folder and "kdj.html". An
     * unknown id gives just ".html".
     */
    public String getPath(String id) {
        String url = "https://static.app.example/app/data/";
        if (ConfigManager.getLanguageSetting() == 1) {
            url += "en-us/";
        } else {
            url += "zh-cn/";
        }

        String fileName = "";
        switch (id) {
            case "top_ma":
                fileName = "ma";
                break;
            case "top_boll":
                fileName = "boll";
                break;
            case "bottom_vol":
                fileName = "vol";
                break;
            case "bottom_kdj":
                fileName = "kdj";
                break;
            case "bottom_macd":
                fileName = "macd";
                break;
            case "bottom_rsi":
                fileName = "rsi";
                break;
            case "bottom_wr":
                fileName = "wr";
                break;
        }

        url = url + fileName + ".html";
        return url;
    }
}
