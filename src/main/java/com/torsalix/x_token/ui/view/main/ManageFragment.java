/*
 * Shows an editable list of either self-selected options or sections, chosen by the type argument,
 * so the user can reorder, pin to top, multi-select and delete entries. initParams reads the type,
 * initViews builds the adapter, delete dialog binding and drag helper, and getData asks the
 * presenter to load the matching list. The loaded list arrives through showSelfSelect or
 * showSection, and onSave writes mData back through the presenter. The adapter, the drag callback
 * and every click path share and change the one mData list. mErr records whether the last load
 * reported an error. While it is true, onSave does nothing and the search screen is told the data
 * is not usable.
 */
package com.torsalix.x_token.ui.view.main;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.DialogDeleteBinding;
import com.torsalix.x_token.databinding.FragmentManageBinding;
import com.torsalix.x_token.entity.ManageEntity;
import com.torsalix.x_token.entity.SectionEntity;
import com.torsalix.x_token.ui.BaseFragment;
import com.torsalix.x_token.ui.view.main.adapter.ManageAdapter;
import com.torsalix.x_token.ui.view.main.contract.ManageContract;
import com.torsalix.x_token.ui.view.main.presenter.ManagePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The same class serves both tabs; mType, set from the arguments before the views are built,
 * selects labels, adapter mode, drag limits, presenter calls and the search request code.
 */
public class ManageFragment extends BaseFragment implements View.OnClickListener, ManageContract.View {

    //自选
    public static final int TYPE_SELF_SELECTED = 0;
    //版块
    public static final int TYPE_SECTION = 1;

    FragmentManageBinding mBinding;
    @Inject
    ManagePresenter mPresenter;
    private List<ManageEntity> mData;
    private DialogDeleteBinding mDeleteBinding;
    private ManageAdapter mAdapter;

    private Dialog mDeleteDialog;

    /**
     * Holds one placeholder entry per checked row, so its size is the number of selected rows; the
     * delete controls are enabled only while it is non-empty.
     */
    private List<String> mNow = new ArrayList<>();
    private int mType = 0;
    /**
     * Starts true, so no save happens until a load reports success by setting it false.
     */
    boolean mErr = true;

    /**
     * Passes the tab type through the argument bundle so it is restored with the fragment;
     * initParams reads it back under the same "type" key.
     */
    public static ManageFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ManageFragment fragment = new ManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Events are sent only after the base class marks the fragment initialised and only when
        // the tab becomes visible, with a different label per type.
        if (mInit && isVisibleToUser) {
            switch (mType) {
                case TYPE_SELF_SELECTED:
                    TCAgent.onEvent(mActivity,"HomeManage","Category");
                    break;
                case TYPE_SECTION:
                    TCAgent.onEvent(mActivity,"HomeManage","Follow");
                    break;
            }
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected View initBinding() {
        mBinding = (FragmentManageBinding) mViewDataBinding;
        mBinding.setClick(this);
        return mBinding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manage;
    }

    @Override
    public void initParams() {
        mType = getArguments().getInt("type");
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
        mData = new ArrayList<>();
        // Both labels and the dialog tip are chosen by type so one layout serves both tabs.
        mBinding.tvDeleteManage.setText(mType == TYPE_SECTION ? R.string.management_delete_section : R.string.management_delete_self_selection);
        mBinding.tvAddLabel.setText(mType == TYPE_SELF_SELECTED ? R.string.management_add_option : R.string.management_add_manage);
        mDeleteBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.dialog_delete, null, false);
        mDeleteBinding.setClick(this);
        mDeleteBinding.tvDelTip.setText(getString(mType == TYPE_SECTION ? R.string.sure_to_delete_section : R.string.sure_to_delete_option));
        mAdapter = new ManageAdapter(mData, mActivity);
        // The adapter is given 0 for self-selected and 1 for sections, the same values as the type
        // constants.
        mAdapter.setType(mType == TYPE_SELF_SELECTED ? 0 : 1);
        mBinding.rvManage.setAdapter(mAdapter);
        mBinding.rvManage.setLayoutManager(new LinearLayoutManager(mActivity));
        setOptionAction();
        // Nothing is checked yet, so the delete row starts disabled; onSelect and the confirm path
        // toggle it afterwards.
        mBinding.llDelete.setEnabled(false);
        mBinding.llDelete.setClickable(false);
    }

