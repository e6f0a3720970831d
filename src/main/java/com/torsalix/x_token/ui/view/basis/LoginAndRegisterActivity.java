/*
 * Sign-in screen that accepts an email address or a phone number plus a password. On confirm, the
 * password must match the allowed pattern first. The account text then goes to email login, or to
 * phone login with the chosen country code if it passes either phone check; otherwise an error
 * toast is shown. The presenter reports back through handleLogin, which records the event,
 * notifies listeners, binds the push alias and closes. It also calls handleRegister, which logs in
 * with the new email and the typed password. A result from the register screen closes this screen
 * too, while RegionChooseActivity results update the country code.
 */
package com.torsalix.x_token.ui.view.basis;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityLoginAndRegisterBinding;
import com.torsalix.x_token.entity.RegionEntity;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.basis.contract.LoginContract;
import com.torsalix.x_token.ui.view.basis.presenter.LoginPresenter;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import javax.inject.Inject;

/**
 * 登录/注册
 */
public class LoginAndRegisterActivity extends BaseActivity implements View.OnClickListener, LoginContract.View {
    // 通过手机登录
    public static final int TYPE_LOGIN_BY_PHONE = 0;
    // 通过邮箱登录
    public static final int TYPE_LOGIN_BY_EMAIL = 1;
    @Inject
    LoginPresenter mPresenter;
    private ActivityLoginAndRegisterBinding mBinding;
    private MessageDialog mDialog;
    // 登录方式手机登录或者邮箱登录
    private int mType = TYPE_LOGIN_BY_PHONE;
    // 国家代码
    private String mCode = "86";

    public LoginAndRegisterActivity() {
    }

    /**
     * 启动LoginAndRegisterActivity
     *
     * @param activity 父activity
     */
    public static void launch(Activity activity, int type) {
        // The type extra is read back in initParams, defaulting to phone login; the vertical open
        // animation is matched by closeAnimVertical in finish.
        Intent intent = new Intent(activity, LoginAndRegisterActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        openAnimVertical(activity);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityLoginAndRegisterBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_and_register;
    }

    @Override
    public void initParams() {
        mType = getIntent().getIntExtra("type", TYPE_LOGIN_BY_PHONE);
    }

    @Override
    public void initListeners() {
        // 两者都不空按钮高亮
        EditTextUtil.checkEditText(new EditText[]{mBinding.etLoginEmailOrPhone, mBinding.etLoginPassword}, new
                String[]{"", "^[0-9A-Za-z\\\\d_\\\\.\\\\-\\\\*@#]{6,20}$"}, mBinding.btnLoginConfirm);
    }

    @Override
    public void initViews() {
        // Same default as the bind-phone screen: language 0 gives CN +86, anything else US +1.
        if (ConfigManager.getLanguageSetting() == 0) {
            mBinding.tvRegion.setText(getString(R.string.region_info, "CN", "+86"));
            mBinding.tvFlag.setText("🇨🇳");
            mCode = "86";
        } else {
            mBinding.tvRegion.setText(getString(R.string.region_info, "US", "+1"));
            mBinding.tvFlag.setText("🇺🇸");
            mCode = "1";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 选择国家
            case R.id.btn_region:
            // Both the region button and the region row fall through to the same chooser.
            case R.id.ll_region:
                RegionChooseActivity.launch(mActivity);
                break;
            // 注册
            case R.id.tv_login_switch:
                RegisterByPhoneActivity.launch(LoginAndRegisterActivity.this);
                break;
            // 返回
            case R.id.iv_back:
                backAction();
                break;
            // 进入找回密码页面
            case R.id.tv_forget_pwd:
                ResetPasswordActivity.launch(LoginAndRegisterActivity.this);
                break;
            // 登录按钮
            case R.id.btn_login_confirm:
                String emailOrPhone = mBinding.etLoginEmailOrPhone.getText().toString().trim();
                String password = mBinding.etLoginPassword.getText().toString().trim();

                // Password is checked first, so an invalid password reports pwd_err even when the
                // account text is also invalid.
                if (RegexUtil.regStr(password, "^[0-9A-Za-z\\\\d_\\\\.\\\\-\\\\*@#]{6,20}$")) {
                    if (RegexUtil.isEmail(emailOrPhone)) {
                        mPresenter.loginByEmail(emailOrPhone, password);
                    } else if (RegexUtil.isPhoneNum(emailOrPhone) || RegexUtil.isInternationalPhoneNum(emailOrPhone)) {
                        mPresenter.loginByPhone(emailOrPhone, password, mCode);
                    } else {
                        ToastUtil.showToast(getString(R.string.phone_err));
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.pwd_err));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleRegister(String tip, String email) {
        TCAgent.onEvent(mActivity, "Sign Up", "Account");
        // Registration is followed by an immediate email login with the password still in the
        // field, so the field must hold it when this callback runs.
        String pwd = mBinding.etLoginPassword.getText().toString().trim();
        mPresenter.loginByEmail(email, pwd);

        // Registration is reported to OpenInstall after the login request is issued.
        OpenInstall.reportRegister();
    }


    @Override
    public void handleLogin(String tip) {
        TCAgent.onEvent(mActivity, "Sign In", "Account");
        AppBus.post(new AppEvent(AppEventType.LOGIN));
        showToast(tip);
        KeyboardUtil.hideSoftInput(mActivity);
        // TextUtils.isEmpty covers both null and empty, so a user without a guid skips the push
        // setup.
        String guid = mApp.getUser().getGuid();
        if (!TextUtils.isEmpty(guid)) {
            // 友盟推送别名
            SPUtil.putPub("28", guid);
            // Alias is the guid with every hyphen removed, e.g. ab-cd-ef becomes abcdef; the full
            // guid is kept in the public preference under key "28".
            UMengPushClient.getInstance().bindAlias(guid.replaceAll("-", ""));
        }
        // finish also applies the vertical close animation.
        finish();
    }

    @Override
    public void backAction() {
        // Keyboard is hidden before the base back handling so it does not stay open after the
        // screen closes.
        KeyboardUtil.hideSoftInput(mActivity);
        super.backAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        closeAnimVertical(LoginAndRegisterActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A matching result from the register screen closes this screen as well.
        if (requestCode == RegisterByPhoneActivity.REQUEST_CODE && resultCode == RegisterByPhoneActivity.RESULT_CODE) {
            finish();
        } else if (requestCode == RegionChooseActivity.REQUEST_CODE && resultCode == RegionChooseActivity
                .RESULT_CODE) {
            // Region JSON from the "data" extra replaces the shown region, flag and mCode; mCode
            // keeps the code without the plus sign.
            RegionEntity entity = JSON.parseObject(data.getStringExtra("data"), RegionEntity.class);
            mBinding.tvRegion.setText(getString(R.string.region_info, entity.getRegionShortName(), "+" + entity
                    .getRegionCode()));
            mCode = entity.getRegionCode();
            mBinding.tvFlag.setText(entity.getFlag());
        }
    }
}
