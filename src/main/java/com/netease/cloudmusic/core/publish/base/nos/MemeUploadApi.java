/*
 * Provides blocking helpers for two token endpoints: allocWhaleUploadToken requests an upload
 * object for a file, and refreshNosToken renews the token for a stored object. Each helper creates
 * an ApiService from the shared network service's Retrofit instance and posts its parameters as a
 * URL-encoded form. The call then executes on the calling thread. An empty body, a non-success
 * code or an I/O failure becomes a NetworkException2, with code 2 for I/O failures and code 1 for
 * the other failures.
 */
package com.netease.cloudmusic.core.publish.base.nos;

import com.netease.cloudmusic.INoProguard;
import com.netease.cloudmusic.network.INetworkService;
import com.netease.cloudmusic.network.retrofit.ApiResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import unnamed.NetworkException2;
import unnamed.ServiceFacade;
import unnamed.UploadObject;

public class MemeUploadApi {
    /**
     * Blocks the calling thread until the POST completes. Exceptions from execute other than
     * IOException are not wrapped and propagate unchanged.
     */
    public static UploadObject allocWhaleUploadToken(String filename, String type, String bucket, String bizKey, Boolean encryptFlag, String md5, long fileLength) {
        ApiService apiService = ServiceFacade.getService(INetworkService.class).getApiRetrofit().create(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("filename", filename);
        params.put("type", type);
        params.put("bucket", bucket);
        params.put("bizKey", bizKey);
        params.put("md5", md5);
        params.put("fileLength", Long.valueOf(fileLength));
        // encryptFlag is optional: null leaves the field out, true sends 1 and false sends 0.
        if (encryptFlag != null) {
            params.put("encryptFlag", Integer.valueOf(encryptFlag.booleanValue() ? 1 : 0));
        }
        Call<ApiResult<Map<String, Object>>> call = apiService.allocWhaleToken(params);
        try {
            ApiResult<Map<String, Object>> response = call.execute().body();
            if (response == null) {
                throw new NetworkException2(1, "Empty Data From Body");
            } else if (response.isSuccess()) {
                // The data map is wrapped in a JSONObject and parsed by UploadObject. A
                // JSONException from this step becomes a NetworkException2 with code 1.
                return UploadObject.fromJson(new JSONObject(response.getData()));
            } else {
                throw new NetworkException2(1, "Error From Server Code = " + response.getCode());
            }
        } catch (IOException e2) {
            throw new NetworkException2(2, e2);
        } catch (JSONException e3) {
            throw new NetworkException2(1, e3);
        }
    }

    public static String refreshNosToken(String bucket, String objectKey, long resourceId) {
        ApiService apiService = ServiceFacade.getService(INetworkService.class).getApiRetrofit().create(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("bucket", bucket);
        params.put("object_key", objectKey);
        params.put("resourceId", Long.valueOf(resourceId));
        // This endpoint's body is the RefreshToken class itself rather than an ApiResult, so
        // success is judged by its own code range.
        Call<RefreshToken> call = apiService.refreshToken(params);
        try {
            RefreshToken response = call.execute().body();
            if (response == null) {
                throw new NetworkException2(1, "Empty Data From Body");
            } else if (response.isSuccess()) {
                // This can still return an empty string when the code is successful but the result
                // object is absent.
                return response.getToken();
            } else {
                throw new NetworkException2(1, "Error From Server Code = " + response.getCode());
            }
        } catch (IOException re) {
            throw new NetworkException2(2, re);
        }
    }

    public interface ApiService {
        @FormUrlEncoded
        @POST("nos/token/whalealloc")
        Call<ApiResult<Map<String, Object>>> allocWhaleToken(@FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("nos/token/refresh")
        Call<RefreshToken> refreshToken(@FieldMap Map<String, Object> map);
    }

    /**
     * code and result are filled from the response body. Nothing in this class assigns them.
     */
    public static class RefreshToken implements INoProguard {
        private int code;
        private TokenResult result;

        public String getToken() {
            TokenResult tokenResult;
            // Returns an empty string when the code is not 2xx or result is absent. Otherwise it
            // returns the token field as parsed, which may itself be null.
            return (!isSuccess() || (tokenResult = this.result) == null) ? "" : tokenResult.token;
        }

        public int getCode() {
            return this.code;
        }

        public boolean isSuccess() {
            int i = this.code;
            // Any 2xx code counts as success: 200 and 299 pass, while 199 and 300 fail.
            return 200 <= i && i < 300;
        }

        public static class TokenResult {
            private String token;
        }
    }
}
