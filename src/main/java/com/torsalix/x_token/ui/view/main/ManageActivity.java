/*
 * Hosts two ManageFragment tabs, one for self-selected options and one for sections, in a view
 * pager with a matching tab strip. The activity builds both fragments in initViews and keeps
 * references to them. onClick, onActivityResult and saveChange forward to those fragments, so
 * initViews must have run first. Tapping the complete button saves both tabs through saveChange
 * and then leaves. When a search screen returns, onActivityResult reloads only the tab named by
 * the returned type. Page start and end are reported to TCAgent in initBinding and onDestroy.
 */
package com.torsalix.x_token.ui.view.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityManageBinding;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.main.adapter.FragmentAdapter;
import com.torsalix.x_token.ui.view.main.presenter.ManagePresenter;
import com.torsalix.x_token.ui.widgt.XTablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ManageActivity extends BaseActivity implements View.OnClickListener {
    //binding
    ActivityManageBinding mBinding;
    @Inject
    ManagePresenter mPresenter;
    //adapter
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Title order must follow the order fragments are added to mFragments: index 0 is the
     * self-selection tab and index 1 the section tab.
     */
    int[] mTitles = new int[]{R.string.management_self_selection, R.string.management_section};
    private ManageFragment mOptionFragment;
    private ManageFragment mSectionFragment;

    /**
     * Starts this screen from the given activity and plays the horizontal opening animation;
     * finish plays the matching closing animation.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ManageActivity.class);
        activity.startActivity(intent);
        openAnimHorizontal(activity);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        // The base class supplies the inflated binding for getLayoutId's layout, so the cast holds
        // only while that layout produces an ActivityManageBinding.
        mBinding = (ActivityManageBinding) mViewDataBinding;
        mBinding.setClick(this);
        TCAgent.onPageStart(mActivity, "HomeManage");
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage;
    }


    @Override
    public void initViews() {
        mOptionFragment = ManageFragment.newInstance(ManageFragment.TYPE_SELF_SELECTED);
        mSectionFragment = ManageFragment.newInstance(ManageFragment.TYPE_SECTION);
        mFragments.add(mOptionFragment);
        mFragments.add(mSectionFragment);
        // The adapter pages through mFragments in list order, so page i pairs with mTitles[i].
        mBinding.vpManage.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments));
        for (int title : mTitles) {
            XTabLayout.Tab tab = mBinding.tlManage.newTab();
            tab.setText(title);
            mBinding.tlManage.addTab(tab);
        }
        mBinding.tlManage.setupWithViewPager(mBinding.vpManage);
        // Titles are applied again after setupWithViewPager binds the strip to the pager; getTabAt
        // must return a tab for every index in mTitles.
        for (int i = 0, size = mTitles.length; i < size; ++i)
            mBinding.tlManage.getTabAt(i).setText(mTitles[i]);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete:
                saveChange();
                backAction();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request 1 and result 2 pair triggers a reload. A type of 4, which is also the
        // value when the extra is absent, reloads the option tab; any other value, such as the 3
        // the section tab passes to SearchActivity, reloads the section tab.
        if (requestCode == 1 && resultCode == 2) {
            if (data.getIntExtra("type", 4) == 4) {
                mOptionFragment.getData();
            } else {
                mSectionFragment.getData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        closeAnimHorizontal(this);
    }

    /**
     * Asks both tabs to persist their current lists. Each fragment's onSave skips the write while
     * its last load reported an error.
     */
    public void saveChange() {
        mOptionFragment.onSave();
        mSectionFragment.onSave();

    }

    @Override
    protected void onDestroy() {
        TCAgent.onPageEnd(mActivity, "HomeManage");
        super.onDestroy();
    }
}
