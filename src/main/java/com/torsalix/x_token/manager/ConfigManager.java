/*
 * Applies and stores the display language and picks colours and backgrounds for rising and falling
 * prices from values kept through SPUtil. The language is an int under key "12" (0 selects
 * Locale.CHINA, 1 Locale.ENGLISH), and getLanguageSetting reads -1 when nothing is saved. The
 * Activity overloads update the resource configuration and then restart MainActivity so screens
 * reload under the new locale; the Context overload only updates resources. The rise/fall helpers
 * all read key "30", where a stored 1 swaps the default green-rise, red-fall scheme.
 */
package com.torsalix.x_token.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.view.main.MainActivity;

import java.util.Locale;

/**
 * 设置管理
 */
public class ConfigManager {

    /**
     * With relaunch true the restart happens even when type equals the stored value; passing -1
     * means use the stored value.
     */
    public static void changeLanguage(final Activity activity, int type, boolean relaunch) {

        int localType = getLanguageSetting();

        if (!relaunch && type == localType) {
            return;
        }
        // -1 is replaced by the stored value; if nothing was stored the result is still -1 and the
        // check below throws.
        if (type == -1) {
            type = localType;
        }

        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (type == 0) {
            configuration.locale = Locale.CHINA;
        } else {
            configuration.locale = Locale.ENGLISH;
        }

        // The check comes before updateConfiguration, so an invalid type never reaches the
        // resources.
        if (type == 0 || type == 1) {
            SPUtil.putPub("12", type); //存储type
        } else {
            throw new RuntimeException("err on type ,type only has two values 0 or 1");
        }

        resources.updateConfiguration(configuration, dm);

        Intent intent = new Intent(activity, MainActivity.class);

        //        活动变为新的任务栈中的第一个压入栈内,如果存在就直接删除掉已存在的activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With the flags set above the current task is cleared, so no open screen keeps text from
        // the old locale.
        activity.startActivity(intent);

    }

    /**
     * Returns whenever type equals the stored value and never restarts anything, so visible
     * screens keep old text until recreated.
     */
    public static void changeLanguage(final Context activity, int type) {

        int localType = getLanguageSetting();

        // Because this runs first, -1 with nothing stored returns here instead of reaching the
        // substitution.
        if (type == localType) {
            return;
        }
        if (type == -1) {
            type = localType;
        }

        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (type == 0) {
            configuration.locale = Locale.CHINA;
        } else {
            configuration.locale = Locale.ENGLISH;
        }

        if (type == 0 || type == 1) {
            SPUtil.putPub("12", type); //存储type
        } else {
            throw new RuntimeException("err on type ,type only has two values 0 or 1");
        }

        resources.updateConfiguration(configuration, dm);
    }

    public static void changeLanguage(final Activity activity, int type) {
        changeLanguage(activity, type, false);
    }

    public static int getLanguageSetting() {
        return SPUtil.getIntPub("12", -1);
    }

    public static int getRiseColor(Context context) {
        // Any value other than 1, including the default 0 when the key is missing, gives green for
        // rise; each fall helper returns the opposite of its rise counterpart.
        if (SPUtil.getIntPub("30", 0) != 1) {
            return context.getResources().getColor(R.color.text_green);
        } else {
            return context.getResources().getColor(R.color.text_red);
        }
    }

    public static int getFallColor(Context context) {
        if (SPUtil.getIntPub("30", 0) != 1) {
            return context.getResources().getColor(R.color.text_red);
        } else {
            return context.getResources().getColor(R.color.text_green);
        }
    }

    public static int getRiseBgLeft() {
        if (SPUtil.getIntPub("30", 0) != 1) {
            return R.drawable.bg_green_left;
        } else {
            return R.drawable.bg_red_left;
        }

    }

    public static int getRiseBgRight() {
        if (SPUtil.getIntPub("30", 0) != 1) {
            return R.drawable.bg_green_right;
        } else {
            return R.drawable.bg_red_right;
        }
    }

    public static int getRiseWhole() {
        if (SPUtil.getIntPub("30", 0) != 1) {
            return R.drawable.bg_green_whole;
        } else {
            return R.drawable.bg_red_whole;
        }
    }

    public static int getFallBgLeft() {
        if (SPUtil.getIntPub("30", 0) != 1) {
            return R.drawable.bg_red_left;
        } else {
            return R.drawable.bg_green_left;
        }

    }

    public static int getFallBgRight() {
        if (SPUtil.getIntPub("30", 0) != 1) {
            return R.drawable.bg_red_right;
        } else {
            return R.drawable.bg_green_right;
        }
    }

    public static int getFallWhole() {
        if (SPUtil.getIntPub("30", 0) != 1) {
            return R.drawable.bg_red_whole;
        } else {
            return R.drawable.bg_green_whole;
        }
    }


}
