/*
 * Screen that invites the user to share a download link and shows a user count fetched by the
 * presenter. initViews sets the toolbar and a click handler on the share frame; the share text is
 * sent only while storage permission is held. getData asks the presenter for the count, which
 * comes back through handleUserAmount. That method writes it into tvNumber with the number
 * coloured.
 */
package com.torsalix.x_token.ui.view.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityShareBinding;
import com.torsalix.x_token.manager.ShareManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.account.contract.ShareContract;
import com.torsalix.x_token.ui.view.account.presenter.SharePresenter;

import javax.inject.Inject;

public class ShareActivity extends BaseActivity implements ShareContract.View {

    @Inject
    SharePresenter mPresenter;
    private ActivityShareBinding mBinding;

    public static void launch(Activity context) {
        Intent intent = new Intent(context, ShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityShareBinding) mViewDataBinding;
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
        setToolbar(mBinding.toolbar);
        // A tap without permission only triggers the system request; the share happens on a later
        // tap once permission is held.
        mBinding.flShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkStoragePermission()) {
                    return;
                }
                // The message is the setting_logo string, a line break, then the download address.
                // The title comes from share_title.
                ShareManager.shareText(mActivity, getResources().getString(R.string.share_title), getResources().getString(R.string.setting_logo) + "\n" + "http://dl.sample-brand.example");
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns the current grant state. When the permission is missing it also requests it with
     * code 10005, and the outcome arrives later.
     */
    private boolean checkStoragePermission() {
        boolean hasPermission = (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10005);
        }
        return hasPermission;
    }

    private void showShare() {
    }

    @Override
    public void getData() {
        mPresenter.getUserAmount();
    }

    @Override
    public void handleUserAmount(long num) {
        // Counts below 10000 leave tvNumber as the layout set it.
        if (num < 10000) {
            return;
        }
        String leftBraceStr = getResources().getString(R.string.share_number);
        String valueStr = num + "";
        // share_number needs one %s placeholder for the count.
        String result = String.format(leftBraceStr, "" + valueStr);
        int boldLen = valueStr.length();
        SpannableString spannableString = new SpannableString(result);
        // The colour span starts at index 2, so the number must begin at the third character of
        // the formatted text. For num 12345 the span covers indices 2 to 7, which is the five
        // digits.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.market_text_blue)), 2, 2 + boldLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvNumber.setText(spannableString);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }
}
