/*
 * Reads a string resource in a chosen locale, independent of the current one. It gets the app's
 * Resources from PackageManager, switches their configuration locale, then looks up the id.
 * getStringWithSetting maps a setting code to Chinese or English. Every failure path yields an
 * empty string.
 */
package com.torsalix.x_token.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * desc 国际化工具类
 */
public class InternationalStringUtil {

    public static final String TAG = "LanguageUtil";

    private static final String DEFAULT_COUNTRY = "US";

    private static final String DEFAULT_LANGUAGE = "en";

    public static final String ERROR_LABEL = "";

    public static String getStringByLocale(Context mContext, int id, String language, String Country) {
        // Uses the application context's PackageManager and this package's own name, so the
        // resources looked up are the app's own.
        Resources resources = getApplicationResource(mContext.getApplicationContext().getPackageManager(),
                mContext.getPackageName(), new Locale(language, Country));
        String result = "";
        if (resources == null) {
            return result;
        }
        // If the id is missing or any other exception is thrown, result stays the empty string.
        try {
            result = resources.getString(id);
        } catch (Exception e) {
        }
        return result;
    }

    private static Resources getApplicationResource(PackageManager pm, String appName, Locale locale) {
        Resources resources = null;
        try {
            // If the package can't be found, null is returned, and getStringByLocale turns that
            // into an empty string.
            resources = pm.getResourcesForApplication(appName);
            updateResource(resources, locale);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return resources;
    }

    private static void updateResource(Resources resource, Locale locale) {
        Configuration configuration = resource.getConfiguration();
        // Mutates the configuration obtained from these resources and applies it. Passing null for
        // the display metrics leaves them unchanged.
        configuration.locale = locale;
        resource.updateConfiguration(configuration, null);
    }

    /**
     * @param setAppLanguage 区分 国际化设置 与 默认系统设置
     * @param id             需要读取的国际化字符串
     */
    public static String getStringWithSetting(Context mContext, int setAppLanguage, int id) {
        String result = "";
        // 0 selects zh_CN and 1 selects en_US. Any other value returns an empty string without any
        // lookup.
        switch (setAppLanguage) {
            case 0:
                result = getStringByLocale(mContext, id, "zh", "CN");
                break;
            case 1:
                result = getStringByLocale(mContext, id, "en", "US");
                break;
            default:
                break;
        }
        return result;
    }

}
