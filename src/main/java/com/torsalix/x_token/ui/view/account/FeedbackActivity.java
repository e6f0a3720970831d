/*
 * Screen that collects a feedback message and optional contact text, lets the user pick one of two
 * feedback categories, and passes all three to the injected presenter. The presenter is placed in
 * mPresenter by initInject. initBinding casts the shared binding and registers this class as the
 * click handler; initViews relies on mBinding, so initBinding must have run first. Category taps
 * and the submit tap all arrive through onClick. The presenter answers through handleFeedback,
 * which shows its message and closes the screen.
 */
package com.torsalix.x_token.ui.view.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.utils.EditTextUtil;
import com.torsalix.framework.utils.KeyboardUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityFeedbackBinding;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.account.contract.FeedbackContract;
import com.torsalix.x_token.ui.view.account.presenter.FeedbackPresenter;

import javax.inject.Inject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, FeedbackContract.View {

    @Inject
    FeedbackPresenter mPresenter;
    private ActivityFeedbackBinding mBinding;

    /**
     * Only 0 and 1 are ever assigned; any non-zero value is sent with the second label.
     */
    private int mFeedbackType = 0;//0:产品建议1:程序错误

    /**
     * Starts the screen with no extras, because the category always begins at 0.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        // The cast requires the injected binding to come from the feedback layout.
        mBinding = (ActivityFeedbackBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
        setToolbar(mBinding.toolbar);
        // Applies the default selection styling so the first button already looks checked before
        // any tap.
        onFeedbackTypeChange(0);
        // Links the content field to the submit view tv_do through EditTextUtil; each of the two
        // arrays holds one entry.
        EditTextUtil.checkEditText(new EditText[]{mBinding.etContent}, new String[]{""}, mBinding.tvDo);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_do:
                // Both inputs are trimmed, so a message of only spaces counts as empty and is
                // refused below. The contact may stay empty and is still sent.
                String content = mBinding.etContent.getText().toString().trim();
                String contact = mBinding.etContract.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.no_feedback_content));
                    return;
                }
                // Turns the index into one of two fixed category labels; any value other than 0
                // gives the second one.
                String feedBackType = mFeedbackType == 0 ? "产品建议" : "程序错误";
                // The screen stays open here and closes only when the presenter calls
                // handleFeedback.
                mPresenter.feedback(feedBackType, content, contact);
                break;
            case R.id.tv_type_product:
                onFeedbackTypeChange(0);
                break;
            case R.id.tv_type_app:
                onFeedbackTypeChange(1);
                break;

        }
    }

    /**
     * Stores the category, then restyles both buttons together. The chosen one gets the highlight
     * colour, a check icon on its start side and the selected background. The other loses its icon
     * and goes back to the plain colour and background. Each branch sets all three properties on
     * both views, so no styling from the previous choice is left behind.
     */
    private void onFeedbackTypeChange(int type) {
        mFeedbackType = type;
        if (mFeedbackType == 0) {
            mBinding.tvTypeProduct.setTextColor(getResources().getColor(R.color.market_text_blue));
            mBinding.tvTypeProduct.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.ico_check), null, null, null);
            mBinding.tvTypeProduct.setBackground(getResources().getDrawable(R.drawable.bg_feedback_select));

            mBinding.tvTypeApp.setTextColor(getResources().getColor(R.color.text_strong));
            mBinding.tvTypeApp.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            mBinding.tvTypeApp.setBackground(getResources().getDrawable(R.drawable.bg_feedback));
        } else {
            mBinding.tvTypeApp.setTextColor(getResources().getColor(R.color.market_text_blue));
            mBinding.tvTypeApp.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.ico_check), null, null, null);
            mBinding.tvTypeApp.setBackground(getResources().getDrawable(R.drawable.bg_feedback_select));

            mBinding.tvTypeProduct.setTextColor(getResources().getColor(R.color.text_strong));
            mBinding.tvTypeProduct.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            mBinding.tvTypeProduct.setBackground(getResources().getDrawable(R.drawable.bg_feedback));
        }
    }

    @Override
    public void handleFeedback(String msg) {
        showToast(msg);
        // Closing right after the toast returns the user to the previous screen once the presenter
        // reports a result.
        finish();
    }

    @Override
    public void backAction() {
        // Hides the soft keyboard used by the text fields before the base back handling runs.
        KeyboardUtil.hideSoftInput(mActivity);
        super.backAction();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