    @Override
    public void getData() {
        if (mType == TYPE_SELF_SELECTED) mPresenter.getSelfSelect();
        else mPresenter.getSection();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_add_exchange:
                ((ManageActivity) mActivity).saveChange();
                switch (mType) {
                    case TYPE_SELF_SELECTED:
                        List<Object> entities = new ArrayList<>();
                        for (ManageEntity entity : mData)
                            entities.add(entity.getOptionEntity());
                        // The current entries are serialised to JSON and passed with request code
                        // 4 for options or 3 for sections, plus whether the last load succeeded.
                        String selfData = JSON.toJSONString(entities);
                        SearchActivity.launch(mActivity, 4, selfData, !mErr);
                        break;
                    case TYPE_SECTION:
                        List<SectionEntity> sections = new ArrayList<>();
                        for (ManageEntity entity : mData)
                            sections.add(entity.getSectionEntity());
                        String sectionData = JSON.toJSONString(sections);
                        SearchActivity.launch(mActivity, 3, sectionData, !mErr);
                        break;
                }

                break;
            case R.id.tv_cancel:
                if (mDeleteDialog.isShowing())
                    mDeleteDialog.dismiss();
                break;
            case R.id.tv_confirm:
                // Rows are removed from the end toward the start so each removal leaves the
                // indices of rows not yet visited unchanged.
                for (int i = mData.size() - 1; i >= 0; --i) {
                    if (mData.get(i).isChecked()) {
                        mData.remove(i);
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (mDeleteDialog != null && mDeleteDialog.isShowing())
                    mDeleteDialog.dismiss();
                // After deletion nothing is selected, so the counter is cleared and every delete
                // control is disabled before saving the shortened list.
                mNow.clear();
                mBinding.ivDelete.setEnabled(false);
                mBinding.tvDeleteManage.setEnabled(false);
                mBinding.llDelete.setEnabled(false);
                mBinding.llDelete.setClickable(false);
                //调用接口更新
                onSave();
                break;
            case R.id.ll_delete:
                showDialog();
                break;
        }
    }

    private void setOptionAction() {

        // Drags move rows up or down only when the list uses a vertical LinearLayoutManager; any
        // other manager gets no movement at all. Swipe is never allowed and long press does not
        // start a drag, so drags begin only from the adapter's onDragPress.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    final int ld = ((LinearLayoutManager) manager).getOrientation();
                    int dragFlag = 0;
                    if (ld == LinearLayoutManager.VERTICAL) {
                        dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    }
                    return makeMovementFlags(dragFlag, 0);
                }
                return 0;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                final int fromPos = viewHolder.getAdapterPosition();
                final int toPos = target.getAdapterPosition();
                // Options may be swapped anywhere inside the list. Sections also need both
                // positions above 1, because showSection puts two fixed rows at positions 0 and 1.
                // For example, dragging row 4 onto row 1 is refused, while dragging it onto row 2
                // swaps them.
                if (mType == TYPE_SELF_SELECTED) {
                    if (toPos < mData.size()) {
                        Collections.swap(mData, fromPos, toPos);
                        // Both rows are refreshed after the move so any position-dependent content
                        // is rebound.
                        recyclerView.getAdapter().notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                        recyclerView.getAdapter().notifyItemChanged(fromPos);
                        recyclerView.getAdapter().notifyItemChanged(toPos);
                        return true;
                    }
                } else {
                    if (toPos < mData.size()) {
                        if (toPos > 1 && fromPos > 1) {
                            if (fromPos < mData.size()) {
                                Collections.swap(mData, fromPos, toPos);
                                recyclerView.getAdapter().notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                                recyclerView.getAdapter().notifyItemChanged(fromPos);
                                recyclerView.getAdapter().notifyItemChanged(toPos);
                                return true;
                            }
                        }
                    }
                }
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        };

        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mBinding.rvManage);
        mAdapter.setOnActionListener(new ManageAdapter.onActionListener() {
            @Override
            public void onTopClick(int position) {
                // Options move to row 0, and rows 0 through the old position are refreshed: from
                // position 5, six rows starting at 0. Sections move to row 2, the first row after
                // the two fixed ones, and rows 0 to 2 are ignored. From position 5, position - 1 =
                // 4 rows starting at 2 are refreshed, which is rows 2 to 5.
                if (mType == TYPE_SELF_SELECTED) {
                    mAdapter.notifyItemMoved(position, 0);
                    mAdapter.notifyItemRangeChanged(0, position + 1);

                } else {
                    if (position != 0 && position != 1 && position != 2) {
                        mAdapter.notifyItemMoved(position, 2);
                        mAdapter.notifyItemRangeChanged(2, position - 1);
                    }
                }

            }

            @Override
            public void onDragPress(RecyclerView.ViewHolder viewHolder, int position) {
                // Stops the parent view from taking over the touch stream so the drag begun by
                // startDrag keeps receiving moves.
                mBinding.rvManage.getParent().requestDisallowInterceptTouchEvent(true);
                helper.startDrag(viewHolder);

            }

            @Override
            public void onSelect(int status, int position) {

                // Toggles the row's checked flag and adds to or takes from mNow to match, so
                // mNow's size tracks how many rows are checked.
                mData.get(position).setChecked(!mData.get(position).isChecked());

                if (mData.get(position).isChecked()) {
                    mNow.add("1");
                } else {
                    mNow.remove(mNow.size() - 1);
                }

                mAdapter.notifyDataSetChanged();

                if (mNow.size() == 0) {
                    mBinding.ivDelete.setEnabled(false);
                    mBinding.tvDeleteManage.setEnabled(false);
                    mBinding.llDelete.setEnabled(false);
                    mBinding.llDelete.setClickable(false);
                } else {
                    mBinding.ivDelete.setEnabled(true);
                    mBinding.tvDeleteManage.setEnabled(true);
                    mBinding.llDelete.setEnabled(true);
                    mBinding.llDelete.setClickable(true);
                }

            }


        });


    }

    /**
     * The dialog is built once on first use and reused afterwards; its window fills the width
     * minus 40 dp of padding on each side, wraps its height and is centred.
     */
    private void showDialog() {
        if (mDeleteDialog == null) {
            mDeleteDialog = new Dialog(mActivity, R.style.dialog_center);
            mDeleteDialog.setContentView(mDeleteBinding.getRoot());
            mDeleteDialog.setCanceledOnTouchOutside(true);
            Window window = mDeleteDialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(DisplayUtil.dp2px(mActivity, 40.0F), 0, DisplayUtil.dp2px(mActivity, 40.0F), 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.gravity = Gravity.CENTER;
                    window.setAttributes(attributes);
                }
            }
        }
        mDeleteDialog.show();
    }

    @Override
    public void showSelfSelect(List<ManageEntity> data, boolean err) {
        // The list is refilled in place rather than replaced, because the adapter was built on
        // this same list object.
        if (mData != null) {
            mData.clear();
        }
        mData.addAll(data);
        mErr = err;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSection(List<ManageEntity> data, boolean err) {
        if (mData != null) {
            mData.clear();
        }
        mErr = err;
        // Two fixed entries with section types 0 and 1 are placed at positions 0 and 1 ahead of
        // the loaded sections; onMove and onTopClick keep user rows out of those two slots.
        AppCfg.getHomeDefault();
        ManageEntity entity = new ManageEntity();
        SectionEntity entity1 = new SectionEntity();
        entity1.setType(1);
        entity.setSectionEntity(entity1);

        ManageEntity entity2 = new ManageEntity();
        SectionEntity entity3 = new SectionEntity();
        entity3.setType(0);
        entity2.setSectionEntity(entity3);
        mData.add(entity2);
        mData.add(entity);
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the whole current list to the presenter that matches the tab type, and only when the
     * last load did not report an error.
     */
    public void onSave() {
        if (mData != null) {
            if (!mErr) {
                if (mType == TYPE_SELF_SELECTED) {
                    mPresenter.setOption(mData);
                } else {
                    mPresenter.setSection(mData);
                }
            }
        }
    }
}
