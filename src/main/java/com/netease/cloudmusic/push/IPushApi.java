package com.netease.cloudmusic.push;

import com.netease.cloudmusic.network.retrofit.ApiResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Adds ("op" add) or removes ("op" delete) this device's push token on the server.
 */
public interface IPushApi {
    @FormUrlEncoded
    @POST("/api/gmoyi/push/device/register")
    Call<ApiResult<String>> getABTestInfo(@FieldMap Map<String, Object> params);
}
