/*
 * Builds cache keys for OkHttp requests and for per-parameter lookups, reads and writes cached
 * response bodies in the store supplied by the network cache manager, and builds or rewrites
 * OkHttp responses around cached text. Keys come from signing a URI together with a parameter map,
 * so a lookup finds a record only when it rebuilds the same URI and the same filtered parameters
 * that were used on write. Each cache record carries the response body in its key field, and a
 * body whose top-level code is not 200 is treated as invalid and removed when read. Whitelist
 * decisions are delegated to the manager's hasApiOption.
 */
package com.netease.cloudmusic.network.cache;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;
import com.netease.cloudmusic.network.retrofit.interceptor.ParamsRequest;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.StringUtils;
import com.netease.cloudmusic.utils.VersionUtils;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.KeyedStore;
import unnamed.PreCacheConfig;
import unnamed.CacheRecord;
import unnamed.BatchRequest;
import unnamed.SignatureUtils;
import com.alibaba.fastjson.serializer.SerializerFeature;
import unnamed.ApiRequest;
import unnamed.MainThread2;
import unnamed.NetworkFacade;
import unnamed.RequestParams;

public final class CacheHelper {

    /**
     * Signs the URL with the ApiRequest's header params; when the tag has no headers an empty map
     * is signed. The cast is unchecked, so callers must pass a tag that is an ApiRequest.
     */
    private static String buildCacheKeyFromTag(Object tag, String url, @Nullable List<String> ignoredParam) {
        Map<String, Object> params = new HashMap<>();
        ApiRequest apiRequest = (ApiRequest) tag;
        RequestParams headers = apiRequest.getHeaders();
        if (headers != null) {
            params = headers.getParams();
        }
        params = filterByKeys(params, ignoredParam);
        return SignatureUtils.sign(Uri.parse(url), params);
    }

    /**
     * Builds one key per request parameter: the URL path is replaced by the parameter name, and
     * the parameter's value, parsed as a JSON object, supplies the signed params. For param a
     * whose value is the JSON text {"id":1}, the URI gets path a and the signed map holds id
     * mapped to "1"; a missing or empty value signs an empty map.
     */
    public static String buildCacheKeyFromParams(@NonNull BaseRequest request, @NonNull String param, @NonNull Map<String, Object> params) {
        String uriString = request.getUrlString();
        Uri uri = Uri.parse(uriString);
        uri = uri.buildUpon().path(param).build();
        RequestParams valueParams = new RequestParams();
        Object value = params.get(param);
        String str_value = "";
        if (value != null)
            str_value = String.valueOf(value);
        valueParams.addAll(parseJsonToStringMap(str_value));

        return SignatureUtils.signRequest(uri, valueParams);
    }

    /**
     * Uses the PreCacheConfig tag's cache map as params; without that tag, null is passed through
     * the filter and signed.
     */
    private static String buildCacheKeyFromRequest(Request request, String url, @Nullable List<String> ignoredParam) {
        Map<String, Object> params = new HashMap<>();
        PreCacheConfig config = request.tag(PreCacheConfig.class);
        if (config != null) {
            params = config.getCacheMap();
        } else {
            params = null;
        }
        params = filterByKeys(params, ignoredParam);
        return SignatureUtils.sign(Uri.parse(url), params);
    }

    /**
     * Reads the X-MCache-Control header as name=value, decodes the value and maps each top-level
     * key whose value is a JSON object to its local-first integer, which is 0 when that field is
     * absent. A missing header, a header without =, JSON that parses to null or a parse error each
     * give an empty map.
     */
    public static Map<String, Integer> parseLocalFirstMap(Response response) {
        String header = response.header("X-MCache-Control");
        if (StringUtils.isNotEmpty(header)) {
            Map<String, Integer> hashMap = new HashMap<>();
            String[] split = header.split("=");
            if (split.length > 1) {
                // the part after '=' is base64-encoded JSON
                String value = new String(Base64.decode(split[1].getBytes(Charset.forName("UTF-8")),
                        Base64.NO_WRAP), Charset.forName("UTF-8"));
                try {
                    JSONObject object = JSON.parseObject(value);
                    if (object != null) {
                        for (Map.Entry<String, Object> entry : object.entrySet()) {
                            Object value2 = entry.getValue();
                            if (value2 instanceof JSONObject) {
                                int localFirst = ((JSONObject) value2).getIntValue("local-first");
                                hashMap.put(entry.getKey(), localFirst);
                            }
                        }
                        return hashMap;
                    }
                } catch (JSONException e) {
                    return Collections.emptyMap();
                }
            }
        }
        return Collections.emptyMap();
    }

