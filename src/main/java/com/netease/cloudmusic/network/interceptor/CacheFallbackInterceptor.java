/*
 * Post-processes OkHttp responses for requests tagged ApiRequest or ParamsRequest, and passes
 * every other response through untouched. For a single request, CacheHelper.getLocalFirstValue
 * picks one of three courses: store a successful JSON body, fall back to stored JSON when the body
 * failed, or serve stored JSON in place of the body. Batch requests, meaning BatchRequest tags or
 * cache-first ApiRequests, run the same choice for each path inside the batch JSON object, using a
 * per-path result map. Stored entries are keyed by a signature of the URL plus parameters. Reads
 * and removals run on the calling thread, while writes are handed to MainThread2.execute.
 */
package com.netease.cloudmusic.network.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.network.cache.BaseCacheManager;
import com.netease.cloudmusic.network.cache.CacheHelper;
import com.netease.cloudmusic.network.cache.CacheMeta;
import com.netease.cloudmusic.utils.AppUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;

import unnamed.ApiRequest;
import unnamed.BatchRequest;
import unnamed.CharsetUtils;
import unnamed.CacheRecord;
import unnamed.JsonKeyLowerCase;
import com.alibaba.fastjson.serializer.SerializerFeature;
import unnamed.MainThread2;
import unnamed.NetworkFacade;
import unnamed.PreCacheConfig;
import unnamed.SignatureUtils;

import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;
import com.netease.cloudmusic.network.retrofit.interceptor.ParamsRequest;

/**
 * @description Fallback request, respond to cache<br/>
 */
public class CacheFallbackInterceptor implements Interceptor {
    /**
     * Compared with the results CacheHelper reads from the response; any other value returns a
     * single response untouched and skips a batch path.
     */
    private static final int CACHE_RESULT_FAILURE = -100;
    private static final int CACHE_RESULT_CACHED = 1;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request okRequest = chain.request();
        final Object originalTag = okRequest.tag();

        BaseCacheManager cacheManager = NetworkFacade.getInstance().getConfig().getNetworkCacheManager();
        // The request proceeds first; caching only rewrites or replaces the body that comes back.
        final Response response = chain.proceed(okRequest);
        final ResponseBody responseBody = response.body();
        if (null == responseBody) {
            return response;
        }

        boolean isApiRequest = originalTag instanceof ApiRequest, isParamsRequest = originalTag instanceof ParamsRequest;
        if (!isApiRequest && !isParamsRequest) {
            return response;
        }

