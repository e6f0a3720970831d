/*
 * Keeps key-value settings in one shared SharedPreferences file and in one file per user, named by
 * the user prefix plus the current user key. put and getString pick the file from the static key
 * each time they run. After a restart the key is empty until initKey reads it back, so user reads
 * before initKey reach the file for the empty key. Every file is opened through YYUtils, which
 * throws IllegalStateException if its init has not run.
 */
package com.torsalix.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具。
 * <p>
 * put/getString 读写当前用户自己的存储，由 changeUser 切换，并记住当前用户供下次 initKey 恢复；
 * *Pub 方法读写所有用户共用的存储；clear 清空某个用户的存储。
 */
public class SPUtil {
    private static final String PUB_NAME = "yy_sp_pub";
    private static final String USER_NAME_PREFIX = "yy_sp_user_";
    /** 公共存储中记录当前用户的 key，与业务 key（数字字符串）不会重名 */
    private static final String KEY_CURRENT_USER = "yy_sp_current_user";

    /**
     * This stays empty until initKey or changeUser runs. An empty key selects the file named by
     * the prefix alone, and a null user id maps here as well.
     */
    private static String sUserKey = "";

    /**
     * 恢复上次 changeUser 设置的用户，须在读取用户存储之前调用
     */
    public static void initKey() {
        sUserKey = pub().getString(KEY_CURRENT_USER, "");
    }

    /**
     * 切换到该用户的存储
     */
    public static void changeUser(String userId) {
        sUserKey = userId == null ? "" : userId;
        pub().edit().putString(KEY_CURRENT_USER, sUserKey).apply();
    }

    /**
     * 清空该用户的存储
     */
    public static void clear(String userId) {
        // This works on any user's file, not only the current one. It leaves the current user key
        // unchanged.
        prefs(USER_NAME_PREFIX + (userId == null ? "" : userId)).edit().clear().apply();
    }

    public static void put(String key, Object value) {
        put(user(), key, value);
    }

    public static String getString(String key, String defValue) {
        return user().getString(key, defValue);
    }

    public static void putPub(String key, Object value) {
        put(pub(), key, value);
    }

    public static String getStringPub(String key, String defValue) {
        return pub().getString(key, defValue);
    }

    public static int getIntPub(String key, int defValue) {
        return pub().getInt(key, defValue);
    }

    public static boolean getBooleanPub(String key, boolean defValue) {
        return pub().getBoolean(key, defValue);
    }

    private static void put(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // Only Integer, Boolean, Long and Float keep their type. A Double or any other object is
        // stored as its toString text, so put("k", 1.5) reads back through getString as "1.5". A
        // null value removes the key.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the new value.
        editor.apply();
    }

    private static SharedPreferences user() {
        return prefs(USER_NAME_PREFIX + sUserKey);
    }

    private static SharedPreferences pub() {
        return prefs(PUB_NAME);
    }

    private static SharedPreferences prefs(String name) {
        return YYUtils.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