    /**
     * Parses a header such as local-first=3 to 3; -100 is returned for a missing header, another
     * name, no value or a non-numeric value such as local-first=x.
     */
    public static int getLocalFirstValue(Response response) {
        String headerValue = response.header("X-MCache-Control");
        if (StringUtils.isNotEmpty(headerValue)) {
            String[] split = headerValue.split("=");
            if ("local-first".equals(split[0])) {
                if (split.length > 1) {
                    try {
                        return Integer.parseInt(split[1]);
                    } catch (NumberFormatException numbEx) {
                        return -100;
                    }
                }
            }
        }
        return -100;
    }

    /**
     * An empty path always throws; a path containing neither /eapi/ nor /api/ throws only when
     * AppUtils.isAppDebug() is true, and is otherwise returned unchanged.
     */
    public static String validateApiPath(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("path is empty");
        }
        if (!path.contains("/eapi/") && !path.contains("/api/")) {
            if (AppUtils.isAppDebug()) {
                throw new IllegalArgumentException("illegal path prefix");
            }
        }
        return path;
    }

    /**
     * Synthesizes a 200 HTTP/1.1 response for the given text; Content-Length is the UTF-8 byte
     * count, so for the single character é it is 2, not 1.
     */
    public static Response createTextResponse(@NonNull Request request, @NonNull String text) {
        return new Response.Builder()
                .code(200)
                .message("OK")
                .protocol(Protocol.HTTP_1_1)
                .request(request)
                .header("Content-Length", String.valueOf(text.getBytes(Charset.forName("UTF-8")).length))
                .body(ResponseBody.create(null, text))
                .build();
    }

    /**
     * Rebuilds the key the same way putCache does; an ApiRequest tag is checked before
     * ParamsRequest, and any other tag returns null without touching the store.
     */
    @Nullable
    public static CacheRecord getCacheEntry(Request request, @Nullable List<String> ignoredParam) {
        Object tag = request.tag();
        boolean hasApiRequest = tag instanceof ApiRequest;
        boolean hasParamsRequest = tag instanceof ParamsRequest;
        String url = request.url().toString();
        String cacheKey;
        if (hasApiRequest) {
            cacheKey = buildCacheKeyFromTag(tag, url, ignoredParam);
        } else if (hasParamsRequest) {
            cacheKey = buildCacheKeyFromRequest(request, url, ignoredParam);
        } else {
            return null;
        }
        return (CacheRecord) NetworkFacade.getInstance().getConfig().getNetworkCacheManager().getCacheStore().get(cacheKey);
    }

    /**
     * True only when the text parses as a JSON object whose top-level code is 200; a missing code
     * reads as 0, and a parse error leaves code at 0, both giving false.
     */
    public static boolean isSuccessJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        int code = 0;
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            code = jsonObject.getIntValue("code");
        } catch (JSONException e) {
        }
        return code == 200;
    }

    public static boolean isApiCached(String api) {
        if (TextUtils.isEmpty(api)) {
            return false;
        }
        BaseCacheManager cacheManager = NetworkFacade.getInstance().getConfig().getNetworkCacheManager();
        // Bare names get the /api/ prefix before the whitelist lookup, e.g. song/detail becomes
        // /api/song/detail.
        if (!api.startsWith("/api/") && !api.startsWith("/eapi/")) {
            api = "/api/" + api;
        }
        return cacheManager.hasApiOption(api);
    }

    /**
     * Cache use is whitelist membership plus a per-request veto: an ApiRequest that is not
     * cache-first is vetoed by cache-only, and a BatchRequest item keyed by exactly this url is
     * vetoed when paused. Every other case, including a batch with no matching item, falls back to
     * whitelist membership alone.
     */
    public static boolean shouldUseCache(String url, BaseRequest request) {
        BaseCacheManager cacheManager = NetworkFacade.getInstance().getConfig().getNetworkCacheManager();
        if (request instanceof ApiRequest && !request.isCacheFirst()) {
            return cacheManager.hasApiOption(url) && !request.isCacheOnly();
        } else if (request instanceof BatchRequest) {
            Map<String, KeyedStore> items = ((BatchRequest) request).getItems();
            if (items != null && !items.isEmpty()) {
                for (Map.Entry<String, KeyedStore> entry : items.entrySet()) {
                    if (entry.getKey().equals(url)) {
                        return cacheManager.hasApiOption(url) && !entry.getValue().getPaused();
                    }
                }
            }
        }
        return cacheManager.hasApiOption(url);
    }

    /**
     * Allowed only when a PreCacheConfig is present, the url is whitelisted and the config is not
     * marked preloaded.
     */
    public static boolean isCacheAllowedForTag(String url, PreCacheConfig config) {
        BaseCacheManager cacheManager = NetworkFacade.getInstance().getConfig().getNetworkCacheManager();
        return config != null && cacheManager.hasApiOption(url) && !config.isPreloaded();
    }

    /**
     * Flattens a JSON object into string values: the text {"id":1,"x":null} becomes a map with id
     * mapped to "1", since null values are dropped. Empty or malformed input gives an empty map.
     */
    private static Map<String, Object> parseJsonToStringMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return Collections.emptyMap();
        }
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject != null) {
                Map<String, Object> paramMap = new HashMap<>();
                for (String key : jsonObject.keySet()) {
                    Object value = jsonObject.get(key);
                    if (value != null) {
                        paramMap.put(key, String.valueOf(value));
                    }
                }
                return paramMap;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Collections.emptyMap();
    }

    /**
     * Merges the cached body of every parameter into one object under its parameter name and marks
     * it with code 200; WriteMapNullValue keeps null fields in the output. Returns null when any
     * parameter lacks a valid cached body; with no parameters the result holds only the code
     * field.
     */
    public static String getCachedJson(BaseRequest request, RequestParams params) {
        Pair<Boolean, JSONObject> boolJsonPair = collectCachedParams(request, params);
        boolean suc = boolJsonPair.first; //确保所有参数均有缓存数据
        JSONObject jsonObject = boolJsonPair.second;
        if (suc) {
            jsonObject.put("code", 200);
            return JSON.toJSONString(jsonObject,
                    SerializerFeature.WriteMapNullValue);
        }
        return null;
    }

    /**
     * Stops at the first parameter that has no record or whose body fails isSuccessJson, returning
     * false with the entries merged so far; only the failing-body case evicts the record.
     */
    public static Pair<Boolean, JSONObject> collectCachedParams(BaseRequest request, RequestParams params) {
        boolean suc = true; //确保所有参数均有缓存数据
        BaseCacheManager cacheManager = NetworkFacade.getInstance().getConfig().getNetworkCacheManager();
        Map<String, Object> valueParams = params.getParams();

        JSONObject jsonObject = new JSONObject();
        for (String key : valueParams.keySet()) {
            String cacheKey = buildCacheKeyFromParams(request, key, valueParams);
            CacheRecord entry = (CacheRecord) cacheManager.getCacheStore().get(cacheKey);
            if (entry != null) {
                String json = entry.getKey();

                if (isSuccessJson(json)) {
                    JSONObject entryObj = JSON.parseObject(json);
                    jsonObject.put(key, entryObj);
                } else {
                    suc = false;
                    cacheManager.getCacheStore().remove(cacheKey);
                    break;
                }
            } else {
                suc = false;
                break;
            }
        }
        return new Pair<>(suc, jsonObject);
    }

    /**
     * Returns the cached body for the signed uri and params only when it passes isSuccessJson; a
     * record that fails is removed so later reads miss.
     */
    public static String getCachedValueByParams(Uri uri, Map<String, Object> params) {
        BaseCacheManager cacheManager = NetworkFacade.getInstance().getConfig().getNetworkCacheManager();
        String cacheKey = SignatureUtils.sign(uri, params);

        CacheRecord entry = (CacheRecord) cacheManager.getCacheStore().get(cacheKey);
        if (entry == null) {
            return null;
        }

        String jsonEntry = entry.getKey();
        if (isSuccessJson(jsonEntry)) {
            return jsonEntry;
        }
        cacheManager.getCacheStore().remove(cacheKey);

        return null;
    }

    /**
     * Removes the same per-parameter keys that collectCachedParams reads, one per parameter name.
     */
    public static void removeCacheByRequest(BaseRequest request, RequestParams params) {
        BaseCacheManager cacheManager = NetworkFacade.getInstance().getConfig().getNetworkCacheManager();
        Map<String, Object> valueParams = params.getParams();
        for (String key : valueParams.keySet()) {
            String cacheKey = buildCacheKeyFromParams(request, key, valueParams);

            cacheManager.getCacheStore().remove(cacheKey);
        }
    }

    public static void removeCacheByParams(Uri uri, Map<String, Object> params) {
        BaseCacheManager cacheManager = NetworkFacade.getInstance().getConfig().getNetworkCacheManager();
        String cacheKey = SignatureUtils.sign(uri, params);
        cacheManager.getCacheStore().remove(cacheKey);
    }

    /**
     * Copies the response with text as its body, keeping the original media type, or none when
     * there is no body. Without fixLengthHeader any existing Content-Length header is kept as is;
     * forceSuc changes only the status code, not the message.
     */
    public static Response replaceResponseBody(@NonNull Response response, @NonNull String text,
                                               boolean fixLengthHeader, boolean forceSuc) {
        ResponseBody responseBody = response.body();
        MediaType mediaType = responseBody == null ? null : responseBody.contentType();
        Response.Builder builder = response.newBuilder();
        ResponseBody newBody = ResponseBody.create(mediaType, text);
        if (fixLengthHeader) {
            builder.header("Content-Length", String.valueOf(newBody.contentLength()));
        }
        if (forceSuc) {
            builder.code(200);
        }
        return builder
                .body(newBody)
                .build();
    }

    /**
     * A null params object signs a null map, as removeCacheFor does, so both address the same key.
     */
    public static String getCachedValue(Uri uri, RequestParams params) {
        return getCachedValueByParams(uri, params == null ? null : params.getParams());
    }

    public static void removeCacheFor(Uri uri, RequestParams params) {
        removeCacheByParams(uri, params == null ? null : params.getParams());
    }

    /**
     * Computes the key on the calling thread with the same rules as getCacheEntry, so a later
     * lookup must pass the same ignoredParam list to find the record. Tags that are neither
     * ApiRequest nor ParamsRequest store nothing.
     */
    public static void putCache(final Request request, final String preCacheValue,
                                final long version, @Nullable List<String> ignoredParam) {
        Object tag = request.tag();
        boolean hasApiRequest = tag instanceof ApiRequest;
        boolean hasParamsRequest = tag instanceof ParamsRequest;
        final String url = request.url().toString();
        final String cacheKey;
        if (hasApiRequest) {
            cacheKey = buildCacheKeyFromTag(tag, url, ignoredParam);
        } else if (hasParamsRequest) {
            cacheKey = buildCacheKeyFromRequest(request, url, ignoredParam);
        } else {
            return;
        }

        // The record is built and written inside the Runnable handed to MainThread2.execute rather
        // than directly in this method.
        MainThread2.execute(new Runnable() {
            @Override
            public void run() {
                CacheRecord entry = new CacheRecord();
                CacheMeta meta = new CacheMeta();
                meta.setUrl(url);
                meta.setVersion(version);
                int appVersion = VersionUtils.getAppVersionCode(ApplicationWrapper.getInstance().getApplicationContext());
                meta.setAppVersion(appVersion);
                entry.setCacheMeta(meta);
                // The body goes in the key field, which the read paths return; meta records the
                // url, the caller's version and the current app version code.
                entry.setKey(preCacheValue);

                final BaseCacheManager cacheManager = NetworkFacade.getInstance().getConfig().getNetworkCacheManager();

                cacheManager.getCacheStore().put(cacheKey, entry);
            }
        });
    }

    /**
     * Keeps only the entries whose key is listed, in a copy: origin {a:1, b:2} with keys [a] gives
     * {a:1}, and an empty list gives an empty map. A null list returns origin itself and a null
     * origin returns null.
     */
    @Nullable
    private static Map<String, Object> filterByKeys(@Nullable Map<String, Object> origin, @Nullable List<String> keys) {
        if (origin == null) {
            return null;
        }
        if (keys == null) {
            return origin;
        }
        Map<String, Object> result = new HashMap<>(origin);
        Iterator<Map.Entry<String, Object>> iterator = result.entrySet().iterator();
        while (iterator.hasNext()) {
            if (!keys.contains(iterator.next().getKey())) {
                iterator.remove();
            }
        }
        return result;
    }
}
