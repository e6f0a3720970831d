/*
 * Pass-through RxJava map step that logs each item as fastjson JSON under tag HTTP and returns the
 * same object unchanged.
 */
package com.torsalix.framework.data.retrofit;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.utils.LogUtil;

import io.reactivex.functions.Function;

/**
 * 记录经过的数据（JSON 形式）并原样传递
 */
public class LogFunction<T> implements Function<T, T> {
    private static final String TAG = "HTTP";

    @Override
    public T apply(T t) throws Exception {
        LogUtil.i(TAG, JSON.toJSONString(t));
        return t;
    }
}
