/*
 * Application delegate that Tinker loads to do app-wide setup and to hold global state.
 * onBaseContextAttached installs MultiDex and Tinker first. onCreate then publishes the singleton,
 * registers lifecycle callbacks, starts a worker handler thread and finally calls AppCfg.init;
 * that call reads getInstance().getUser(), so the instance must be set before it. The lifecycle
 * callbacks count resumes and pauses to post APP_WORKING and APP_BACKGROUND bus events, and they
 * force the saved language on each new activity. The user entity, the activity list and the
 * top-activity reference are shared state that screens read and change through the accessors.
 */
package com.torsalix.x_token;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.torsalix.framework.utils.LogUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.entity.UserEntity;
import com.torsalix.x_token.inject.component.AppComponent;
import com.torsalix.x_token.inject.component.DaggerAppComponent;
import com.torsalix.x_token.inject.module.AppModule;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.tinker.util.SampleApplicationContext;
import com.torsalix.x_token.tinker.util.TinkerManager;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Locale;

public class SampleApp extends DefaultApplicationLike {
    /**
     * Also used as the suffix of the worker thread's name.
     */
    private static final String TAG = SampleApp.class.getSimpleName();
    /**
     * Filled only by callers of addActivity/removeActivity, not by the lifecycle callbacks; the
     * finish, recreate and night-mode loops iterate it.
     */
    private LinkedList<AppCompatActivity> mActivities = new LinkedList<>();
    /**
     * Built lazily by getAppComponent on first use.
     */
    public static AppComponent mAppComponent;
    private static SampleApp mInstance;
    /**
     * Static handler bound to the worker looper created in onCreate; it is null until onCreate has
     * run.
     */
    private static Handler mHandler;
    //创建一个工作线程
    private Looper mHandlerLooper;
    /**
     * Held weakly so that remembering the top screen does not keep a finished activity in memory.
     */
    private WeakReference<Activity> mTopActivity;

    /**
     * Resumes minus pauses. With one screen open it goes 1 → 0 on pause, and the following stop
     * sees 0 and posts APP_BACKGROUND.
     */
    private int mCount = 0;

