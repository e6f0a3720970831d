/*
 * Offers the same form, query, bare and multipart calls per URL as the String interface, but each
 * emits an IResponse. The Retrofit instance that creates it therefore needs a converter producing
 * that type.
 */
package com.torsalix.framework.data.retrofit.api;

import com.torsalix.framework.data.bean.IResponse;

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

public interface RetrofitAPI {
    @POST
    @FormUrlEncoded
    Observable<IResponse> post(@Url String url, @FieldMap Map<String, String> params);

    @POST
    Observable<IResponse> post(@Url String url);

    @GET
    Observable<IResponse> get(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<IResponse> get(@Url String url);

    /**
     * Here params go to the query string, while the PartMap entries become the multipart body
     * parts.
     */
    @POST
    @Multipart
    Observable<IResponse> post(@Url String url, @QueryMap Map<String, String> params, @PartMap Map<String, RequestBody> uploadFile);

}
