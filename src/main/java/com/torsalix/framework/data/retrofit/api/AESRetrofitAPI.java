/*
 * Declares Retrofit endpoints whose full address is passed on each call through @Url. Parameters
 * come as a ReqMap and are sent as a form body, as query parameters, or as query parameters
 * alongside multipart parts. Each call emits an IResponse.
 */
package com.torsalix.framework.data.retrofit.api;

import com.torsalix.framework.data.bean.IResponse;
import com.torsalix.framework.data.bean.ReqMap;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AESRetrofitAPI {
    @POST
    @FormUrlEncoded
    Observable<IResponse> post(@Url String url, @FieldMap ReqMap params);

    @GET
    Observable<IResponse> get(@Url String url, @QueryMap ReqMap params);

    @POST
    @Multipart
    Observable<IResponse> post(@Url String url, @QueryMap ReqMap params, @PartMap Map<String, RequestBody> uploadFile);
}
