/*
 * Holds app-wide settings as static fields loaded from preferences by init, which
 * SampleApp.onCreate calls. init first sets up the utilities and the SPUtil key that every later
 * read goes through, then restores the user, reads the flags, language, price unit, home page and
 * socket frequency, starts TCAgent analytics, applies night mode, and registers push before
 * binding or unbinding an alias according to the user's guid. The setters write both the field and
 * the public preferences, while some getters re-read the preferences instead of the field. The
 * class also keeps static references to a DetailActivity and the float service, and creates
 * directories under external storage.
 */
package com.torsalix.x_token.config;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norveto.one.push.umeng.UMengPushClient;
import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.utils.LogUtil;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.YYUtils;
import com.torsalix.x_token.BuildConfig;
import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.data.encryManager.AESManager;
import com.torsalix.x_token.entity.RateEntity;
import com.torsalix.x_token.entity.UserEntity;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.push.OnePushNotificationClickHandler;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.floats.MyFloatService;

import java.io.File;
import java.util.Locale;

public class AppCfg {
    private static final String TAG = AppCfg.class.getSimpleName();

    public static final String SERVER_STATIC = BuildConfig.SERVER_STATIC;
    public static final String SERVER_SOCKET = BuildConfig.SERVER_SOCKET;
    public static final String SERVER_THIRD = BuildConfig.SERVER_USER;
    public static final String SERVER = BuildConfig.SERVER;
    /**
     * Set in initUserInfo and null until init runs; setNightMode stops early while it is null.
     */
    private static SampleApp mApp;

    public static final int DB_VERSION = BuildConfig.SQLITE_VERSION_CODE;
    /**
     * Computed once when the class loads, from the external storage directory.
     */
    private final static String APP_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/com.example.app";
    /**
     * After init, holds either the rate parsed from the RATE preference or an empty RateEntity.
     */
    public static RateEntity mRateEntity;
    public static DetailActivity mDetail;
    public static MyFloatService mService;
    public static boolean mHasGetRate;
    public static String mPriceUnit = "";

    public static boolean mIsSetFollowExchange;

    public static int mKlineRedMode;
    public static String mHomeDefault = "market";
    public static int mCoinsCount;
    public static int mSuspension;
    public static int mDefaultSocketDuration = 1;
    /**
     * Loaded from ACCOUNT_NIGHT_SETTING with 0 as the default; 0 means day and 1 means night.
     */
    public static int mNightMode;
    private static int mUserOnlineTime;

    public static void init(SampleApp app) {
        YYUtils.getInstance().init(app.getContext());
        LogUtil.init(false, app.getContext().getPackageName(), 1);
        // Must run before any SPUtil read below.
        SPUtil.initKey();


        // Must precede the getUser() call further down, which relies on a user always having been
        // set.
        initUserInfo(app);

        //初始币对的设置
        mIsSetFollowExchange = SPUtil.getBooleanPub(DbKey.EXCHANGE_ALL, false);
        //是否启动昼夜模式
        mNightMode = SPUtil.getIntPub(PrefKey.ACCOUNT_NIGHT_SETTING, 0);
        // Runs before setPriceUnit, because it may store a language when none is saved, and the
        // default price unit depends on the language setting.
        setLanguage(app);
        setPriceUnit();
        setHomeDefault();
        setFrequency();
        //进行统计
        TCAgent.LOG_ON = true;
        TCAgent.init(app.getContext());
        TCAgent.setReportUncaughtExceptions(true);
        // 设置昼夜主题国际化
        setNightMode();
        // The guid decides below whether the push alias is bound or unbound.
        String guid = SampleApp.getInstance().getUser().getGuid();
        UMengPushClient instance = UMengPushClient.getInstance();
        instance.initContext(app.getContext(), new OnePushNotificationClickHandler());
        // Register runs before any alias bind or unbind.
        instance.register();
        //绑定
        if (!TextUtils.isEmpty(guid)) {
            SPUtil.putPub(PrefKey.PUSH_ALIAS, guid);
            instance.bindAlias(guid.replaceAll("-", ""));
        } else {
            String userAlias = SPUtil.getStringPub(PrefKey.PUSH_ALIAS, "");
            if (!TextUtils.isEmpty(userAlias)) {
                instance.unBindAlias(userAlias.replaceAll("-", ""));
            }

        }

    }

