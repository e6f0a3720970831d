/*
 * Retrofit converter factory fixed at creation to one of three decoders. For IResponse return
 * types it hands out the matching JSON, AES or RSA converter. For any other type it returns null,
 * so Retrofit asks the next registered factory.
 */
package com.torsalix.framework.data.retrofit.converter;

import com.torsalix.framework.data.bean.IResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 把返回体转换为 IResponse：明文、AES 解密或 RSA 解密。其他返回类型交给后面的转换器。
 */
public class ResponseConverterFactory extends Converter.Factory {
    private static final int TYPE_JSON = 0;
    private static final int TYPE_AES = 1;
    private static final int TYPE_RSA = 2;

    private final int mType;

    private ResponseConverterFactory(int type) {
        mType = type;
    }

    public static ResponseConverterFactory json() {
        return new ResponseConverterFactory(TYPE_JSON);
    }

    public static ResponseConverterFactory aes() {
        return new ResponseConverterFactory(TYPE_AES);
    }

    public static ResponseConverterFactory rsa() {
        return new ResponseConverterFactory(TYPE_RSA);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Identity check: only the exact IResponse interface matches, not Response or any other
        // declared type.
        if (type != IResponse.class) {
            return null;
        }
        switch (mType) {
            case TYPE_AES:
                return new AESResponseBodyConverter();
            case TYPE_RSA:
                return new RSAResponseBodyConverter();
            // Any unknown mode falls back to plain JSON decoding.
            default:
                return new JsonResponseBodyConverter();
        }
    }
}
