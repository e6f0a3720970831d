/*
 * Shows a searchable list of regions loaded for the current language, with floating letter headers
 * and a side index bar, and returns the tapped region to the caller as JSON. mAll holds the full
 * list and mSearch the filtered list shown by the adapter. mHeaderList maps each list position
 * where the initial letter changes to that letter; the item decoration and the index bar share
 * this map. fetchData must run before the decoration, adapter and index bar are built, because all
 * three read these collections. Each search edit refilters mSearch and rebuilds the headers.
 */
package com.torsalix.x_token.ui.view.basis;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityChooseRegionBinding;
import com.torsalix.x_token.entity.RegionEntity;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.basis.adapter.RegionAdapter;
import com.torsalix.x_token.ui.widgt.common.FloatingBarItemDecoration;
import com.torsalix.x_token.ui.widgt.common.IndexBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Region picker with a letter index bar and search.
 */
public class RegionChooseActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code used by launch. The caller matches it, together with RESULT_CODE, in
     * onActivityResult.
     */
    public static int REQUEST_CODE = 297;
    /**
     * Set only when a region is tapped. Leaving by the back action returns without it.
     */
    public static int RESULT_CODE = 304;

    private IndexBar indexBar;
    private View mLetterHintView;
    /**
     * Created on the first index-bar touch and reused for every later letter.
     */
    private PopupWindow mOperationInfoDialog;

    /**
     * The adapter holds this same list object. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the current contents.
     */
    private List<RegionEntity> mSearch = new ArrayList<>();
    private List<RegionEntity> mAll = new ArrayList<>();
    /**
     * Maps an adapter position to its header letter. Insertion order follows list order, so
     * values() gives the letters top to bottom for the index bar.
     */
    private LinkedHashMap<Integer, String> mHeaderList;
    private RecyclerView mRecyclerView;
    private RegionAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    ActivityChooseRegionBinding mBinding;

    /**
     * Started for a result so that the chosen region comes back through the caller's
     * onActivityResult.
     */
    public static void launch(Activity mActivity) {
        Intent intent = new Intent(mActivity, RegionChooseActivity.class);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
        openAnimHorizontal(mActivity);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityChooseRegionBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_region;
    }

    @Override
    public void initViews() {
        // Must run first, because the decoration, the adapter and the index bar all read the lists
        // and the header map that this fills.
        fetchData();
        mRecyclerView = mBinding.rvRegion;
        mRecyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));
        // The decoration gets the same map instance, so the rebuilds done later by preOperation
        // reach it without adding the decoration again.
        mRecyclerView.addItemDecoration(new FloatingBarItemDecoration(this, mHeaderList));
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);

        indexBar = mBinding.sidebar;
        indexBar.setScreenHeight(DisplayUtil.getScreenHeight(mActivity));
        indexBar.setNavigators(new ArrayList<>(mHeaderList.values()));
        indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                showLetterHintDialog(s);
                // Scans the header entries in order and scrolls the first position whose letter
                // matches the touched one to the top. Example: headers {0:"A", 12:"B"} and a touch
                // on "B" scroll to position 12 at offset 0. A letter with no header does nothing.
                for (Iterator<Integer> iterator = mHeaderList.keySet().iterator(); iterator.hasNext(); ) {
                    Integer key = iterator.next();
                    String value = mHeaderList.get(key);
                    if (value.equals(s)) {
                        mLayoutManager.scrollToPositionWithOffset(key, 0);
                        return;
                    }
                }
            }

            @Override
            public void onTouchingStart(String s) {
                showLetterHintDialog(s);
            }

            @Override
            public void onTouchingEnd(String s) {
                hideLetterHintDialog();
            }
        });
    }

    private void showLetterHintDialog(String letter) {
        // Created once with focusable set to false, so touches keep going to the index bar while
        // the hint is shown.
        if (mOperationInfoDialog == null) {
            mLetterHintView = getLayoutInflater().inflate(R.layout.dialog_letter_hint, null);
            mOperationInfoDialog = new PopupWindow(mLetterHintView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false);
            mOperationInfoDialog.setOutsideTouchable(true);
        }
        final TextView textView = (TextView) mLetterHintView.findViewById(R.id.dialog_letter_hint_textview);
        textView.setText(letter);
        // Posted to the decor view so that showAtLocation runs from the message queue rather than
        // inside the touch callback.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                mOperationInfoDialog.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new RegionAdapter(mSearch,mActivity);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                if (position>mSearch.size()){
                    return;
                }
                RegionEntity entity = mSearch.get(position);
                Intent intent = new Intent();
                // The chosen entity is serialised with fastjson under "data".
                // RegisterByPhoneActivity parses it back into a RegionEntity.
                intent.putExtra("data", JSON.toJSONString(entity));

                setResult(RESULT_CODE, intent);
                finish();
            }
        });
        mAdapter.notifyDataSetChanged();

        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching ignores case and spaces: both sides are uppercased with spaces removed,
                // then tested with contains against the Chinese name, English name and pinyin. The
                // region code only has its spaces removed. Example: "united s" becomes "UNITEDS",
                // which matches "United States" as "UNITEDSTATES". An empty key matches every item
                // and restores the full list.
                String key = s.toString();
                mSearch.clear();
                for (RegionEntity item : mAll) {
                    if (item.getNameCn().toUpperCase().replace(" ","").contains(key.toUpperCase().replace(" ","")) || item.getNameEn().toUpperCase().replace(" ","").contains(key.toUpperCase().replace(" ","")) ||
                            item.getPinyin().toUpperCase().replace(" ","").contains(key.toUpperCase().replace(" ","")) || item.getRegionCode().replace(" ","").contains(key.toUpperCase().replace(" ",""))) {
                        mSearch.add(item);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Positions shift after filtering, so the headers are recomputed and the index bar
                // gets the new letter set.
                preOperation();
                indexBar.setNavigators(new ArrayList<>(mHeaderList.values()));
                indexBar.invalidate();
            }
        });
    }

    private void fetchData() {
        if (mHeaderList == null) {
            mHeaderList = new LinkedHashMap<>();
        }
        fetchContactList();
    }

    /**
     * A language setting of 0 loads the CN list, and any other value loads the EN list. Both
     * branches reset mAll and mSearch to the full list.
     */
    protected void fetchContactList() {
        if (ConfigManager.getLanguageSetting() == 0) {
            mAll.clear();
            mAll.addAll(RegionEntity.getRegionListCN(mActivity));

            mSearch.clear();
            mSearch.addAll(mAll);
        } else {
            mAll.clear();
            mAll.addAll(RegionEntity.getRegionListEN(mActivity));

            mSearch.clear();
            mSearch.addAll(mAll);
        }
        preOperation();
    }

    /**
     * Walks mSearch once and records position 0 plus every position whose initial differs,
     * ignoring case, from the one before it. Example: initials A, A, B, C, C give {0:A, 2:B, 3:C}.
     * An empty list leaves the map empty. If a letter comes back after another letter, it gets a
     * second header, and the index-bar jump goes to the first one.
     */
    private void preOperation() {
        mHeaderList.clear();
        if (mSearch.size()==0){
            return;
        }
        addHeaderToList(0, mSearch.get(0).getInitial());
        for (int index = 1; index < mSearch.size(); index++) {
            String lastHeader = mSearch.get(index - 1).getInitial();
            String header = mSearch.get(index).getInitial();
            if (!lastHeader.equalsIgnoreCase(header)) {
                addHeaderToList(index, header);
            }
        }
    }

    private void addHeaderToList(int position, String letter) {
        mHeaderList.put(position, letter);
    }

    private void hideLetterHintDialog() {
        mOperationInfoDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:backAction();break;
        }
    }

    /**
     * The closing animation runs on every exit path, including a pick, because it is attached to
     * finish.
     */
    @Override
    public void finish() {
        super.finish();
        closeAnimHorizontal(mActivity);
    }
}