    /**
     * 初始化用户信息
     */
    private static void initUserInfo(SampleApp app) {
        mApp = app;
        // The user counts as restored only when it has a non-empty token; otherwise an empty
        // UserEntity is set, so getUser() is non-null after init.
        UserEntity user = JSON.parseObject(SPUtil.getString(PrefKey.USER_INFO, ""), UserEntity.class);
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            app.setUser(user);
            // The AES key is restored only together with a logged-in user.
            String key = SPUtil.getString(PrefKey.AES_KEY, "");
            AESManager.getInstance().setKey(key);
        } else {
            app.setUser(new UserEntity());
        }
    }

    /**
     * 初始化币种单位  根据语言判断
     */
    private static void setPriceUnit() {
        mPriceUnit = SPUtil.getStringPub(PrefKey.PRICE_UNIT, "");
        // When no unit is stored, language 0 picks CNY and 1 or any other value picks USD; the
        // choice is also saved.
        if (TextUtils.isEmpty(mPriceUnit)) {
            int check = ConfigManager.getLanguageSetting();
            switch (check) {
                //中文
                case 0:
                    setPriceUnit("CNY");
                    break;
                //英文
                case 1:
                    setPriceUnit("USD");
                    break;
                default:
                    setPriceUnit("USD");
                    break;
            }
        }
        // Restores the cached exchange rate, falling back to an empty entity when none is stored.
        String string = SPUtil.getStringPub(PrefKey.RATE, "");
        if (!TextUtils.isEmpty(string)) {
            mRateEntity = JSONObject.parseObject(string, RateEntity.class);
        } else {
            mRateEntity = new RateEntity();
        }
    }

    public static void setPriceUnit(String unit) {
        // An empty unit recurses once with "USD", so passing "" stores USD.
        if (TextUtils.isEmpty(unit)) {
            setPriceUnit("USD");
            return;
        }
        mPriceUnit = unit;
        SPUtil.putPub(PrefKey.PRICE_UNIT, unit);
    }

    public static void setNightMode() {
        // Sets the process-wide default first (night only when the mode is 1), then updates each
        // tracked activity's resources.
        AppCompatDelegate.setDefaultNightMode(mNightMode == 1 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        if (mApp == null) {
            return;
        }
        for (AppCompatActivity activity : mApp.getmActivities()) {
            if (mNightMode == 0) {
                updateConfig(activity, Configuration.UI_MODE_NIGHT_NO);
            } else {
                updateConfig(activity, Configuration.UI_MODE_NIGHT_YES);
            }
        }
    }


    /**
     * 设置全局语言
     *
     * @param app
     */

    private static void setLanguage(SampleApp app) {
        //        获取默认语言
        if (ConfigManager.getLanguageSetting() == -1) {
            Locale locale = app.getContext().getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            // The system language "zh" stores 0 and any other language, such as "en", stores 1;
            // this runs only while the setting is -1.
            if (language.endsWith("zh")) {
                SPUtil.putPub(PrefKey.LANGUAGE_SETTING, 0);
            } else {
                SPUtil.putPub(PrefKey.LANGUAGE_SETTING, 1);
            }
        }
        Resources resources = app.getContext().getResources();
        /* 强制更改语言 */
        Configuration config = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        // 0 forces Locale.CHINA; any other value forces English.
        int languageCode = ConfigManager.getLanguageSetting();
        if (languageCode == 0) {
            config.locale = Locale.CHINA;
        } else {
            config.locale = Locale.ENGLISH;
        }
        resources.updateConfiguration(config, dm);
    }

    /**
     * 外存储 缓存目录
     */
    public static File getStorageCache() {
        // Creates the directory if it is missing and swallows any exception, so the returned File
        // names the path even when creation failed.
        File sdCache = null;
        try {
            sdCache = new File(APP_STORAGE_PATH);
            if (!sdCache.exists()) {
                sdCache.mkdirs();
            }
        } catch (Exception e) {
        }
        return sdCache;
    }

    /**
     * 截屏缓存文件
     */
    public static File getShareCache() {
        // Builds "<storage path>/share" and creates it the same way, swallowing failures.
        String path = getStorageCache().getAbsolutePath() + "/share";
        File file = null;
        try {
            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }

        return file;
    }


    /**
     * 外部缓存路径
     *
     * @param context 传入上下文 使用getActivity()、this、getContext() 都可以
     * @return 得到外部缓存路径，不可用时返回null
     */
    public static String getCachePath(Context context) {
        // Null when external storage is unavailable.
        if (context.getExternalCacheDir() == null) {
            return null;
        } else {
            return context.getExternalCacheDir().getPath();
        }
    }

    /**
     * Creates "<storage path>/video" the same way.
     */
    public static File getStorageVideoCache() {
        File sdCache = null;
        try {
            sdCache = new File(APP_STORAGE_PATH + "/video");
            if (!sdCache.exists()) {
                sdCache.mkdirs();
            }
        } catch (Exception e) {
        }
        return sdCache;
    }

    /**
     * 存入home的默认界面
     */
    public static void setHomeDefault(String unit) {
        if (TextUtils.isEmpty(unit)) {
            // An empty value is rejected with a RuntimeException instead of being stored.
            throw new RuntimeException("unit can not be null or null value");
        }
        mHomeDefault = unit;
        SPUtil.putPub(PrefKey.HOME_DEFAULT, unit);
    }

    public static String getHomeDefault() {
        // Reads the preference with "market" as the default rather than returning mHomeDefault.
        return SPUtil.getStringPub(PrefKey.HOME_DEFAULT, "market");
    }

    private static void setHomeDefault() {
        // Loads the field once during init.
        mHomeDefault = SPUtil.getStringPub(PrefKey.HOME_DEFAULT, "market");
    }

    private static void setFrequency() {
        // Default socket duration is 1 when nothing is stored.
        mDefaultSocketDuration = SPUtil.getIntPub(PrefKey.SOCKET_DURATION, 1);
    }

    public static int getFrequency() {
        // Reads the preference directly, so it can differ from mDefaultSocketDuration until init
        // runs again.
        return SPUtil.getIntPub(PrefKey.SOCKET_DURATION, 1);
    }

    public static void setDetailActivity(DetailActivity detailActivity) {
        AppCfg.mDetail = detailActivity;
    }

    public static DetailActivity getDetailActivity() {
        return AppCfg.mDetail;
    }

    public static void setFloatService(MyFloatService service) {
        AppCfg.mService = service;
    }

    public static MyFloatService getFloatService() {
        return AppCfg.mService;
    }

    private static void updateConfig(AppCompatActivity activity, int nightMode) {
        // Works on a copy of the configuration: the night bits are cleared with UI_MODE_NIGHT_MASK
        // and the new mode is ORed in, so a config whose night bits say YES ends with NO when 0 is
        // chosen, and the other uiMode bits are kept.
        Configuration config2 = new Configuration(activity.getResources().getConfiguration());
        config2.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        config2.uiMode |= nightMode;          //更改configuration的UI Mode
        // Passing null display metrics keeps the current ones.
        activity.getResources().updateConfiguration(config2, null);     //更新activity的configuration，从而起到切换UI模式的效果
    }

    public static void setUserOnlineTime(int time) {
        mUserOnlineTime = time;
    }

    public static int getmUserOnlineTime() {
        return mUserOnlineTime;
    }

    public static SampleApp getApp() {
        return mApp;
    }
}