    private long mLastPausedTime;
    /**
     * Start and stop counts feed isAppVisible; the resume and pause counts are only incremented.
     */
    private int mStarted;
    private int mResumed;
    private int mPaused;
    private int mStopped;


    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);

        // Runs before onCreate, so classes from secondary dex files and the applied Tinker patch
        // are available to everything that starts later.
        MultiDex.install(base);
        //将当前的Context保存到成员变量中
        SampleApplicationContext.application = getApplication();
        SampleApplicationContext.context = getApplication();
        // Order matters here: the application-like is registered, crash protection and retry are
        // set up, and then Tinker is installed before the Tinker instance is fetched.
        TinkerManager.setTinkerApplicationLike(this);
        TinkerManager.initFastCrashProtect();
        TinkerManager.setUpgradeRetryEnable(true);
        TinkerManager.installTinker(this);
        Tinker.with(getApplication());
    }

    public SampleApp(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before AppCfg.init, because init calls getInstance().getUser() when it binds the
        // push alias.
        mInstance = this;
        registerActivity(mInstance.getApplication());

        // The thread must be started before getLooper, which waits until the looper exists; tasks
        // posted to mHandler then run off the main thread.
        HandlerThread thread = new HandlerThread(getApplication().getPackageName() + TAG);
        thread.start();
        mHandlerLooper = thread.getLooper();
        mHandler = new Handler(mHandlerLooper);

        // Called last so that the singleton and the handler already exist when preferences, the
        // user, the language and push are initialised.
        AppCfg.init(mInstance);
    }

    /**
     * Returns null before onCreate has run.
     */
    public static synchronized SampleApp getInstance() {
        return mInstance;
    }

    /**
     * 配置Dagger2
     */
    public static AppComponent getAppComponent() {
        // Built on first call from the singleton's Application, so it needs onCreate to have run;
        // later calls reuse the same component.
        if (mAppComponent == null) {
            mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(getInstance().getApplication(), getInstance())).build();
        }
        return mAppComponent;
    }

    public Application getContext() {
        return getApplication();
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Stops the worker looper started in onCreate.
        mHandlerLooper.quit();
    }

    /*
 * 用户信息
 * */
    private UserEntity mUser;

    public UserEntity getUser() {
        return mUser;
    }

    public void setUser(UserEntity user) {
        this.mUser = user;
    }

    /**
     * Logged in exactly when the token is non-empty.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Normalises a null or empty token to "". mUser is dereferenced, so setUser must have run;
     * AppCfg.initUserInfo always sets a user, at worst an empty one.
     */
    public String getToken() {
        if (TextUtils.isEmpty(mUser.getToken())) {
            return "";
        } else {
            return mUser.getToken();
        }
    }

    /**
     * Returns "" for a user without a token, even if that user has an id.
     */
    public String getUserId() {
        if (isLogin()) {
            return mUser.getUserId();
        } else {
            return "";
        }

    }

    /**
     * 生命周期监听
     */
    private void registerActivity(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                /* 强制更改语言 */
                Resources resources = activity.getResources();//获得res资源对象
                Configuration config = resources.getConfiguration();//获得设置对象
                DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
                // 0 selects Locale.CHINA; any other value, such as 1 or -1, selects English.
                int languageCode = ConfigManager.getLanguageSetting();
                if (languageCode == 0) {
                    config.setLocale(Locale.CHINA);
                } else {
                    config.setLocale(Locale.ENGLISH);
                }
                // Applied as each activity is created, so resources it loads afterwards use the
                // chosen locale.
                resources.updateConfiguration(config, dm);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ++mStarted;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Counted before the check, so a resume from 0 to 1 posts APP_WORKING, and so does
                // every other resume that leaves the count positive.
                mCount++;
                ++mResumed;
                if (mCount > 0) {
                    AppEvent eventBackground = new AppEvent(AppEventType.APP_WORKING);
                    AppBus.post(eventBackground);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
                ++mPaused;
                // Wall-clock time of the latest pause of any activity, exposed through
                // getLastPausedTime.
                mLastPausedTime = System.currentTimeMillis();
                // The decrement happens at pause but is checked at stop. Switching from A to B: A
                // pauses (1→0), B resumes (0→1), then A stops with count 1, so no background event
                // is posted.
                mCount--;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ++mStopped;
                LogUtil.e("LOOP === " + "现在运行的activity有多少个" + mCount);
                // Pressing Home: A pauses (1→0), then A stops with count 0, so APP_BACKGROUND is
                // posted.
                if (mCount == 0) {
                    AppEvent eventBackground = new AppEvent(AppEventType.APP_BACKGROUND);
                    AppBus.post(eventBackground);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public long getLastPausedTime() {
        return mLastPausedTime;
    }

    /**
     * Visible while more starts than stops have been seen; for example 2 starts and 1 stop means
     * visible.
     */
    public boolean isAppVisible() {
        return mStarted > mStopped;
    }

    //获取activity的任务栈
    public void addActivity(AppCompatActivity activity) {
        // Screens register themselves here; nothing checks for duplicates.
        mActivities.add(activity);
    }

    public LinkedList<AppCompatActivity> getmActivities() {
        return mActivities;
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void resumeActivity(Activity activity) {
        // Set by the screens themselves; the lifecycle callbacks do not update it.
        mTopActivity = new WeakReference<>(activity);
    }

    public Activity getTopActivity() {
        // Null if resumeActivity was never called or the activity has been garbage collected.
        return mTopActivity == null ? null : mTopActivity.get();
    }

    /**
     * Matches on simple class name only, so same-named classes in different packages count as a
     * match.
     */
    public boolean isExist(Class<?> cls) {
        for (Activity activity : mActivities) {
            if (activity.getClass().getSimpleName().equals(cls.getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes each non-null argument; mActivities is left unchanged.
     */
    public void finishActivity(Activity... activities) {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有activity
     *
     * @param clazz 除了clazz，关闭所有activity
     */
    public void finishAllActivities(Class<?>... clazz) {
        // Compares fully qualified names against the exclusions; with no arguments every tracked
        // activity is finished. The list is not cleared here.
        for (Activity activity : mActivities) {
            if (activity != null) {
                boolean excluded = false;
                for (Class<?> temp : clazz) {
                    if (activity.getClass().getName().equals(temp.getName())) {
                        excluded = true;
                        break;
                    }
                }
                if (!excluded) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Finishes every tracked activity; the entries leave the list only through removeActivity.
     */
    public void finishAllActivities() {
        for (Activity activity : mActivities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void recreateActivities() {
        for (Activity activity : mActivities) {
            if (activity != null) {
                activity.recreate();
            }
        }
    }

    public void stopService(Class<?> clazz) {
        getApplication().stopService(new Intent(getApplication(), clazz));
    }

    public void startService(Class<?> clazz) {
        getApplication().startService(new Intent(getApplication(), clazz));
    }

    /**
     * Exiting only finishes the tracked activities; services and the worker thread are left
     * running.
     */
    public void exit() {
        finishAllActivities();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a system configuration change, the saved language and night mode are re-applied to
        // the application's resources.
        Resources resources = getContext().getResources();
        /* 强制更改语言 */
        Configuration config = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        int languageCode = ConfigManager.getLanguageSetting();
        if (languageCode == 0) {
            config.locale = Locale.CHINA;
        } else {
            config.locale = Locale.ENGLISH;
        }
        // Each tracked activity gets a local night mode: 0 means day and any other value means
        // night.
        for (AppCompatActivity activity : mActivities) {
            activity.getDelegate().setLocalNightMode(AppCfg.mNightMode == 0 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
        }
        if (AppCfg.mNightMode == 0) {
            config.uiMode = Configuration.UI_MODE_NIGHT_NO;
        } else {
            config.uiMode = Configuration.UI_MODE_NIGHT_YES;
        }
        resources.updateConfiguration(config, dm);
    }
}
