package com.netease.cloudmusic.abtest2;

import com.netease.cloudmusic.network.retrofit.ApiResult;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The experiment configs for the given comma-joined names; the answer's data holds a "data" array.
 */
public interface IABTestApi {
    @FormUrlEncoded
    @POST("/api/middle/abtest/config/get")
    Call<ApiResult<JSONObject>> getABTestInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/api/middle/abtest/libra/config/get")
    Call<ApiResult<JSONObject>> getLibraABTestInfo(@FieldMap Map<String, String> params);
}
