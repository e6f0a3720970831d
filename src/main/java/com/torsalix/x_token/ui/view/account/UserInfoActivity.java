/*
 * Shows the signed-in account and a logout button, and relies on a presenter that performs the
 * logout and reports back through one of two callbacks. initViews fills the account row from the
 * app's user. Tapping confirm calls the presenter's logout and unbinds the push alias at the same
 * moment, without waiting for the result. Both logout callbacks post a LOGOUT event on the app bus
 * and close the screen, so the user leaves even when the request fails.
 */
package com.torsalix.x_token.ui.view.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norveto.one.push.umeng.UMengPushClient;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.databinding.ActivityUserInfo1Binding;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.account.contract.UserInfoContract;
import com.torsalix.x_token.ui.view.account.presenter.UserInfoPresenter;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import javax.inject.Inject;

public class UserInfoActivity extends BaseActivity implements UserInfoContract.View, View.OnClickListener {

    /**
     * Starts this screen from the given activity and plays the horizontal open animation; finish
     * below plays the matching close animation.
     */
    public static void launch(Activity activity){
        activity.startActivity(new Intent(activity, UserInfoActivity.class));
        openAnimHorizontal(activity);
    }

    /**
     * Set by the activity component in initInject, so it must not be used before injection has
     * run.
     */
    @Inject
    UserInfoPresenter mPresenter;

    private ActivityUserInfo1Binding mBinding;

    @Override
    protected void initInject() {
        getActivityComponent().inject(UserInfoActivity.this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityUserInfo1Binding) mViewDataBinding;
        mBinding.setClick(UserInfoActivity.this);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_1;
    }

    @Override
    public void initViews() {
        // A user with no phone number is shown by email instead; both an empty and a null phone
        // number take this branch.
        if (TextUtils.isEmpty(mApp.getUser().getPhone_number())) {
            mBinding.tvAccount.setText(mApp.getUser().getEmail());
            mBinding.tvType.setText(R.string.login_mail);
        } else {
            mBinding.tvAccount.setText(mApp.getUser().getPhone_number());
            mBinding.tvType.setText(R.string.phone_number);
        }
        mBinding.tv.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                backAction();
                break;
            case R.id.tv_comifirem:
                mPresenter.logout();
                // The alias passed is the string stored under key "28" with every dash removed; if
                // no value is stored, an empty string is passed.
                UMengPushClient.getInstance().unBindAlias(SPUtil.getStringPub("28", "").replaceAll("-", ""));
                break;
        }
    }

    @Override
    public void onLogoutResponse(RespBean respBean) {
        AppBus.post(new AppEvent(AppEventType.LOGOUT));
        showToast(respBean.getMsg());
        finish();
    }

    /**
     * A failed request is still treated as a local logout, so the toast shows the success text
     * instead of a server message.
     */
    @Override
    public void onLogoutError() {
        AppBus.post(new AppEvent(AppEventType.LOGOUT));
        showToast(getString(R.string.logout_success));
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        closeAnimHorizontal(this);
    }
}
