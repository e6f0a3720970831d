/*
 * Common base for the app's activities, built on the framework's YYActivity. onCreate keeps the
 * screen on, registers the activity with the app instance and the event bus, and picks the status
 * bar style from the night-mode setting; onDestroy undoes both registrations and dismisses the
 * dialog if it is showing. handleException routes errors: an expired token posts a logout event,
 * unbinds the push alias and shows one reusable login-expired dialog, while errors other than the
 * three token exceptions appear as a toast. The class also supplies Dagger component wiring,
 * toolbar setup, paired transition animations and locale reapplication on configuration changes.
 */
package com.torsalix.x_token.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norveto.one.push.umeng.UMengPushClient;
import com.torsalix.framework.data.exception.NoTokenException;
import com.torsalix.framework.data.exception.TokenExpireException;
import com.torsalix.framework.data.exception.TokenInvalidException;
import com.torsalix.framework.ui.ILoadingIndicator;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.YYActivity;
import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.R;
import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.inject.component.ActivityComponent;
import com.torsalix.x_token.inject.component.DaggerActivityComponent;
import com.torsalix.x_token.inject.module.ActivityModule;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.widgt.LoadingDialog;
import com.torsalix.x_token.util.StatusBarUtils;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import java.util.List;
import java.util.Locale;

/**
 * UI基类
 *
 */
public abstract class BaseActivity extends YYActivity {

