/*
 * Registers an account by phone number and then signs in with it. The user picks a region through
 * RegionChooseActivity (returned in onActivityResult), requests a code through the presenter, and
 * submits phone, code and password. The presenter answers through onGetCode, onRegister and
 * handleLogin. mCode holds the dialling code without "+" and is sent with every presenter call;
 * its starting value depends on the language setting. After login, the activity posts a login
 * event, stores the user guid and binds it for push, and finishes with RESULT_CODE.
 */
package com.torsalix.x_token.ui.view.basis;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.fm.openinstall.OpenInstall;
import com.norveto.one.push.umeng.UMengPushClient;
import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.utils.EditTextUtil;
import com.torsalix.framework.utils.KeyboardUtil;
import com.torsalix.framework.utils.RegexUtil;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityRegisterPhoneBinding;
import com.torsalix.x_token.entity.RegionEntity;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.basis.contract.RegisterByPhoneContract;
import com.torsalix.x_token.ui.view.basis.presenter.RegisterByPhonePresenter;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import javax.inject.Inject;

/**
 * Registration by phone number with a verification code.
 */
public class RegisterByPhoneActivity extends BaseActivity implements View.OnClickListener, RegisterByPhoneContract.View{

    /**
     * The caller matches these codes. RESULT_CODE is set only after a successful login.
     */
    public static int REQUEST_CODE = 291;
    public static int RESULT_CODE = 294;

    @Inject
    RegisterByPhonePresenter mPresenter;

    private ActivityRegisterPhoneBinding mBinding;
    /**
     * Digits only, for example "86". The "+" is added only for the region label.
     */
    private String mCode = "86";
    /**
     * Set once a code has been sent. After that, checkEmail keeps the get-code button disabled
     * instead of re-enabling it on edits.
     */
    private boolean mHadGetCode = false;

    public static void launch(Activity mActivity) {
        Intent intent = new Intent(mActivity, RegisterByPhoneActivity.class);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
        openAnimHorizontal(mActivity);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityRegisterPhoneBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_phone;
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
        // Language 0 defaults to CN/+86 and any other value to US/+1, so mCode always matches the
        // label shown.
        if (ConfigManager.getLanguageSetting() == 0) {
            mBinding.tvRegion.setText(getString(R.string.region_info, "CN", "+86"));
            mBinding.tvFlag.setText("\uD83C\uDDE8\uD83C\uDDF3");
            mCode = "86";
        } else {
            mBinding.tvRegion.setText(getString(R.string.region_info,
                    "US", "+1"));
            mBinding.tvFlag.setText("\uD83C\uDDFA\uD83C\uDDF8");
            mCode = "1";
        }
    }

    @Override
    public void initListeners(){
        // The confirm button depends on all three fields, and the third pattern applies to the
        // password field. The get-code button depends on the phone field alone.
        EditTextUtil.checkEditText(new EditText[] {mBinding.etResetEmail, mBinding.etResetCode,
                        mBinding.etResetPassword}, new String[] {"", "",
                        "^[0-9A-Za-z\\\\d_\\\\.\\\\-\\\\*@#]{6,20}$"},
                mBinding.btnResetConfirm);

        EditTextUtil.checkEditText(new EditText[] {mBinding.etResetEmail},
                new String[] {""}, mBinding.cbtnGetCode);
        // On every change, checkEmail decides the get-code button's state and keeps it disabled
        // once a code has been requested.
        mBinding.etResetEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkEmail();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset_confirm:
                String pageEmail = mBinding.etResetEmail.getText().toString().trim();
                String getCode = mBinding.etResetCode.getText().toString().trim();
                String password = mBinding.etResetPassword.getText().toString().trim();
                // All fields are trimmed, and mCode is sent along so the presenter registers under
                // the selected region.
                mPresenter.doRegister(pageEmail, getCode, password,"",mCode);
                break;
            case R.id.cbtn_get_code:
                String phone = mBinding.etResetEmail.getText().toString().trim();
                // The stricter phone-format check applies only while the region label contains "CN
                // +86", which depends on the format of region_info. Any other region only needs a
                // non-empty number.
                if (mBinding.tvRegion.getText().toString().contains("CN +86")){
                    if (!RegexUtil.isPhoneNum(phone)) {
                        showToast(R.string.phone_err);
                        return;
                    }
                }else {
                    if (phone.length()<=0) {
                        showToast(R.string.phone_err);
                        return;
                    }
                }
                // Reached only after the local checks pass. On success, the presenter calls back
                // onGetCode.
                mPresenter.vertifyPhoneNumber(mCode, phone);
                break;
            case R.id.iv_back:backAction();break;
            case R.id.tv_login_switch:backAction();break;
            // Both region views open the picker, and its result is applied in onActivityResult.
            case R.id.ll_region:
            case R.id.btn_region:
                RegionChooseActivity.launch(mActivity);
                break;
        }
    }

    /**
     * Reads etResetEmail, which holds the phone number here. Enables the get-code button only for
     * non-empty trimmed text and only while no code has been requested.
     */
    private void checkEmail() {
        if (mHadGetCode) {
            mBinding.cbtnGetCode.setEnabled(false);
            return;
        }
        if (mBinding.etResetEmail.getText().toString().trim().length()>0) {
            mBinding.cbtnGetCode.setEnabled(true);
        } else {
            mBinding.cbtnGetCode.setEnabled(false);
        }
    }

    @Override
    public void onGetCode(String code){
        mHadGetCode = true;
        mBinding.cbtnGetCode.start();
    }

    /**
     * Right after registration, it logs in with the same phone and password and the current mCode,
     * and reports the sign-up to analytics and install attribution.
     */
    @Override
    public void onRegister(String phone, String password){
        TCAgent.onEvent(mActivity, "Sign Up","Account");
        mPresenter.loginByPhone(phone,password,mCode);
        OpenInstall.reportRegister();
    }

    /**
     * The login event is posted before finishing so that listeners can refresh. A non-empty guid
     * is saved and bound as the push alias with hyphens stripped, for example "ab-cd" becomes
     * "abcd". An empty guid skips both steps.
     */
    @Override
    public void handleLogin(String message){
        TCAgent.onEvent(mActivity, "Sign In","Account");
        AppBus.post(new AppEvent(AppEventType.LOGIN));
        showToast(message);
        KeyboardUtil.hideSoftInput(mActivity);
        String userGuid = mApp.getUser().getGuid();
        if (!TextUtils.isEmpty(userGuid)){
            SPUtil.putPub("28", userGuid);
            UMengPushClient.getInstance().bindAlias(userGuid.replaceAll("-", ""));
        }
        setResult(RESULT_CODE);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the get-code button, which onGetCode started, before the activity is torn down.
        mBinding.cbtnGetCode.stop();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        closeAnimHorizontal(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an actual pick is applied. Leaving the picker without a pick carries a different
        // result code and leaves the region unchanged. The label shows the short name with
        // "+code", while mCode stores the code without "+".
        if (requestCode == RegionChooseActivity.REQUEST_CODE && resultCode ==RegionChooseActivity.RESULT_CODE){
            RegionEntity entity = JSON.parseObject(data.getStringExtra("data"),RegionEntity.class);

            mBinding.tvRegion.setText(getString(R.string.region_info, entity.getRegionShortName(), "+"+entity.getRegionCode()));
            mCode = entity.getRegionCode();
            mBinding.tvFlag.setText(entity.getFlag());
        }
    }
}
