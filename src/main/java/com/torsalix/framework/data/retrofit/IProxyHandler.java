package com.torsalix.framework.data.retrofit;

import com.torsalix.framework.data.retrofit.api.AESRetrofitAPI;

import java.lang.reflect.InvocationHandler;

/**
 * 由应用提供：包装真正的 AESRetrofitAPI，YYRetrofitHelper 用返回的 InvocationHandler 生成 AESRetrofitAPI 的代理。
 */
public interface IProxyHandler {
    InvocationHandler getProxy(AESRetrofitAPI api);
}
