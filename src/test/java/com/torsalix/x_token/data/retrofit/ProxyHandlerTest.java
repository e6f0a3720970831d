/*
 * Puts a recording AESRetrofitAPI behind a dynamic proxy driven by ProxyHandler and checks what
 * the handler adds to each call's ReqMap. With a token set, it adds the token, a timestamp in
 * seconds, a non-empty str value and a sign. With an empty token, the call fails with
 * NoTokenException and never reaches the recording API. The token lives on SampleApp's user, so
 * logOut clears it after every test.
 */
package com.torsalix.x_token.data.retrofit;

import com.torsalix.framework.data.bean.IResponse;
import com.torsalix.framework.data.bean.ReqMap;
import com.torsalix.framework.data.exception.NoTokenException;
import com.torsalix.framework.data.retrofit.api.AESRetrofitAPI;
import com.torsalix.framework.utils.crypto.Digest;
import com.torsalix.x_token.SampleApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Session calls through the AES client: the proxy signs each call with the user's token, and
 * without a token it refuses before any request is made.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyHandlerTest {

    /** Records what reaches the real API behind the proxy. */
    private static class RecordingApi implements AESRetrofitAPI {
        /**
         * Holds the last map that reached the API; it stays null when the handler refuses a call.
         */
        ReqMap params;

        @Override
        public Observable<IResponse> post(String url, ReqMap params) {
            this.params = params;
            // An empty Observable completes at once, so assertComplete needs no network.
            return Observable.empty();
        }

        @Override
        public Observable<IResponse> get(String url, ReqMap params) {
            this.params = params;
            return Observable.empty();
        }

        @Override
        public Observable<IResponse> post(String url, ReqMap params, Map<String, RequestBody> uploadFile) {
            this.params = params;
            return Observable.empty();
        }
    }

    private final RecordingApi mApi = new RecordingApi();
    /**
     * JUnit creates a new instance for each test, so each test gets its own recorder and proxy.
     */
    private final AESRetrofitAPI mProxy = (AESRetrofitAPI) Proxy.newProxyInstance(
            AESRetrofitAPI.class.getClassLoader(), new Class<?>[]{AESRetrofitAPI.class}, new ProxyHandler(mApi));

    @After
    public void logOut() {
        // Clears the token so the next test does not start signed in.
        SampleApp.getInstance().getUser().setToken("");
    }

    @Test
    public void sessionCallCarriesTokenTimestampNonceAndSign() {
        SampleApp.getInstance().getUser().setToken("token-7");
        ReqMap params = new ReqMap();
        params.put("coin_id", "bitcoin");

        mProxy.get("/api/v1/notice/coin/info", params).test().assertComplete();

        // Same instance: the handler adds its fields to the caller's map in place.
        assertSame(params, mApi.params);
        assertEquals("bitcoin", String.valueOf(params.get("coin_id")));
        assertEquals("token-7", String.valueOf(params.get("token")));
        String timestamp = String.valueOf(params.get("timestamp"));
        // Ten digits means seconds, not milliseconds (13 digits); the 60-second window allows for
        // test delay.
        assertTrue(timestamp, timestamp.matches("\\d{10}"));
        assertTrue(Math.abs(Long.parseLong(timestamp) - System.currentTimeMillis() / 1000) < 60);
        assertNotNull(params.get("str"));
        String str = String.valueOf(params.get("str"));
        assertTrue(str.length() > 0);
        // Values in key order (str, timestamp, token), then md5 of the timestamp.
        assertEquals(Digest.md5(str + timestamp + "token-7" + Digest.md5(timestamp)), String.valueOf(params.get("sign")));
    }

    @Test
    public void withoutTokenTheCallIsRefusedAndNotSent() {
        SampleApp.getInstance().getUser().setToken("");

        // The refusal arrives as an error on the returned Observable, not as a thrown exception.
        mProxy.post("/api/v1/logout", new ReqMap()).test().assertError(NoTokenException.class);

        // Still null, proving the wrapped API method never ran.
        assertNull(mApi.params);
    }
}
