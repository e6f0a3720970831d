/*
 * Main tabbed shell. Three fragments (home, quotes, user) sit in a ViewPager driven by a
 * TabLayout. The activity starts the socket and floating-window services and asks MainPresenter
 * for user, option, version, exchange, country and rate data. AppBus events stop or restart the
 * repeating rate poll and clear user state on logout. Version results may show an update dialog or
 * download a patch once storage permission is granted. Back needs two presses within two seconds,
 * and onDestroy releases the service binding and the disposables.
 */
package com.torsalix.x_token.ui.view.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.framework.utils.bus.annotation.Subscribe;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ActivityMainBinding;
import com.torsalix.x_token.entity.UserEntity;
import com.torsalix.x_token.entity.VersionInfoEntity;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.manager.SocketManager;
import com.torsalix.x_token.service.socket.MySocketService;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.floats.MyFloatService;
import com.torsalix.x_token.ui.view.main.contract.MainContract;
import com.torsalix.x_token.ui.view.main.presenter.MainPresenter;
import com.torsalix.x_token.ui.view.quote.QuoteFragment;
import com.torsalix.x_token.util.DownloadUtils;
import com.torsalix.x_token.util.VersionUtil;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements MainContract.View {

    ActivityMainBinding mBinding;
    @Inject
    MainPresenter mPresenter;
    /**
     * Fragments in tab order; each index is both the pager position and the tab position, and
     * permission results are forwarded to every entry.
     */
    List<Fragment> mFragments = new ArrayList<>();
    private MyFloatService mService;
    private ServiceConnection mServiceConnection;
    /**
     * Static, so the bound state is shared by all instances of this activity; only onDestroy
     * resets it, when this instance unbinds.
     */
    private static boolean mIsBindService = false;
    private HomeFragment mHomeFragment;

    /**
     * Stays true for two seconds after the first back press; a second press in that window exits.
     */
    private boolean mDoubleBack = false;
    Dialog mLoadApkdialog;
    private VersionInfoEntity mVersionEntity;
    /**
     * Handles for repeating subscriptions; null means not running, and the APP_WORKING case relies
     * on that to avoid starting a second rate poll.
     */
    private Disposable mRateDisposable, mUserOnlineTimeDisposable, mSetUserOnlineTimeDisposable;
    /**
     * Kept so the patch download can resume from onRequestPermissionsResult once storage
     * permission arrives.
     */
    private String mPatchUrl = "";

    public static void launch(Activity from) {
        Intent intent = new Intent(from, MainActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityMainBinding) mViewDataBinding;
        // The socket service is launched here and again in every onRestart.
        MySocketService.launch(mActivity);
        if (mService == null) {
            startService();
            if (AppCfg.getFloatService() == null) {
                // Binding waits one second after the float service is started and is skipped if
                // AppCfg already holds a service instance.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindService();
                    }
                }, 1000);
            }
        }
        // Starts the analytics page timer that onPageEnd in onDestroy closes.
        TCAgent.onPageStart(mActivity, "AppSingleUse");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
        mHomeFragment = HomeFragment.newInstance();
        mFragments.add(mHomeFragment);
        mFragments.add(QuoteFragment.newInstance());
        mFragments.add(UserFragment.newInstance());
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild them.
        mBinding.vpMain.setOffscreenPageLimit(3);
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        mBinding.vpMain.setAdapter(fragmentPagerAdapter);
        // The listener is registered before the tabs are added. The first addTab selects tab 0, so
        // this already moves the pager and logs the Home event.
        mBinding.tlMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps to the page without smooth scrolling.
                mBinding.vpMain.setCurrentItem(tab.getPosition(), false);
                switch (tab.getPosition()) {
                    case 0:
                        TCAgent.onEvent(mActivity,"TabPage","Home");
                        break;
                    case 1:
                        TCAgent.onEvent(mActivity,"TabPage","Trend");
                        break;
                    case 2:
                        TCAgent.onEvent(mActivity,"TabPage","Me");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Exactly three tabs, matching the three fragments. initTab must follow this loop, because
        // getTabAt returns null for tabs that do not yet exist.
        for (int i = 0; i < 3; i++) {
            mBinding.tlMain.addTab(mBinding.tlMain.newTab());
        }
        initTab();
    }

    @Override
    public void getData() {
        mPresenter.pingTest();
        // User info and options load only when logged in; ping, version, exchanges, rate polling
        // and the country list always load.
        if (mApp.isLogin()) {
            mPresenter.getUserInfo();
            mPresenter.getOption();
        }
        mPresenter.getVersionInfo();
        mPresenter.getAllExchanges();
        getRate();
        mPresenter.getInternationalCountry();

    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        switch (event.getType()) {
            // Login refetches options. Logout and backgrounding stop the timers, and APP_WORKING
            // restarts the rate poll only when its handle is null.
            case LOGIN:
                mPresenter.getOption();
                break;
            case LOGOUT:
                if (mUserOnlineTimeDisposable != null) {
                    mUserOnlineTimeDisposable.dispose();
                    mUserOnlineTimeDisposable = null;
                }
                if (mSetUserOnlineTimeDisposable != null) {
                    mSetUserOnlineTimeDisposable.dispose();
                    mSetUserOnlineTimeDisposable = null;
                }
                // On logout an empty JSON list is saved in the local database entry, and
                // OPTION_CHANGE_ONLINE is posted so subscribers refresh.
                DBUtil.getInstance(mApp.getContext(), 1).saveStringToDatabase("name_data", "8", JSON.toJSONString(new ArrayList<String>()));
                AppBus.post(new AppEvent(AppEventType.OPTION_CHANGE_ONLINE));
                // The preferences are cleared using the current user id, so this must run before
                // the user is replaced with an empty entity.
                SPUtil.clear(mApp.getUser().getUserId());
                mApp.getUser().setUser(new UserEntity());
                mApp.getUser().setToken("");
                break;
            case APP_BACKGROUND:
                if (mRateDisposable != null) {
                    mRateDisposable.dispose();
                    mRateDisposable = null;
                }
                if (mUserOnlineTimeDisposable != null) {
                    mUserOnlineTimeDisposable.dispose();
                    mUserOnlineTimeDisposable = null;
                }
                if (mSetUserOnlineTimeDisposable != null) {
                    mSetUserOnlineTimeDisposable.dispose();
                    mSetUserOnlineTimeDisposable = null;
                }
                break;
            case APP_WORKING:
                // APP_BACKGROUND nulls the handle after disposing, so returning to the foreground
                // starts exactly one new poll.
                if (mRateDisposable == null) {
                    getRate();
                }
                break;
            case OPTION_NEED_CHANGE:
                mPresenter.getOption();
                break;

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(mBinding!=null){
            // The selected tab position is posted as a string, for example "1" for quotes, so
            // subscribers know which page is shown after a restart.
            String current = String.valueOf(mBinding.tlMain.getSelectedTabPosition());
            AppBus.post(new AppEvent(AppEventType.MAIN_ACTIVITY_RESTART,current));
        }
        MySocketService.launch(mActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Coin subscriptions on the socket are dropped whenever this screen pauses.
        SocketManager.unSubscribeCoin();
    }

    private void initTab() {
        mBinding.tlMain.getTabAt(0).setCustomView(getTab(R.string.tab_home, R.drawable.tab_home));
        mBinding.tlMain.getTabAt(1).setCustomView(getTab(R.string.tab_trend, R.drawable.tab_market));
        mBinding.tlMain.getTabAt(2).setCustomView(getTab(R.string.tab_user, R.drawable.tab_user));
    }

    private View getTab(@StringRes int title, int icon) {
        // Inflated with no parent because the tab takes the view as its custom view; the title is
        // a string resource id.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tab_item, null);
        TextView text = (TextView) view.findViewById(R.id.tv_text);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_icon);
        text.setText(title);
        iv.setImageResource(icon);
        return view;
    }
    @Override
    public void handleVersion(VersionInfoEntity entity) {
        mVersionEntity = entity;
        // The version payload is cached in the local database before any update decision.
        DBUtil.getInstance(mActivity, 1).saveStringToDatabase("string_db_name", "4", entity.toString());
        // The server build is compared against 20. A new build of 21 shows the dialog; a min_build
        // of 21 also passes true as the third argument, while a min_build of 20 passes false.
        int build = 20;
        if (build < entity.getNewVersion().getBuild()) {
            mLoadApkdialog = VersionUtil.showDialog(mActivity, entity, entity.getNewVersion().getMin_build() > build);
            mLoadApkdialog.show();
        }
        // A patch version above 1 starts a patch download. If permission is missing,
        // checkStoragePermission requests it with code 10010, and the result callback resumes with
        // the saved mPatchUrl.
        if (1 < entity.getNowVersion().getPatch_version()) {
            mPatchUrl = entity.getNowVersion().getPatch_url();
            if (checkStoragePermission(10010)) {
                loadPatch(mPatchUrl);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 10008 starts the APK download and dismisses the update dialog. mLoadApkdialog must
        // already have been created by handleVersion when this result arrives.
        if (requestCode == 10008 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 对用户的请求进行回复
            VersionUtil.loadApk(mActivity);
            mLoadApkdialog.dismiss();
        }
        if (requestCode == 10010 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPatch(mPatchUrl);
        }
        // Every fragment gets the same result, since they share this activity's request callback.
        for (Fragment fragment : mFragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Calls the presenter once at once, then every 5 seconds on the io scheduler. After 12 seconds
     * it has run three times (at 0, 5 and 10 s). The handle is kept so background events and
     * onDestroy can stop it.
     */
    private void getRate() {
        mPresenter.getRate();
        mRateDisposable = Observable.interval(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mPresenter.getRate();
                    }
                }, new Consumer<Throwable>() {
                    // An error ends the stream with no report.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onGetUserOnlineTime(boolean isOnLine) {
    }

    /**
     * Returns the current grant state. When permission is not granted it also starts the request,
     * so callers act at once on true, or wait for onRequestPermissionsResult with the same code.
     */
    public boolean checkStoragePermission(int requestCode) {
        boolean flag = ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!flag) {
            ActivityCompat.requestPermissions(mActivity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
        return flag;
    }

    private void loadPatch(String url){
        // A relative patch path gets the fixed host prefix; anything starting with "http", https
        // included, is used as is.
        if(!url.startsWith("http")){
            url = "https://fast.app-host.example" + url;
        }
        DownloadUtils downloadUtils = new DownloadUtils(mActivity);
        downloadUtils.downloadAPK(url, "garrilio_patch", 1);
    }

    /**
     * The first press shows a toast and arms a two-second window; a second press inside it exits.
     * The socket service is stopped on exit unless the public preference "26" is true.
     */
    @Override
    public void backAction() {
        if (!mDoubleBack) {
            ToastUtil.showToast(getString(R.string.double_back));
            mDoubleBack = true;
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mDoubleBack = false;
                }
            }, 2000);
        } else {
            if (!(boolean) SPUtil.getBooleanPub("26", false)) {
                MySocketService.stopService(mActivity);
            }
            super.backAction();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Resources resources = mActivity.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();

        // A language setting of 0 forces the Chinese locale and any other value English. It is
        // reapplied after each configuration change so the in-app choice holds.
        if (ConfigManager.getLanguageSetting() == 0) {
            config.locale = Locale.CHINA;
        } else {
            config.locale = Locale.ENGLISH;
        }
        resources.updateConfiguration(config, dm);
    }

    private void startService() {
        MyFloatService.launch(this);
    }

    /**
     * Binds at most once across instances, through the static flag, and only while AppCfg holds no
     * service. A failure is ignored and leaves the flag false.
     */
    private void bindService() {
        if (!mIsBindService && AppCfg.getFloatService() == null) {
            try {
                Intent service = new Intent();
                service.setClass(this, MyFloatService.class);
                mServiceConnection = new FloatServiceConnection();
                this.bindService(service, mServiceConnection, Context.BIND_AUTO_CREATE);
                mIsBindService = true;
            } catch (Exception e) {
            }
        }
    }

    /**
     * On connect, the service instance is stored in AppCfg, where initBinding and bindService
     * check for it.
     */
    private class FloatServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((MyFloatService.MyBinder) service).getService();
            AppCfg.setFloatService(mService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds only when this instance made a connection. Clearing the static flag and AppCfg
        // then lets a later MainActivity bind again.
        if (mServiceConnection != null && mActivity != null) {
            mActivity.unbindService(mServiceConnection);
            mServiceConnection = null;
            mIsBindService = false;
            AppCfg.setFloatService(null);
        }
        if (mRateDisposable != null) {
            mRateDisposable.dispose();
            mRateDisposable = null;
        }
        TCAgent.onPageEnd(mActivity, "AppSingleUse");
        if (mSetUserOnlineTimeDisposable != null) {
            mSetUserOnlineTimeDisposable.dispose();
            mSetUserOnlineTimeDisposable = null;
        }
        if (mUserOnlineTimeDisposable != null) {
            mUserOnlineTimeDisposable.dispose();
            mUserOnlineTimeDisposable = null;
        }
        super.onDestroy();
    }
}
