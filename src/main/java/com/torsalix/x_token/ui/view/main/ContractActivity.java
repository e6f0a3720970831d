/*
 * Contact-us screen. Each tappable row is handled in onClick: it opens the official site in the
 * in-app browser, a media page chosen by a numeric code, or a pre-filled feedback email. The
 * screen has no presenter; injection sets only the base binding, and launch and finish add
 * horizontal slide animations.
 */
package com.torsalix.x_token.ui.view.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityContractUsBinding;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.account.MediaActivity;
import com.torsalix.x_token.ui.view.browser.BrowserActivity;

public class ContractActivity extends BaseActivity implements View.OnClickListener {
    private ActivityContractUsBinding mBinding;
    /**
     * 启动此activity
     *
     * @param from {@link Activity}
     */
    public static void launch(Activity from) {
        Intent intent = new Intent(from, ContractActivity.class);
        from.startActivity(intent);
        openAnimHorizontal(from);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /*
     * @Description: 加载binding
     */
    @Override
    protected void initBinding() {
        mBinding = (ActivityContractUsBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_us;
    }


    /**
     * Only the back icon and the five contact rows react; any other id falls through to the
     * default case and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                backAction();
                break;
            case R.id.ci_offical_website://官网
                // Records an analytics event before the site is opened.
                TCAgent.onEvent(mActivity,"Links","Bullseye HomePage");
                BrowserActivity.launch(mActivity, "https://site.example/");
                break;
            case R.id.ci_wechat://微信
                // The media rows pass codes 1, 2 and 3 to MediaActivity.launch for the WeChat,
                // Telegram and Weibo rows.
                MediaActivity.launch(mActivity,1);
                break;
            case R.id.ci_telegram://telegram
                MediaActivity.launch(mActivity,2);
                break;
            case R.id.ci_weibo://微博
                MediaActivity.launch(mActivity,3);
                break;
            case R.id.ci_feedback://反馈
                // Any exception from sendMail becomes a toast instead of a crash. startActivity
                // throws one when no app accepts the mailto intent.
                try{
                    sendMail();
                } catch (Exception e) {
                    showToast(R.string.feedback_no_mail_app);
                }
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the choice to email apps. The subject comes from a
     * localized string.
     */
    private void sendMail() {
        String email = "support@site.example";
        Uri uri = Uri.parse("mailto:" + email);
        Intent send = new Intent(Intent.ACTION_SENDTO, uri);
        String subject = getString(R.string.feedback);
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The blank lines after the opening text leave room for the user's message above the
        // device details. Those details are OS release and SDK level, manufacturer, brand and app
        // name.
        String text = "...\n\n\n"
                + "\nOs Version:" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT
                + "\nVendor:" + Build.MANUFACTURER + "\nBrand:"
                + Build.BRAND + "\n" + getString(R.string.app_name) + "  V1.3.7";
        send.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(send);
    }
    @Override
    public void finish() {
        super.finish();
        closeAnimHorizontal(mActivity);
    }
}
