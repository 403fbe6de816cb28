/*
 * Talks to the server through one Retrofit interface for three jobs: turning a resource key into a
 * URL, allocating an upload token from file metadata, and refreshing the token for an existing
 * object. Each method builds ApiService from the shared network service and runs its call
 * synchronously on the calling thread. A missing body or a non-success result becomes
 * NetworkException2 with code 1, and an IOException is wrapped with code 2. The nested classes are
 * the response shapes the calls are parsed into.
 */
package com.netease.live.im.recall.upload;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.INoProguard;
import com.netease.cloudmusic.network.INetworkService;
import com.netease.cloudmusic.network.retrofit.ApiResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import unnamed.UploadObject;
import unnamed.NetworkException2;
import unnamed.ServiceFacade;

public class MoyiUploadApi {

    /**
     * Throws for transport or server failure, but returns null when the server answers
     * successfully with no data or no whale info, so callers must handle both outcomes.
     */
    public static String fetchResourceUrl(String resKey) {
        Call<ApiResult<ResourceUrlResponse>> call =
                ServiceFacade.getService(INetworkService.class)
                .getApiRetrofit().create(ApiService.class)
                .getResourceUrl(resKey);
        try {
            // execute() blocks until the response arrives. Retrofit leaves body() null for a
            // non-2xx HTTP status, so such a status ends in the empty-body exception below.
            Response<ApiResult<ResourceUrlResponse>> response = call.execute();
            ApiResult<ResourceUrlResponse> body = response.body();
            if (body == null) throw new NetworkException2(1, "Empty Data From Body");
            if (!body.isSuccess()) throw new NetworkException2(1, "Error From Server Code = " + body.getCode());
            ResourceUrlResponse data = body.getData();
            if (data == null) return null;
            WhaleInfo whaleInfo = data.getWhaleInfo();
            if (whaleInfo == null) return null;
            return WhaleInfo.extractUrl(whaleInfo);
        } catch (IOException e) {
            throw new NetworkException2(2, e);
        }
    }

    @Nullable
    public static String fetchResourceUrlSafely(String resKey) {
        try {
            return fetchResourceUrl(resKey);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    static UploadObject allocWhaleToken2(String filename, String type, String bucket,
                                         String bizKey, boolean encryptFlag,
                                         String md5, final long fileLength) {
        ApiService service = ServiceFacade.getService(INetworkService.class)
                .getApiRetrofit().create(ApiService.class);
        Map<String, Object> formMap = new HashMap<>();
        formMap.put("filename", filename);
        formMap.put("type", type);
        formMap.put("bucket", bucket);
        formMap.put("bizKey", bizKey);
        formMap.put("md5", md5);
        formMap.put("fileLength", fileLength);
        // The boolean is sent as a number, so encryptFlag true puts 1 in the form field and false
        // puts 0.
        formMap.put("encryptFlag", encryptFlag ? 1 : 0);

        Call<ApiResult<Map<String, Object>>> call = service.allocWhaleToken(formMap);
        try {
            Response<ApiResult<Map<String, Object>>> response = call.execute();
            ApiResult<Map<String, Object>> result = response.body();
            if (result == null) throw new NetworkException2(1, "Empty Data From Body");
            if (!result.isSuccess()) throw new NetworkException2(1, "Error From Server Code = " + result.getCode());
            try {
                // The data map is wrapped in a JSONObject for UploadObject.fromJson, and a
                // JSONException from parsing is rethrown with code 1, the same code as a
                // server-side failure.
                return UploadObject.fromJson(new JSONObject(result.getData()));
            } catch (JSONException e) {
                throw new NetworkException2(1, e);
            }
        } catch (IOException e) {
            throw new NetworkException2(2, e);
        }
    }

    static String refreshNosToken(String bucket, String objectKey, long resourceId) {
        ApiService service = ServiceFacade.getService(INetworkService.class)
                .getApiRetrofit().create(ApiService.class);
        Map<String, Object> formMap = new HashMap<>();
        formMap.put("bucket", bucket);
        formMap.put("object_key", objectKey);
        formMap.put("resourceId", resourceId);
        Call<RefreshToken> call = service.refreshToken(formMap);
        try {
            Response<RefreshToken> response = call.execute();
            RefreshToken token = response.body();
            if (token == null)
                throw new NetworkException2(1, "Empty Data From Body");
            if (!token.isSuccess())
                throw new NetworkException2(1, "Error From Server Code = " + token.getCode());
            // getToken yields an empty string rather than null when the result object is absent.
            return token.getToken();
        } catch (IOException e) {
            throw new NetworkException2(2, e);
        }
    }

    /**
     * Paths are relative to the base URL of the shared API Retrofit. The two token endpoints send
     * their map entries as URL-encoded form fields, and the resource endpoint sends its key under
     * the field name nosKey.
     */
    public interface ApiService {
        @FormUrlEncoded
        @POST("nos/token/whalealloc")
        Call<ApiResult<Map<String, Object>>> allocWhaleToken(@FieldMap Map<String, Object> formMap);

        @FormUrlEncoded
        @POST("nos/token/refresh")
        Call<RefreshToken> refreshToken(@FieldMap Map<String, Object> formMap);

        @FormUrlEncoded
        @POST("moyi/whale/resource/get")
        Call<ApiResult<ResourceUrlResponse>> getResourceUrl(@Field("nosKey") String nosKey);
    }

    public static class RefreshToken implements INoProguard {
        private int code;

        public static class TokenValue
        {
            static String extractValue(TokenValue tv)
            {
                return tv.value;
            }

            private String value;
        }

        private TokenValue result;

        public String getToken() {
            String token = "";
            if (isSuccess() && result != null) {
                token = TokenValue.extractValue(result);
            }
            return token;
        }

        public int getCode() {
            return code;
        }

        public boolean isSuccess() {
            // Any code from 200 to 299 counts as success: 200 and 299 pass, while 300 and 0 fail.
            return code >= 200 && code < 300;
        }
    }

    public static class ResourceUrlResponse implements INoProguard
    {
        private WhaleInfo whaleInfo;

        public WhaleInfo getWhaleInfo() {
            return whaleInfo;
        }

        public void setWhaleInfo(WhaleInfo whaleInfo) {
            this.whaleInfo = whaleInfo;
        }
    }

    public static class WhaleInfo implements INoProguard
    {
        private String nosKey;

        /**
         * Reads the private url directly and returns the same value as getUrl. It does not check
         * wi for null, which fetchResourceUrl does before calling it.
         */
        static String extractUrl(WhaleInfo wi)
        {
            return wi.url;
        }

        private String url;

        public String getNosKey() {
            return nosKey;
        }

        public String getUrl() {
            return url;
        }

        public void setNosKey(String nosKey) {
            this.nosKey = nosKey;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
