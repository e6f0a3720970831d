/*
 * Tests the server override: with the setting present, YYRetrofitHelper.resolveUrl swaps the
 * scheme, host and port of absolute URLs, and a wss URL becomes ws under an http setting, while
 * relative paths and the unset case pass through unchanged. A second test points the setting at a
 * MockWebServer and checks that a plain GET reaches it with its query, and that AES API calls go
 * through the invocation handler the IProxyHandler supplies. Each test starts with the setting
 * cleared and restores its earlier value afterwards.
 */
package com.torsalix.framework.data.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.torsalix.framework.data.bean.ReqMap;
import com.torsalix.framework.data.retrofit.api.AESRetrofitAPI;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * 服务器设置（app.server）把所有地址指向同一服务器；AES 接口的调用先经过应用的代理。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YYRetrofitHelperTest {

    /** The setting as the tests before this one left it (the replacement server's, if one runs). */
    private final String mSetting = System.getProperty(YYRetrofitHelper.SERVER_PROPERTY);

    @Before
    public void setUp() {
        // Clearing first makes the first assertion see the unset case, whatever ran earlier.
        System.clearProperty(YYRetrofitHelper.SERVER_PROPERTY);
    }

    @After
    public void tearDown() {
        // Restores the captured value so a server setting used by other tests survives this class.
        if (mSetting == null) {
            System.clearProperty(YYRetrofitHelper.SERVER_PROPERTY);
        } else {
            System.setProperty(YYRetrofitHelper.SERVER_PROPERTY, mSetting);
        }
    }

    @Test
    public void serverSettingReplacesSchemeHostAndPort() {
        assertEquals("https://api.example/api/v1/ping", YYRetrofitHelper.resolveUrl("https://api.example/api/v1/ping"));

        System.setProperty(YYRetrofitHelper.SERVER_PROPERTY, "http://127.0.0.1:34567");
        assertEquals("http://127.0.0.1:34567/api/v1/ping?x=1", YYRetrofitHelper.resolveUrl("https://api.example/api/v1/ping?x=1"));
        // A URL with no path gets no trailing slash.
        assertEquals("http://127.0.0.1:34567", YYRetrofitHelper.resolveUrl("https://api.example"));
        assertEquals("ws://127.0.0.1:34567/ws", YYRetrofitHelper.resolveUrl("wss://market.example/ws"));
        // A relative path has no host to replace and is returned as is.
        assertEquals("/internationalization/coin/btc/en.json", YYRetrofitHelper.resolveUrl("/internationalization/coin/btc/en.json"));
    }

    @Test
    public void absoluteUrlsAndAesCallsReachTheConfiguredServer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\"}"));
        server.start();
        try {
            String base = server.url("/").toString();
            System.setProperty(YYRetrofitHelper.SERVER_PROPERTY, base.substring(0, base.length() - 1));

            final List<Object> proxied = new ArrayList<>();
            YYRetrofitHelper helper = new YYRetrofitHelper("https://api.example", new IProxyHandler() {
                @Override
                public java.lang.reflect.InvocationHandler getProxy(final AESRetrofitAPI api) {
                    return (proxy, method, args) -> {
                        proxied.add(api);
                        proxied.add(method.getName());
                        // args[1] is the ReqMap because post takes the path first and the map
                        // second.
                        proxied.add(args[1]);
                        return Observable.just("handled");
                    };
                }
            });

            Map<String, String> params = new HashMap<>();
            params.put("address", "0xabc");
            // The etherscan URL reaches the mock server only because of the setting; the recorded
            // path shows the query survived.
            assertEquals("{\"status\":\"1\"}", helper.get("https://api.etherscan.io/api", params).blockingFirst());
            RecordedRequest request = server.takeRequest();
            assertEquals("/api?address=0xabc", request.getPath());

            ReqMap reqMap = new ReqMap();
            reqMap.put("price_up", 1.5d);
            Method post = AESRetrofitAPI.class.getMethod("post", String.class, ReqMap.class);
            Object result = post.invoke(helper.getAESRetrofitAPI(), "/api/v1/notice/coin/set", reqMap);
            assertEquals("handled", ((Observable<?>) result).blockingFirst());
            // The handler received the API object, the method name and the same ReqMap instance,
            // so the map is passed on rather than copied.
            assertNotNull(proxied.get(0));
            assertEquals("post", proxied.get(1));
            assertSame(reqMap, proxied.get(2));
        } finally {
            server.shutdown();
        }
    }
}
