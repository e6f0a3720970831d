/*
 * Screen for binding a phone number to the signed-in user. The country code defaults from the
 * language setting and can be changed through RegionChooseActivity. The user enters the number and
 * asks the presenter to send a verification code, then submits number, code and country code with
 * bindPhone. The presenter answers through onPostCode and onBindPhone. mHadGetCode, set after a
 * successful send, keeps the get-code button disabled on later text changes. A successful bind
 * updates the stored user, posts a BIND_PHONE event and closes the screen.
 */
package com.torsalix.x_token.ui.view.basis;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.utils.EditTextUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityBindPhoneBinding;
import com.torsalix.x_token.entity.RegionEntity;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.basis.contract.BindPhoneContract;
import com.torsalix.x_token.ui.view.basis.presenter.BindPhonePresenter;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import javax.inject.Inject;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, BindPhoneContract.View {
    @Inject
    BindPhonePresenter mPresenter;
    private ActivityBindPhoneBinding mBinding;
    // 国家代码
    private String mCode = "86";
    // 是否获取过验证码
    private boolean mHadGetCode = false;

    public BindPhoneActivity() {
    }

    /**
     * 启动BindPhoneActivity
     *
     * @param activity 父activity
     */
    public static void launch(Activity activity) {
        // Uses the horizontal open animation, matched by closeAnimHorizontal in finish.
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        activity.startActivity(intent);
        openAnimHorizontal(activity);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        // mViewDataBinding is supplied by the base class for getLayoutId's layout; clicks on all
        // bound views are routed to onClick.
        mBinding = (ActivityBindPhoneBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initViews() {
        // Language setting 0 defaults to CN (+86); any other value defaults to US (+1). mCode
        // holds the digits without the plus sign.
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
    public void initListeners() {
        // 输入框都不空时按钮高亮
        EditTextUtil.checkEditText(new EditText[]{mBinding.etResetEmail, mBinding.etResetCode}, new
                String[]{"", "", "^[0-9A-Za-z\\\\d_\\\\.\\\\-\\\\*@#]{6,20}$"},
                mBinding.btnResetConfirm);
        // 文本框有内容就高亮验证码
        EditTextUtil.checkEditText(new EditText[]{mBinding.etResetEmail},
                new String[]{""}, mBinding.cbtnGetCode);
        // 文本框文字改变事件
        mBinding.etResetEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-evaluates the get-code button, on top of the enabled state driven
                // by checkEditText above.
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
            // 返回
            case R.id.iv_back:
                backAction();
                break;
            // 确认绑定手机
            case R.id.btn_reset_confirm:
                // On this screen etResetEmail holds the phone number; both fields are trimmed
                // before being sent.
                String email = mBinding.etResetEmail.getText().toString().trim();
                String code = mBinding.etResetCode.getText().toString().trim();
                mPresenter.bindPhone(email, code, mCode);
                break;
            // 获取验证码
            case R.id.cbtn_get_code:
                String temp = mBinding.etResetEmail.getText().toString().trim();
                mPresenter.verifyPhone(temp, mCode);
                // Disabled at once so repeated taps cannot request another code; onPostCode
                // re-enables it when the presenter replies.
                mBinding.cbtnGetCode.setEnabled(false);
                break;
            // 选择国家对话框
            case R.id.ll_region:
                RegionChooseActivity.launch(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * 根据输入内容更新获取验证码按钮状态
     */
    private void checkEmail() {
        // 已经获取过验证码时保持按钮不可用
        if (mHadGetCode) {
            mBinding.cbtnGetCode.setEnabled(false);
            return;
        }
        // Otherwise the button is enabled exactly when the trimmed input is non-empty, so spaces
        // alone keep it off.
        String str = mBinding.etResetEmail.getText().toString().trim();
        if (str.length() > 0) {
            mBinding.cbtnGetCode.setEnabled(true);
        } else {
            mBinding.cbtnGetCode.setEnabled(false);
        }
    }

    @Override
    public void onPostCode(int success) {
        // Re-enabled on every reply, undoing the disable in onClick; after a success, later edits
        // still disable it through checkEmail because mHadGetCode is set.
        mBinding.cbtnGetCode.setEnabled(true);
        switch (success) {
            // 验证码发送失败
            case 0:
                break;
            // 验证码发送成功
            case 1:
                mHadGetCode = true;
                mBinding.cbtnGetCode.start();
                break;
        }
    }

    @Override
    public void onBindPhone(int success, String phone) {
        // Only 1 counts as success; any other value leaves the screen open and the user unchanged.
        if (success == 1) {
            mApp.getUser().setPhone_number(phone);
            // The user object is updated before the event is posted, so listeners see the new
            // number.
            AppBus.post(new AppEvent(AppEventType.BIND_PHONE));
            backAction();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the code button before the activity is torn down.
        mBinding.cbtnGetCode.stop();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Closing animation is applied after super.finish, pairing with openAnimHorizontal in
        // launch.
        closeAnimHorizontal(BindPhoneActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RegionChooseActivity.REQUEST_CODE && resultCode ==
                RegionChooseActivity.RESULT_CODE) {
            // The chosen region arrives as a JSON string in the "data" extra. Its code is stored
            // without a plus sign, which is added only for display, e.g. code 44 shows as +44.
            RegionEntity entity = JSON.parseObject(data.getStringExtra("data"), RegionEntity.class);
            mBinding.tvRegion.setText(getString(R.string.region_info, entity.getRegionShortName(), "+" + entity
                    .getRegionCode()));
            mCode = entity.getRegionCode();
            mBinding.tvFlag.setText(entity.getFlag());
        }
    }
}
