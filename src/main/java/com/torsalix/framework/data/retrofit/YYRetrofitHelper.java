/*
 * For one base URL, builds four Retrofit interfaces that share a single cached OkHttpClient. Two
 * return IResponse through the JSON and RSA converters. One decrypts with AES and is wrapped in a
 * dynamic proxy from the app's IProxyHandler. The last returns raw strings for get and post. The
 * app.server property redirects requests twice: the constructor rewrites the base URL, and the
 * client's interceptor passes every outgoing URL through resolveUrl.
 */
package com.torsalix.framework.data.retrofit;

import android.text.TextUtils;

import com.torsalix.framework.data.retrofit.api.AESRetrofitAPI;
import com.torsalix.framework.data.retrofit.api.PublicRetrofitAPI;
import com.torsalix.framework.data.retrofit.api.RetrofitAPI;
import com.torsalix.framework.data.retrofit.converter.ResponseConverterFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 一个 base URL 对应一个 OkHttp 客户端，在其上提供四种接口：明文 JSON、RSA 解密、AES 解密（经应用的
 * IProxyHandler 代理）、原始文本；以及绝对地址的 get / post（返回原始文本）。
 * <p>
 * 设置了系统属性 app.server 时，所有请求都发往该服务器（见 resolveUrl）。
 */
public class YYRetrofitHelper {
    /** 服务器设置：非空时替换所有地址的 scheme、host、port */
    public static final String SERVER_PROPERTY = "app.server";

    /**
     * Clients keyed by the resolved, slash-terminated base URL, so helpers for the same server
     * reuse one client; access is guarded by getClient's class lock.
     */
    private static final Map<String, OkHttpClient> sClients = new HashMap<>();

    private final RetrofitAPI mRetrofitAPI;
    private final RetrofitAPI mRSARetrofitAPI;
    private final AESRetrofitAPI mAESRetrofitAPI;
    private final PublicRetrofitAPI mPublicRetrofitAPI;

    public YYRetrofitHelper(String baseUrl, IProxyHandler proxyHandler) {
        String url = resolveUrl(baseUrl);
        if (!url.endsWith("/")) {
            url += "/";
        }
        OkHttpClient client = getClient(url);
        mRetrofitAPI = create(client, url, ResponseConverterFactory.json()).create(RetrofitAPI.class);
        mRSARetrofitAPI = create(client, url, ResponseConverterFactory.rsa()).create(RetrofitAPI.class);
        AESRetrofitAPI aesApi = create(client, url, ResponseConverterFactory.aes()).create(AESRetrofitAPI.class);
        // Every call on mAESRetrofitAPI goes to the InvocationHandler the app built around aesApi,
        // so the app decides how the real interface is invoked.
        mAESRetrofitAPI = (AESRetrofitAPI) Proxy.newProxyInstance(AESRetrofitAPI.class.getClassLoader(),
                new Class<?>[]{AESRetrofitAPI.class}, proxyHandler.getProxy(aesApi));
        mPublicRetrofitAPI = create(client, url, ScalarsConverterFactory.create()).create(PublicRetrofitAPI.class);
    }

    /**
     * 设置了 app.server 时，url 的 scheme、host、port 换成该服务器的（ws:// 与 wss:// 地址换成 ws:// 加该服务器的
     * host:port），路径与参数不变；未设置或 url 不是绝对地址时原样返回。
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        // The search starts after "://" so the scheme separator's slashes are not taken as the
        // start of the path.
        int pathStart = url.indexOf('/', schemeEnd + 3);
        String rest = pathStart < 0 ? "" : url.substring(pathStart);
        String serverBase = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        String scheme = url.substring(0, schemeEnd);
        if (scheme.equalsIgnoreCase("ws") || scheme.equalsIgnoreCase("wss")) {
            int serverSchemeEnd = serverBase.indexOf("://");
            String hostPort = serverSchemeEnd < 0 ? serverBase : serverBase.substring(serverSchemeEnd + 3);
            return "ws://" + hostPort + rest;
        }
        return serverBase + rest;
    }

    public RetrofitAPI getRetrofitAPI() {
        return mRetrofitAPI;
    }

    public RetrofitAPI getRSARetrofitAPI() {
        return mRSARetrofitAPI;
    }

    /**
     * AESRetrofitAPI 的代理，调用先经过应用的 IProxyHandler
     */
    public AESRetrofitAPI getAESRetrofitAPI() {
        return mAESRetrofitAPI;
    }

    public PublicRetrofitAPI getPublicRetrofitAPI() {
        return mPublicRetrofitAPI;
    }

    /**
     * GET，params 为 null 时不带参数，返回原始文本
     */
    public Observable<String> get(String url, Map<String, String> params) {
        // Null params selects the overload without a parameter map; otherwise the map is passed
        // through.
        if (params == null) {
            return mPublicRetrofitAPI.get(resolveUrl(url));
        }
        return mPublicRetrofitAPI.get(resolveUrl(url), params);
    }

    /**
     * 表单 POST，值取 toString()，返回原始文本
     */
    public Observable<String> post(String url, Map<String, ?> params) {
        // Values go through String.valueOf, so a null value is sent as the text "null"; null
        // params send an empty form.
        Map<String, String> fields = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                fields.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return mPublicRetrofitAPI.post(resolveUrl(url), fields);
    }

    private static Retrofit create(OkHttpClient client, String baseUrl, Converter.Factory converter) {
        // Call adapters subscribe on the io scheduler, so the returned Observables do their
        // network work off the caller's thread.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converter)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    /**
     * Synchronized on the class so two helpers for the same URL never build separate clients.
     */
    private static synchronized OkHttpClient getClient(String baseUrl) {
        OkHttpClient client = sClients.get(baseUrl);
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            // @Url 传入的绝对地址同样发往设置的服务器
                            Request request = chain.request();
                            // When app.server is unset or the URL already matches, the parsed
                            // result equals the original and the request passes unchanged; an
                            // unparsable result also leaves it as is.
                            HttpUrl resolved = HttpUrl.parse(resolveUrl(request.url().toString()));
                            if (resolved != null && !resolved.equals(request.url())) {
                                request = request.newBuilder().url(resolved).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            sClients.put(baseUrl, client);
        }
        return client;
    }
}
