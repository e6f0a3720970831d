/*
 * Works like the AES converter, but swaps the parsed data for getRSADecryptData. The raw body text
 * is held in originStr so it can be logged if that step throws.
 */
package com.torsalix.framework.data.retrofit.converter;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.data.bean.IResponse;
import com.torsalix.framework.utils.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class RSAResponseBodyConverter implements Converter<ResponseBody, IResponse> {
    private static final String TAG = RSAResponseBodyConverter.class.getSimpleName();

    @Override
    public IResponse convert(ResponseBody value) throws IOException {
        String originStr = value.string();
        Response response = JSON.parseObject(originStr, Response.class);
        try {
            response.setData(response.getRSADecryptData());
        } catch (Exception e) {
            LogUtil.w(TAG, "convert failed! the response is " + originStr);
            throw e;
        } finally {
            // The body is closed on both the success and failure paths. Its text was already read
            // in full by string().
            value.close();
        }
        return response;
    }
}
