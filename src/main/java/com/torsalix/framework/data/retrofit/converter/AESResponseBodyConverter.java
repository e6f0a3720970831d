/*
 * Turns a response body into an IResponse by parsing the whole text as JSON into Response. It then
 * replaces the parsed data with whatever getAESDecryptData returns.
 */
package com.torsalix.framework.data.retrofit.converter;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.data.bean.IResponse;
import com.torsalix.framework.utils.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class AESResponseBodyConverter implements Converter<ResponseBody, IResponse> {
    private static final String TAG = AESResponseBodyConverter.class.getSimpleName();

    @Override
    public IResponse convert(ResponseBody value) throws IOException {
        String originStr = value.string();
        Response response = JSON.parseObject(originStr, Response.class);
        try {
            // AES 解密
            response.setData(response.getAESDecryptData());
        } catch (Exception e) {
            LogUtil.w(TAG, "convert failed! the response is " + originStr);
            // Rethrows the same exception after logging the raw text, so the call fails instead of
            // emitting a response whose data was never replaced.
            throw e;
        } finally {
            value.close();
        }
        return response;
    }
}
