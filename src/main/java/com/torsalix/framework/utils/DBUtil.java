/*
 * Key-value text store in one SQLite file, where each table name maps to a table of unique keys
 * and text values. Every read and write first creates its table if it is missing, so tables appear
 * on first use and onCreate has nothing to do. The JSON methods derive the key from a parameter
 * map in sorted order. All access goes through one shared instance with synchronized methods.
 */
package com.torsalix.framework.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;
import java.util.TreeMap;

/**
 * SQLite 键值存储，值为文本（JSON）。每个表名对应一张 (key, value) 表，首次使用时创建。
 */
public class DBUtil extends SQLiteOpenHelper {
    private static final String DB_NAME = "yy_data.db";
    private static DBUtil sInstance;

    private DBUtil(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    public static synchronized DBUtil getInstance(Context context, int version) {
        if (sInstance == null) {
            // The application context avoids holding on to an Activity; the version is used only
            // by the first call, which creates the instance.
            sInstance = new DBUtil(context.getApplicationContext(), version);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 表在首次写入时按表名创建
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void saveStringToDatabase(String table, String key, String value) {
        SQLiteDatabase db = getWritableDatabase();
        ensureTable(db, table);
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // key is the primary key, so REPLACE overwrites an existing row with the same key instead
        // of failing.
        db.insertWithOnConflict(quote(table), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * @return 保存的文本，没有时为 null
     */
    public synchronized String getStringFromDatabase(String table, String key) {
        // A writable handle is needed because ensureTable may create the table, so reading from a
        // missing table returns null rather than raising an error.
        SQLiteDatabase db = getWritableDatabase();
        ensureTable(db, table);
        Cursor cursor = db.rawQuery("SELECT value FROM " + quote(table) + " WHERE key = ?", new String[]{key});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 以请求参数为 key 保存 JSON，参数顺序不影响 key
     */
    public void saveJsonToDatabase(String table, Map<String, String> params, String json) {
        saveStringToDatabase(table, paramsKey(params), json);
    }

    public String getJsonFromDatabase(String table, Map<String, String> params) {
        return getStringFromDatabase(table, paramsKey(params));
    }

    private static String paramsKey(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            // TreeMap sorts by key, so {b=2, a=1} and {a=1, b=2} both give "a=1&b=2"; a null or
            // empty map gives an empty key.
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return sb.toString();
    }

    private static void ensureTable(SQLiteDatabase db, String table) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(table) + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    /**
     * 表名不能作为参数绑定，按 SQL 标识符规则加引号
     */
    private static String quote(String table) {
        // Embedded double quotes are doubled, e.g. my"t becomes "my""t".
        return "\"" + table.replace("\"", "\"\"") + "\"";
    }
}
