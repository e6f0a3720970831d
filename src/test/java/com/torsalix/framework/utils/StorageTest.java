/*
 * Exercises SPUtil's per-user and shared preferences and DBUtil's SQLite key-value tables.
 * changeUser picks which user's store the plain get and put calls use. The Pub variants go to a
 * store that every user shares.
 */
package com.torsalix.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.torsalix.x_token.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户偏好的切换与清除，以及 SQLite 键值存储。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTest {

    @Before
    public void setUp() {
        // Hands the utilities this test's application before any store is touched.
        YYUtils.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** The database singleton is bound to this test's application: the next test gets its own. */
    @After
    public void close() {
        AppHost.closeAll();
    }

    @Test
    public void usersKeepTheirOwnPreferences() {
        SPUtil.changeUser("user-a");
        SPUtil.put("1", "{\"token\":\"a\"}");
        SPUtil.putPub("16", 5);
        SPUtil.putPub("26", true);

        SPUtil.changeUser("user-b");
        // user-b starts empty even though user-a wrote the same key "1".
        assertEquals("", SPUtil.getString("1", ""));
        SPUtil.put("1", "{\"token\":\"b\"}");
        // The shared value written while user-a was active is visible to user-b.
        assertEquals(5, SPUtil.getIntPub("16", 1));

        // 重启后 initKey 恢复最后切换的用户
        SPUtil.changeUser("user-a");
        SPUtil.initKey();
        assertEquals("{\"token\":\"a\"}", SPUtil.getString("1", ""));

        // 退出登录清空该用户，其他用户与公共存储不变
        SPUtil.clear("user-a");
        // The current user is still user-a, so its cleared key reads as the default.
        assertEquals("", SPUtil.getString("1", ""));
        SPUtil.changeUser("user-b");
        assertEquals("{\"token\":\"b\"}", SPUtil.getString("1", ""));
        assertEquals(true, SPUtil.getBooleanPub("26", false));
    }

    @Test
    public void databaseKeepsTextPerTableAndKey() {
        DBUtil db = DBUtil.getInstance(RuntimeEnvironment.getApplication(), 1);
        // A missing key gives null, not an empty string.
        assertNull(db.getStringFromDatabase("name_data", "missing"));

        db.saveStringToDatabase("name_data", "8", "[\"a\"]");
        // Saving to the same table and key again replaces the value; the same key in another table
        // stays separate.
        db.saveStringToDatabase("name_data", "8", "[\"b\"]");
        db.saveStringToDatabase("string_db_name", "8", "other");
        assertEquals("[\"b\"]", db.getStringFromDatabase("name_data", "8"));
        assertEquals("other", db.getStringFromDatabase("string_db_name", "8"));

        // 响应缓存：表名来自 url，key 来自参数，与参数顺序无关；值中的引号按参数保存
        Map<String, String> params = new HashMap<>();
        params.put("lan", "en-us");
        params.put("page", "1");
        db.saveJsonToDatabase("_api_v3_app_coins", params, "{\"msg\":\"it's\"}");
        Map<String, String> same = new HashMap<>();
        same.put("page", "1");
        same.put("lan", "en-us");
        assertEquals("{\"msg\":\"it's\"}", db.getJsonFromDatabase("_api_v3_app_coins", same));
        // A different page value makes a different key, so nothing is found.
        same.put("page", "2");
        assertNull(db.getJsonFromDatabase("_api_v3_app_coins", same));
    }
}
