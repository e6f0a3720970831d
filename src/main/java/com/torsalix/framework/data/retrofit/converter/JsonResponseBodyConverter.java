/*
 * Parses the full response body text as JSON into Response and returns it as an IResponse, closing
 * the body afterwards. No decoding step runs on its data.
 */
package com.torsalix.framework.data.retrofit.converter;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.data.bean.IResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class JsonResponseBodyConverter implements Converter<ResponseBody, IResponse> {

    @Override
    public IResponse convert(ResponseBody value) throws IOException {
        Response response = JSON.parseObject(value.string(), Response.class);
        value.close();
        return response;
    }
}
