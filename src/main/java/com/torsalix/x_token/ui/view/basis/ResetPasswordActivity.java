/*
 * Lets a user reset a password by entering an email address or phone number, a verification code
 * and a new password. One input field serves both cases, and RegexUtil.isEmail decides the route:
 * a matching value goes to the presenter's email methods, and anything else goes to its phone
 * methods along with the dialing code held in mCode. The presenter answers through the handle
 * methods. A successful code request locks the get-code button and shows a dialog, while a
 * successful reset shows a toast and finishes. initViews sets the region label and mCode from the
 * language setting, and a result from RegionChooseActivity can replace them.
 */
package com.torsalix.x_token.ui.view.basis;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.utils.EditTextUtil;
import com.torsalix.framework.utils.RegexUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityResetPasswordBinding;
import com.torsalix.x_token.entity.RegionEntity;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.basis.contract.ResetPasswordContract;
import com.torsalix.x_token.ui.view.basis.presenter.ResetPasswordPresenter;

import javax.inject.Inject;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, ResetPasswordContract.View {

    @Inject
    ResetPasswordPresenter mPresenter;

    private ActivityResetPasswordBinding mBinding;

    private MessageDialog mDialog;

    /**
     * Dialing code without the plus sign, sent with phone requests. initViews and onActivityResult
     * overwrite it, so this initial value matters only before initViews runs.
     */
    private String mCode = "86";

    /**
     * Set once a code request succeeds and never cleared here. After that, checkEmail keeps the
     * get-code button disabled on every later edit of the input field.
     */
    private boolean mHadGetCode = false;

    /**
     * Opens the screen with a horizontal transition; the overridden finish plays the matching
     * close animation.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        activity.startActivity(intent);
        openAnimHorizontal(activity);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        // mViewDataBinding is cast to this layout's binding type, and setClick sends the layout's
        // clicks to onClick.
        mBinding = (ActivityResetPasswordBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initViews() {
        mDialog = new MessageDialog(mActivity);
        // Language setting 0 defaults the region to CN +86, and any other value defaults to US +1.
        // The label set here is also what onClick checks for "CN +86".
        if (ConfigManager.getLanguageSetting() == 0) {
            mBinding.tvRegion.setText(getString(R.string.region_info, "CN", "+86"));
            mBinding.tvFlag.setText("\uD83C\uDDE8\uD83C\uDDF3");
            mCode = "86";
        } else {
            mBinding.tvRegion.setText(getString(R.string.region_info, "US", "+1"));
            mBinding.tvFlag.setText("\uD83C\uDDFA\uD83C\uDDF8");
            mCode = "1";
        }
    }

    @Override
    public void initListeners() {
        // Links the confirm button to all three fields with a pattern for the password only. The
        // next call links the get-code button to the input field alone.
        EditTextUtil.checkEditText(new EditText[]{mBinding.etResetEmail, mBinding.etResetCode, mBinding.etResetPassword}, new String[]{"", "", "^[0-9A-Za-z\\\\d_\\\\.\\\\-\\\\*@#]{6,20}$"}, mBinding.btnResetConfirm);

        EditTextUtil.checkEditText(new EditText[]{mBinding.etResetEmail}, new String[]{""}, mBinding.cbtnGetCode);

        // Re-runs checkEmail on each edit, so the get-code button follows both whether the field
        // is blank and whether a code was already sent.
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
            case R.id.btn_region:
            case R.id.ll_region:
                RegionChooseActivity.launch(mActivity);
                break;
            case R.id.iv_back:
                backAction();
                break;
            case R.id.btn_reset_confirm:
                // All three values are trimmed, so leading or trailing spaces in the password are
                // dropped before sending.
                String email = mBinding.etResetEmail.getText().toString().trim();
                String code = mBinding.etResetCode.getText().toString().trim();
                String password = mBinding.etResetPassword.getText().toString().trim();
                if (RegexUtil.isEmail(email)) {
                    mPresenter.resetPasswordByEmail(email, code, password);
                } else {
                    mPresenter.resetPasswordByPhone(email, code, password, mCode);
                }
                break;
            case R.id.cbtn_get_code:
                String email2 = mBinding.etResetEmail.getText().toString().trim();
                if (RegexUtil.isEmail(email2)) {
                    mPresenter.getCodeByEmail(email2);
                } else {
                    // The phone format rule is chosen from the displayed region text. A label
                    // containing "CN +86" uses the domestic pattern and any other label uses the
                    // international one. An invalid number shows a toast and returns before any
                    // request is made.
                    if (mBinding.tvRegion.getText().toString().contains("CN +86")) {
                        if (!RegexUtil.isPhoneNum(email2)) {
                            showToast(R.string.phone_err);
                            return;
                        }
                    } else {
                        if (!RegexUtil.isInternationalPhoneNum(email2)) {
                            showToast(R.string.phone_err);
                            return;
                        }
                    }
                    // A number that passes goes to verifyPhone together with mCode, not to a
                    // direct code request.
                    mPresenter.verifyPhone(email2, mCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Enables the button only while the trimmed input is non-empty and no code has been sent yet;
     * input made only of whitespace counts as empty.
     */
    private void checkEmail() {
        if (mHadGetCode) {
            mBinding.cbtnGetCode.setEnabled(false);
            return;
        }
        String s = mBinding.etResetEmail.getText().toString().trim();
        if (s.length() > 0) {
            mBinding.cbtnGetCode.setEnabled(true);
        } else {
            mBinding.cbtnGetCode.setEnabled(false);
        }
    }

    @Override
    public void handleResetPasswordByEmail(String mess) {
        showToast(mess);
        finish();
    }

    @Override
    public void handleCodeByEmail(String mess) {
        // The flag is set before the button starts, so checkEmail keeps the button disabled on
        // later edits.
        mHadGetCode = true;
        mBinding.cbtnGetCode.start();
        showRegisterResultDialog(mess, 2);
    }

    @Override
    public void handleResetPasswordByPhone(String mess) {
        showToast(mess);
        finish();
    }

    @Override
    public void handleCodeByPhone(String mess) {
        mHadGetCode = true;
        mBinding.cbtnGetCode.start();
        showRegisterResultDialog(mess, 1);
    }

    /**
     * Type 2 uses the email template and any other value uses the phone template. The passed
     * value, which is the presenter's message, is inserted and its first occurrence in the text is
     * colored with market_text_blue.
     */
    private void showRegisterResultDialog(String email, int type) {
        String text;
        if (type == 2) {
            text = String.format(getResources().getString(R.string.register_tip), email);
        } else {
            text = String.format(getResources().getString(R.string.register_tip_phone), email);
        }
        SpannableString spannableString = new SpannableString(text);
        int start = text.indexOf(email);
        // The span covers start up to but not including start plus the length. For example, a
        // 7-character value found at index 10 colors characters 10 through 16.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.market_text_blue)), start, start + email.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String title = getResources().getString(R.string.sure);
        mDialog.resetPasswordTip(spannableString, title, "", R.drawable.ico_mail_circle, null, false);
    }

    @Override
    protected void onDestroy() {
        // Stops the get-code button before the activity is torn down.
        mBinding.cbtnGetCode.stop();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // super.finish runs first and the close animation follows, so both reset success paths
        // also get the transition.
        super.finish();
        closeAnimHorizontal(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both RegionChooseActivity's request code and its result code match. The
        // "data" extra holds the region as JSON, which updates the label, mCode and flag together.
        if (requestCode == RegionChooseActivity.REQUEST_CODE && resultCode == RegionChooseActivity.RESULT_CODE) {
            RegionEntity regionEntity = JSON.parseObject(data.getStringExtra("data"), RegionEntity.class);
            mBinding.tvRegion.setText(getString(R.string.region_info, regionEntity.getRegionShortName(), "+" + regionEntity.getRegionCode()));
            mCode = regionEntity.getRegionCode();
            mBinding.tvFlag.setText(regionEntity.getFlag());
        }
    }
}