        // A cache-first ApiRequest also takes the batch branch and is cast to BaseRequest there,
        // even when it is not a BatchRequest.
        boolean isBatch = originalTag instanceof BatchRequest || (isApiRequest && ((ApiRequest) originalTag).isCacheFirst());
        if (!isBatch) {
            String url = okRequest.url().encodedPath();
            // Read for both tag kinds but only dereferenced on the ParamsRequest branches.
            PreCacheConfig preCacheConfig = okRequest.tag(PreCacheConfig.class);
            if (isApiRequest) {
                if (!CacheHelper.shouldUseCache(url, (ApiRequest) originalTag)) {
                    return response;
                }
            } else {
                if (!CacheHelper.isCacheAllowedForTag(url, preCacheConfig)) {
                    return response;
                }
            }

            boolean shouldDoPrefetch;
            String cacheKey;
            if (isApiRequest) {
                ApiRequest singleRequest = (ApiRequest) originalTag;
                shouldDoPrefetch = singleRequest.hasCacheConfig();
                // The cache key signs the full URL with the request's parameters, so the same path
                // with different parameters maps to separate records.
                cacheKey = SignatureUtils.signRequest(Uri.parse(singleRequest.getUrlString()), singleRequest.getHeaders());
            } else {
                shouldDoPrefetch = preCacheConfig.hasPreCacheCallback();
                cacheKey = SignatureUtils.sign(Uri.parse(okRequest.url().toString()), preCacheConfig.getCacheMap());
            }

            int cacheResult = CacheHelper.getLocalFirstValue(response);
            if (CACHE_RESULT_FAILURE == cacheResult) {
                // bytes() consumes the body, so every return after this point hands back a
                // response whose body is replaced with originJson or stored JSON.
                byte[] originBytes = responseBody.bytes();
                String originJson = new String(originBytes, CharsetUtils.getCharset(responseBody));
                // Empty text, a non-2xx status or JSON that CacheHelper does not judge successful
                // all count as failure; only a body passing every check gets stored.
                if (TextUtils.isEmpty(originJson) || !response.isSuccessful() || !CacheHelper.isSuccessJson(originJson)) {
                    // cache -100
                    if (cacheManager.isCacheFallback(url)) {
                        // Debug builds reject a fallback path that also has a prefetch callback;
                        // release builds carry on with the fallback.
                        if (shouldDoPrefetch) {
                            if (AppUtils.isAppDebug()) {
                                throw new IllegalStateException("If the api has cache fallback, do not use Cache callback in advance");
                            }
                        }
                        CacheRecord cacheRecord = cacheManager.getCacheStore().get(cacheKey);
                        if (null == cacheRecord) {
                            return CacheHelper.replaceResponseBody(response, originJson, false, false);
                        }
                        // getKey returns the stored JSON body, which saveCache writes through
                        // setKey.
                        String cacheJson = cacheRecord.getKey();
                        // A stored body that is no longer successful JSON is dropped so it is
                        // never served again, and the live failed body goes back to the caller.
                        if (!CacheHelper.isSuccessJson(cacheJson)) {
                            // 缓存失效的问题
                            cacheManager.getCacheStore().remove(cacheKey);
                            return CacheHelper.replaceResponseBody(response, originJson, false, false);
                        }
                        return CacheHelper.replaceResponseBody(response, cacheJson, true, true);
                    } else {
                        return CacheHelper.replaceResponseBody(response, originJson, false, false);
                    }
                }
                //写入缓存
                saveCache(cacheKey, url, originJson);
                return CacheHelper.replaceResponseBody(response, originJson, false, false);
            } else if (CACHE_RESULT_CACHED == cacheResult) {
                //本地缓存
                CacheRecord cacheRecord = cacheManager.getCacheStore().get(cacheKey);
                // No record while the server asked for the stored copy: the network response is
                // returned with its body still unread.
                if (cacheRecord == null) {
                    return response;
                }
                String cacheJson = cacheRecord.getKey();
                if (!CacheHelper.isSuccessJson(cacheJson)) {
                    cacheManager.getCacheStore().remove(cacheKey);
                    // 缓存失效 重新请求
                    return response;
                }
                // 读取原始的消息
                responseBody.bytes();
                // Prefetch handling: an ApiRequest is marked as having fetched its cache, and a
                // PreCacheConfig is flagged as cancelled.
                if (shouldDoPrefetch) {
                    if (isApiRequest) {
                        finishCallback((ApiRequest) originalTag);
                    } else {
                        enableCacheRead(preCacheConfig);
                    }
                }
                return CacheHelper.replaceResponseBody(response, cacheJson, true, true);
            } else {
                return response;
            }
        } else {
            // Batch request
            BaseRequest<?> batchRequest = (BaseRequest<?>) originalTag;
            // Header keys act as the sub-request paths, and each path names an entry in the batch
            // response object.
            Map<String, Object> headers = batchRequest.getHeaders().getParams();
            Map<String, Integer> cacheResults = CacheHelper.parseLocalFirstMap(response);

            byte[] originBytes = responseBody.bytes();
            String originJson = new String(originBytes, CharsetUtils.getCharset(responseBody));
            // When the whole batch fails, no per-path fallback is tried and the original body is
            // returned as is.
            if (TextUtils.isEmpty(originJson) || !response.isSuccessful() || !CacheHelper.isSuccessJson(originJson)) {
                return CacheHelper.replaceResponseBody(response, originJson, false, false);
            }
            boolean cacheHit = false;
            JSONObject jsonBatchResponse = JSON.parseObject(originJson);
            for (String path : headers.keySet()) {
                if (!CacheHelper.shouldUseCache(path, batchRequest)) {
                    continue;
                }
                String cacheKey = CacheHelper.buildCacheKeyFromParams(batchRequest, path, headers);

                Integer cacheResultInt = cacheResults.get(path);
                // A path the result map does not mention defaults to failure, so it gets the
                // store-or-fallback handling.
                int cacheResult = cacheResultInt != null ? cacheResultInt : CACHE_RESULT_FAILURE;
                if (CACHE_RESULT_FAILURE == cacheResult) {
                    // A path with no object in the batch reply, or an unsuccessful one, is filled
                    // from storage only if its path is set to fall back.
                    JSONObject innerJsonObject = jsonBatchResponse.getJSONObject(path);
                    if (null == innerJsonObject || !CacheHelper.isSuccessJson(innerJsonObject.toString())) {
                        if (cacheManager.isCacheFallback(path)) {
                            CacheRecord cacheRecord = cacheManager.getCacheStore().get(cacheKey);
                            if (null == cacheRecord) {
                                continue;
                            }
                            String cacheJson = cacheRecord.getKey();
                            if (!CacheHelper.isSuccessJson(cacheJson)) {
                                // 缓存失效 重新请求
                                cacheManager.getCacheStore().remove(cacheKey);
                                continue;
                            }
                            // Overwrites that path's entry with the stored object, then falls
                            // through to mark a cache hit.
                            jsonBatchResponse.put(path, JSON.parseObject(cacheJson));
                        } else {
                            continue;
                        }
                    } else {
                        try {
                            // X-Bth-Shd holds JSON keyed by path; the keys of that path's object
                            // are lowercased, so "X-TraceId" matches "x-traceid", and the trace id
                            // is copied into the sub-result before it is stored, unless the
                            // sub-result already has one.
                            String xBth = response.header("X-Bth-Shd");
                            if (!TextUtils.isEmpty(xBth)) {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(xBth);
                                if (jsonObject.has(path)) {
                                    org.json.JSONObject originalData = jsonObject.getJSONObject(path);
                                    org.json.JSONObject jsonData = JsonKeyLowerCase.toLowerCaseKeys(originalData);
                                    if (jsonData != null && jsonData.has("x-traceid")) {
                                        String traceId = jsonData.getString("x-traceid");
                                        if (!innerJsonObject.containsKey("cacheXTraceId")) {
                                            innerJsonObject.put("cacheXTraceId", traceId);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed header is only printed, and the sub-result is still
                            // stored below.
                            e.printStackTrace();
                        }

                        // WriteMapNullValue keeps keys whose value is null in the stored JSON.
                        saveCache(cacheKey, path, JSON.toJSONString(innerJsonObject, SerializerFeature.WriteMapNullValue));
                        // Storing a fresh sub-result is not a cache hit, so the loop skips the
                        // cacheHit assignment.
                        continue;
                    }
                } else if (CACHE_RESULT_CACHED == cacheResult) {
                    CacheRecord cacheRecord = cacheManager.getCacheStore().get(cacheKey);
                    if (null == cacheRecord) {
                        continue;
                    }
                    String cacheJson = cacheRecord.getKey();
                    if (!CacheHelper.isSuccessJson(cacheJson)) {
                        cacheManager.getCacheStore().remove(cacheKey);
                        continue;
                    }
                    jsonBatchResponse.put(path, JSON.parseObject(cacheJson));
                } else {
                    continue;
                }
                cacheHit = true;
            }
            // The batch object is re-serialized into a new body even when no path changed.
            originJson = JSON.toJSONString(jsonBatchResponse, SerializerFeature.WriteMapNullValue);
            return CacheHelper.replaceResponseBody(response, originJson, cacheHit, false);
        }
    }

    private static void finishCallback(@NonNull ApiRequest preCacheConfig) {
        preCacheConfig.markCacheFetched();
    }

    private static void enableCacheRead(@NonNull PreCacheConfig<?> preCacheConfig) {
        //关闭请求
        preCacheConfig.setCancelled(true);
    }

    private static void saveCache(@NonNull final String cacheKey, @NonNull final String url, @NonNull final String json) {
        MainThread2.execute(new Runnable() {
            @Override
            public void run() {
                // The cache manager is looked up inside the task at run time, not captured from
                // the intercept call.
                BaseCacheManager cacheManager = NetworkFacade.getInstance().getConfig().getNetworkCacheManager();
                CacheRecord cacheRecord = new CacheRecord();
                // The record keeps the URL or path in its CacheMeta and the JSON through setKey,
                // the same slot the readers above take via getKey.
                cacheRecord.setCacheMeta(new CacheMeta(url));
                cacheRecord.setKey(json);
                cacheManager.getCacheStore().put(cacheKey, cacheRecord);
            }
        });
    }

}
