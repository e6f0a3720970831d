/*
 * Wraps an AESRetrofitAPI so that each API call first checks for a login token and adds signing
 * fields to its ReqMap arguments. It then calls the real API. Methods declared by Object pass
 * through without any check.
 */
package com.torsalix.x_token.data.retrofit;

import android.text.TextUtils;

import com.torsalix.framework.data.bean.ReqMap;
import com.torsalix.framework.data.exception.NoTokenException;
import com.torsalix.framework.data.retrofit.api.AESRetrofitAPI;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.framework.utils.crypto.Digest;
import com.torsalix.x_token.SampleApp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.reactivex.Observable;

/**
 * AES 接口的代理：每次调用前向请求的 ReqMap 加入 token、timestamp(秒)、str(随机串) 和 sign，
 * sign = md5(按 key 排序拼接 {str, timestamp, token} 的值 + md5(timestamp))。
 * 没有 token 时不发请求，直接返回 NoTokenException。
 */
public class ProxyHandler implements InvocationHandler {

    private final AESRetrofitAPI mApi;

    public ProxyHandler(AESRetrofitAPI api) {
        mApi = api;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // toString, equals and hashCode go straight to the real object, so they work without a
        // token.
        if (method.getDeclaringClass() == Object.class) {
            return invokeApi(method, args);
        }
        String token = SampleApp.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            // This assumes the API method returns an Observable. The real API is not called.
            return Observable.error(new NoTokenException());
        }
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof ReqMap) {
                    // Each ReqMap argument is changed in place and signed separately, so two
                    // ReqMaps in one call get different str values.
                    sign((ReqMap) arg, token);
                }
            }
        }
        return invokeApi(method, args);
    }

    private void sign(ReqMap params, String token) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String str = UUID.randomUUID().toString();
        Map<String, String> signParams = new HashMap<>();
        signParams.put("token", token);
        signParams.put("timestamp", timestamp);
        signParams.put("str", str);
        params.put("token", token);
        params.put("timestamp", timestamp);
        params.put("str", str);
        // The keys sort as str, timestamp, token. With str "u", timestamp "100" and token "t", the
        // sign is md5("u100t" + md5("100")).
        params.put("sign", Digest.md5(TextUtil.sortValues(signParams) + Digest.md5(timestamp)));
    }

    private Object invokeApi(Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(mApi, args);
        } catch (InvocationTargetException e) {
            // This rethrows the API's own exception rather than the reflection wrapper.
            throw e.getCause();
        }
    }
}
