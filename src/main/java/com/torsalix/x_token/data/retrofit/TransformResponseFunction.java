/*
 * Copies the code, message and data of a generic IResponse into a new RespBean, the type
 * RespFunction inspects, without checking or changing any value.
 */
package com.torsalix.x_token.data.retrofit;

import com.torsalix.framework.data.bean.IResponse;
import com.torsalix.x_token.data.bean.RespBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 将IResponse转换为RespBean
 */

public class TransformResponseFunction implements Function<IResponse, RespBean> {
    @Override
    public RespBean apply(@NonNull IResponse response) throws Exception {
        return new RespBean<>(response.getCode(), response.getMsg(), response.getData());
    }
}
