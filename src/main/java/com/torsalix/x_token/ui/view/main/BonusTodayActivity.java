/*
 * Shows today's bonus. getData asks the injected BonusTodayPresenter for it. The presenter answers
 * through onGetTodayBonus with a JSON string, and its "total" field fills the bonus text only when
 * it is positive. The back icon reaches backAction through onClick, and opening and closing use
 * horizontal slide animations.
 */
package com.torsalix.x_token.ui.view.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityBonusBinding;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.main.contract.BonusTodayContract;
import com.torsalix.x_token.ui.view.main.presenter.BonusTodayPresenter;

import javax.inject.Inject;

public class BonusTodayActivity extends BaseActivity implements BonusTodayContract.View, View.OnClickListener {


    @Inject
    BonusTodayPresenter mPresenter;
    ActivityBonusBinding mBinding;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Starts the screen from the given activity and applies the horizontal opening animation to
     * that activity.
     */
    public static void launch(Activity from){
        Intent intent = new Intent(from,BonusTodayActivity.class);
        from.startActivity(intent);
        openAnimHorizontal(from);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bonus;
    }

    @Override
    protected void initBinding() {
        // Casts the base class's generic binding to this layout's type, then sets the click
        // handler so the back icon reaches onClick.
        mBinding = (ActivityBonusBinding)mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void getData() {
        mPresenter.getTodayBonus();
    }

    @Override
    public void onGetTodayBonus(String bonus) {
        // Fastjson's getIntValue gives 0 when "total" is missing, so {} or {"total":0} leave the
        // text as laid out, while {"total":5} shows "+5".
        int total = JSON.parseObject(bonus).getIntValue("total");
        if (total > 0) {
            ((TextView) findViewById(R.id.tv_bonus)).setText("+" + total);
        }

    }

    @Override
    public void finish() {
        // The closing animation is applied on every finish, whatever triggered it, including
        // backAction.
        super.finish();
        closeAnimHorizontal(mActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                backAction();
                break;
            default:
                break;
        }
    }
}
