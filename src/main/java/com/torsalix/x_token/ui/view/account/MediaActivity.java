/*
 * Screen that shows how to reach one of three social channels, chosen by the integer "type" extra,
 * and helps the user copy or open the matching address. initParams reads the type; initViews uses
 * it, so it must run after. initViews inflates two dialog layouts, picks the TYPE_TELEGRAM address
 * by language setting, and fills the screen texts and dialog buttons according to whether the
 * matching app is installed. Tapping the link copies text to the clipboard, logs an analytics
 * event and shows a dialog. The dialog buttons then open the app, open mUrl in BrowserActivity, or
 * dismiss the dialog.
 */
package com.torsalix.x_token.ui.view.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityWechatBinding;
import com.torsalix.x_token.databinding.DialogMediaBinding;
import com.torsalix.x_token.databinding.DialogMediaWechatBinding;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.browser.BrowserActivity;

import java.util.List;

public class MediaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values for the "type" extra. initViews treats any value other than TYPE_WECHAT and
     * TYPE_TELEGRAM like TYPE_WEIBO, while onClick and launch act only on these three exact
     * values.
     */
    public final static int TYPE_WECHAT = 1;
    public final static int TYPE_TELEGRAM = 2;
    public final static int TYPE_WEIBO = 3;

    private ActivityWechatBinding mBinding;
    private DialogMediaBinding mMediaBinding;
    /**
     * Content views for the two dialogs. They are inflated once in initViews and reused each time
     * a dialog opens.
     */
    private DialogMediaWechatBinding mWechatBinding;

    /**
     * Each dialog is created on its first show and kept for the life of the screen, so later shows
     * reuse the same window settings.
     */
    private Dialog mMediaDialog;
    private Dialog mWechatDialog;

    /**
     * Address behind the open-link button. Only the non-TYPE_WECHAT branches of initViews set it,
     * so for TYPE_WECHAT it stays null.
     */
    private String mUrl;

    private ClipboardManager mClipboard;

    private int mType = TYPE_WECHAT;

    String sinaUrl = "https://weibo.com/sample_brand";
    /**
     * Filled in initViews, where the language setting picks one of two addresses.
     */
    String telegramUrl = "";
    /**
     * Plain text copied to the clipboard for TYPE_WECHAT; it is never opened as an address.
     */
    String wechatUrl = "sample_brand_wechat";

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityWechatBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    /**
     * Package names that hasInstalled checks to decide which open-app options to offer.
     */
    private String wechatPackage = "com.tencent.mm";
    private String telegramPackage = "org.telegram.messenger";
    private String weboPackage = "com.sina.weibo";

    /**
     * Passes the channel in the "type" extra and plays the horizontal opening animation; finish()
     * plays the matching close animation.
     */
    public static void launch(Activity context, int type) {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
        openAnimHorizontal(context);
    }

    @Override
    public void initParams() {
        // If the extra is missing, the type falls back to TYPE_WECHAT.
        mType = getIntent().getIntExtra("type", TYPE_WECHAT);
    }

    @Override
    public void initViews() {

        // Both dialog layouts are inflated without a parent so each can later become a dialog's
        // content view. This activity also handles their clicks.
        mMediaBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.dialog_media, null, false);
        mWechatBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.dialog_media_wechat, null, false);
        mMediaBinding.setClick(this);
        mWechatBinding.setClick(this);
        telegramUrl = "https://t.me/sample_brand";
        // Language setting 1 switches to the second address; any other value keeps the first.
        if(ConfigManager.getLanguageSetting() == 1){
            telegramUrl = "https://t.me/sample_brand_en";
        }
        mClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);

        // TYPE_WECHAT shows the code image instead of the logo row and hides the dialog's open
        // prompt when the app is missing. The other branches show the logo row and set mUrl for
        // the open-link button.
        if (mType == TYPE_WECHAT) {
            mBinding.ivCodeWechat.setVisibility(View.VISIBLE);
            mBinding.llLogoContainer.setVisibility(View.GONE);
            mBinding.tvLink.setText(R.string.copy_wechat);
            mBinding.tvDes.setText(R.string.add_wechat);
            mBinding.tvTitle.setText(R.string.title_wechat);
            if (!hasInstalled(wechatPackage)) {
                mWechatBinding.tvCanOpenWechat.setVisibility(View.GONE);
            }
        } else if (mType == TYPE_TELEGRAM) {
            mBinding.ivCodeWechat.setVisibility(View.GONE);
            mBinding.llLogoContainer.setVisibility(View.VISIBLE);
            mBinding.tvLink.setText(R.string.copy_tel);
            mBinding.tvDes.setText(R.string.add_telegram);
            mBinding.tvTitle.setText(R.string.title_telegram);
            mUrl = telegramUrl;
            // If the app is installed, the open button gets its label. Otherwise the button and
            // its divider are hidden, leaving only the open-link option.
            if (hasInstalled(telegramPackage)) {
                mMediaBinding.tvOpenApp.setText(R.string.open_telegram);
            } else {
                mMediaBinding.flOpenApp.setVisibility(View.GONE);
                mMediaBinding.viewDivider.setVisibility(View.GONE);
            }
        } else {
            mBinding.ivCodeWechat.setVisibility(View.GONE);
            mBinding.llLogoContainer.setVisibility(View.VISIBLE);
            mBinding.tvLink.setText(R.string.copy_weibo);
            mBinding.tvDes.setText(R.string.add_weibo);
            mBinding.tvTitle.setText(R.string.title_weibo);
            mUrl = sinaUrl;
            if (hasInstalled(weboPackage)) {
                mMediaBinding.tvOpenApp.setText(R.string.open_weibo);
            } else {
                mMediaBinding.flOpenApp.setVisibility(View.GONE);
                mMediaBinding.viewDivider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns the current grant state. When the permission is missing it also asks for it with
     * request code 10005; the answer arrives later through onRequestPermissionsResult, so false
     * means the caller should stop for now.
     */
    private boolean checkStoragePermission() {
        boolean hasPermission = (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10005);
        }
        return hasPermission;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                closeAnimHorizontal(mActivity);
                break;
            case R.id.tv_link:
                // Each channel copies its text before opening its dialog, so the clipboard already
                // holds it when the dialog appears. An unrecognised type does nothing here.
                if (TYPE_WECHAT == mType) {
                    TCAgent.onEvent(mActivity, "Links", "WeChat");
                    setClipboard(wechatUrl);
                    showWechatDialog();
                } else if (TYPE_TELEGRAM == mType) {
                    TCAgent.onEvent(mActivity, "Links", "Telegram");
                    setClipboard(telegramUrl);
                    showMediaDialog();
                } else if (TYPE_WEIBO == mType) {
                    TCAgent.onEvent(mActivity, "Links", "Weibo");
                    setClipboard(sinaUrl);
                    showMediaDialog();
                }


                break;
            // This button is in the media dialog, which only the TYPE_TELEGRAM and TYPE_WEIBO
            // paths show.
            case R.id.fl_open_app:
                launch();
                break;
            case R.id.fl_open_link:
                // mUrl was set in initViews for the types that reach this dialog.
                BrowserActivity.launch(mActivity, mUrl);
                break;
            case R.id.tv_confirm:
                // Confirm in the TYPE_WECHAT dialog. If the app is installed, it starts the app's
                // launch intent as a view action and leaves the dialog open; otherwise the tap
                // only dismisses the dialog.
                if (hasInstalled(wechatPackage)) {
                    PackageManager packageManager = mActivity.getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                    if (intent != null) {
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                    }
                } else {
                    mWechatDialog.dismiss();
                }
                break;
            case R.id.tv_cancel:
                // Closes whichever dialog is currently showing, checking the media dialog first.
                if (mMediaDialog != null && mMediaDialog.isShowing()) {
                    mMediaDialog.dismiss();
                } else if (mWechatDialog != null && mWechatDialog.isShowing()) {
                    mWechatDialog.dismiss();
                }
                break;
        }
    }

    private void setClipboard(String url) {
        // The clip label depends on the language setting: 0 selects the first label, any other
        // value the second. The copied text itself is always the url argument.
        ClipData mClipData = ClipData.newPlainText(ConfigManager.getLanguageSetting()==0?"示例应用":"SampleApp", url);
        mClipboard.setPrimaryClip(mClipData);
    }

    /**
     * Opens the channel app only when hasInstalled and a non-null launch intent agree; otherwise
     * it opens the same address in BrowserActivity. For TYPE_TELEGRAM the launch intent is reused
     * with the address as its data. For TYPE_WEIBO a new explicit intent targets a profile screen
     * inside the app, in a new task, with a uid extra. TYPE_WECHAT does nothing here.
     */
    private void launch() {
        if (TYPE_TELEGRAM == mType) {
            PackageManager packageManager = mActivity.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("org.telegram.messenger");
            if (hasInstalled(telegramPackage) && intent != null) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(telegramUrl));
                startActivity(intent);
            } else {
                BrowserActivity.launch(mActivity, telegramUrl);
            }

        } else if (TYPE_WEIBO == mType) {
            PackageManager packageManager = mActivity.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.sina.weibo");
            if (hasInstalled(weboPackage) && intent != null) {
                // The launch intent only served as a presence check and is replaced by an explicit
                // component intent.
                intent = new Intent();
                ComponentName cmp = new ComponentName("com.sina.weibo", "com.sina.weibo.page.ProfileInfoActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                intent.putExtra("uid", "sample_brand");
                startActivity(intent);
            } else {
                BrowserActivity.launch(mActivity, sinaUrl);
            }

        }
    }

    /**
     * Compares every installed package name for an exact match; a null list or no match gives
     * false. It is called during setup and again before each media dialog, so each check reflects
     * the packages installed at that moment.
     */
    public boolean hasInstalled(String name) {
        List<PackageInfo> pInfo = mActivity.getPackageManager()
                .getInstalledPackages(0);

        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                if (pn.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Refreshes the open-link label and hides the open-app row if the app is now missing. Nothing
     * in this method makes that row visible again. The dialog itself is built once: no title,
     * cancelable, full width at the bottom with the AnimBottom window animation.
     */
    private void showMediaDialog() {
        if (TYPE_TELEGRAM == mType) {
            mMediaBinding.tvOpenLink.setText(R.string.open_the_link);
            if (!hasInstalled(telegramPackage)) {
                mMediaBinding.tvOpenApp.setText(R.string.open_telegram);
                mMediaBinding.flOpenApp.setVisibility(View.GONE);
                mMediaBinding.viewDivider.setVisibility(View.GONE);
            }
            mMediaBinding.tvOpenLink.setText(R.string.open_the_link);
        } else if (TYPE_WEIBO == mType) {
            mMediaBinding.tvOpenLink.setText(R.string.open_the_link);
            if (!hasInstalled(weboPackage)) {
                mMediaBinding.tvOpenApp.setText(R.string.open_weibo);
                mMediaBinding.flOpenApp.setVisibility(View.GONE);
                mMediaBinding.viewDivider.setVisibility(View.GONE);
            }
        }

        if (mMediaDialog == null) {
            mMediaDialog = new Dialog(mActivity);
            mMediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mMediaDialog.setContentView(mMediaBinding.getRoot());
            mMediaDialog.setCancelable(true);
            Window window = mMediaDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        mMediaDialog.show();
    }

    /**
     * Builds the centred dialog on first use, with 40 dp side padding on the decor view, full
     * width inside that padding and height wrapped to content. Touching outside closes it. If the
     * window is null, the dialog is still shown with its default layout.
     */
    private void showWechatDialog() {
        if (mWechatDialog == null) {
            mWechatDialog = new Dialog(mActivity, R.style.dialog_center);
            mWechatDialog.setContentView(mWechatBinding.getRoot());
            mWechatDialog.setCanceledOnTouchOutside(true);
            Window window = mWechatDialog.getWindow();
            if (window != null) {
                View decor = window.getDecorView();
                decor.setPadding(DisplayUtil.dp2px(mActivity, 40), 0, DisplayUtil.dp2px(mActivity, 40), 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                if (lp != null) {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.CENTER;
                    window.setAttributes(lp);
                }
            }

        }
        mWechatDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        closeAnimHorizontal(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat;
    }
}
