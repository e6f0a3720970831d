/*
 * Declares Retrofit endpoints addressed by a full URL given on each call, with form, query,
 * parameterless and multipart variants. These emit the raw reply as a String, and a download call
 * emits the unconverted ResponseBody.
 */
package com.torsalix.framework.data.retrofit.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface PublicRetrofitAPI {
    @POST
    @FormUrlEncoded
    Observable<String> post(@Url String url, @FieldMap Map<String, String> params);

    @POST
    Observable<String> post(@Url String url);

    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<String> get(@Url String url);

    @POST
    @Multipart
    Observable<String> post(@Url String url, @QueryMap Map<String, String> params, @PartMap Map<String, RequestBody> uploadFile);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

}