    /**
     * Application singleton, assigned in onCreate before super.onCreate, so it is already set
     * while the framework's own onCreate runs.
     */
    protected SampleApp mApp;
    /**
     * Login-expired dialog, built on first use and reused afterwards; onDestroy dismisses it if it
     * is still showing, so it does not outlive the activity.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /* 设置屏幕常亮 */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The activity joins the app's list before super.onCreate and is removed again in
        // onDestroy.
        mApp = SampleApp.getInstance();
        mApp.addActivity(this);
        super.onCreate(savedInstanceState);
        /* 绑定事件总线 */
        AppBus.register(this);
        /* 处理白天夜间模式 */
        if (AppCfg.mNightMode == 0) {
            // Night mode 0 selects the black status bar mode; any other value selects the light
            // mode.
            StatusBarUtils.StatusBarBlackMode(this);
        } else {
            StatusBarUtils.StatusBarLightMode(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mApp.isAppVisible();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate before the framework's teardown runs.
        AppBus.unregister(this);
        mApp.removeActivity(this);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected ILoadingIndicator getLoadingDialog() {
        // Returns a new LoadingDialog on every call, bound to the framework's mActivity.
        return new LoadingDialog(mActivity);
    }

    /**
     * 异常处理
     *
     * @param e 异常
     */
    @Override
    public void handleException(Throwable e) {
        // The checks run in order: an invalid or missing token takes no action here and shows no
        // toast. An expired token logs out, unbinds the push alias and shows the dialog.
        if (e instanceof TokenInvalidException || e instanceof NoTokenException) {
            // 登陆失效
        } else if (e instanceof TokenExpireException) {
            // 登陆过期
            AppBus.post(new AppEvent(AppEventType.LOGOUT));
            // The alias is the stored string under key "28" with an empty default, with every
            // hyphen removed before unbinding; "ab-cd" becomes "abcd".
            UMengPushClient.getInstance().unBindAlias(SPUtil.getStringPub("28", "")
                    .replaceAll("-", ""));
            showLogExpireDialog();
        } else {
            // 提示错误信息
            showToast(e.getMessage());
        }
    }

    /* 初始化activity组件 */
    protected ActivityComponent getActivityComponent() {
        // Builds a fresh ActivityComponent on each call from the app-wide component and this
        // activity's module.
        return DaggerActivityComponent.builder()
                .appComponent(SampleApp.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /* activityModule 配置 */
    protected ActivityModule getActivityModule() {
        // Subclasses can override this to give getActivityComponent a different module.
        return new ActivityModule(this);
    }

    /**
     * 显示登陆过期对话框
     */
    private void showLogExpireDialog() {
        // Built only on the first expiry; later calls reuse the same dialog and show it only if it
        // is hidden, so repeated expiries do not open a second dialog.
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.dialog_center);
            LayoutInflater inflater = LayoutInflater.from(this);
            // Reuses the update-dialog layout: the logo and update-content sections are hidden
            // below and the button and message texts are replaced.
            View view = inflater.inflate(R.layout.dialog_update, (ViewGroup) mDialog.getCurrentFocus(), false);

            final TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
            final TextView commitTv = (TextView) view.findViewById(R.id.tv_commit);
            final TextView messageTv = (TextView) view.findViewById(R.id.tv_version);
            ImageView logoIv = (ImageView) view.findViewById(R.id.iv_logo);
            LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.ll_update_content);
            logoIv.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            commitTv.setText(getString(R.string.sure));
            messageTv.setText(getString(R.string.token_expire_tip));
            int dp40 = DisplayUtil.dp2px(this, 40);
            // Pads the message by 40 dp on the left and right, converted to pixels for this
            // screen.
            messageTv.setPadding(dp40, 0, dp40, 0);

            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel dismisses first and then calls the onTokenExpireCancel hook; confirm
                    // opens the login screen with argument 0 and then dismisses.
                    mDialog.dismiss();
                    onTokenExpireCancel();
                }
            });
            commitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginAndRegisterActivity.launch(mActivity,0);
                    mDialog.dismiss();
                }
            });
            // With cancelable set to false, neither the back key nor a touch outside closes the
            // dialog; only the two buttons do.
            mDialog.setCancelable(false);
            mDialog.setContentView(view);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 登陆过期对话框点击取消
     */
    protected void onTokenExpireCancel() {
    }

    /**
     * Uses the toolbar as the action bar with a single-space title, sends navigation clicks to
     * backAction and sets the back icon.
     */
    protected void setToolbar(Toolbar id) {
        setSupportActionBar(id);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(" ");
        }
        id.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backAction();
            }
        });
        id.setNavigationIcon(R.drawable.ico_coin_detail_back);
    }


    /**
     * 竖直启动动画
     */
    protected static void openAnimVertical(Activity activity) {
        // The open methods are static and the close methods are instance methods. The vertical
        // open pairs its enter animation with a static exit, and the vertical close pairs a static
        // enter with its exit animation.
        activity.overridePendingTransition(R.anim.activity_open_in_anim_vertical, R.anim.activity_anim_static);
    }

    /**
     * 竖直结束动画
     */
    protected void closeAnimVertical(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_anim_static, R.anim.activity_close_out_anim_vertical);
    }

    /**
     * 水平启动动画
     */
    protected static void openAnimHorizontal(Activity activity) {
        // Same pairing as the vertical methods, using the horizontal animations.
        activity.overridePendingTransition(R.anim.activity_open_in_anim_horizontal, R.anim.activity_anim_static);
    }

    /**
     * 水平结束动画
     */
    protected void closeAnimHorizontal(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_anim_static, R.anim.activity_close_out_anim_horizontal);
    }

    /**
     * 配置变化时按用户设置重新应用语言
     * @param newConfig 新配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Language setting 0 forces Locale.CHINA and any other value forces Locale.ENGLISH. The
        // resources' own configuration is changed in place and then pushed back with
        // updateConfiguration.
        Resources resources = mActivity.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        //应用用户选择语言
        if (ConfigManager.getLanguageSetting() == 0) {
            config.locale = Locale.CHINA;
        } else {
            config.locale = Locale.ENGLISH;
        }
        resources.updateConfiguration(config, dm);
    }

    @Override
    protected List<IYYPresenter> getExtraPresenters() {
        // By default there are no extra presenters and no main presenter; subclasses that have
        // presenters override these.
        return null;
    }

    @Override
    protected IYYPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initBinding() {

    }
}
