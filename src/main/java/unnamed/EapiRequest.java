/*
 * Builds encrypted-style API requests on top of ApiRequest. parseUrl picks https and /eapi/ paths
 * from app-wide flags. getRequestParams merges the stored header params with the URL query into a
 * JSON object and adds a header block built from cookies. It may then replace every param with one
 * serialized "params" field. The request-type key ("e_r" for standard domains) records whether
 * encryption was chosen, and that flag also drives cache ignoring. HTTP 400 and 500 responses
 * become NetworkException2 with code 12.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.netease.cloudmusic.network.domain.AbsDomainConfig;
import com.netease.cloudmusic.network.utils.HttpLogUtil;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.netease.cloudmusic.utils.PlayUrlConst;

import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import org.json.JSONObject;

public class EapiRequest extends ApiRequest {

    /**
     * Each request has its own jar. getCookieJar returns it, and in release builds
     * getRequestParams reads from it to fill the header block.
     */
    private final AppCookieJar cookieJar = new AppCookieJar();

    private EventTracker2 antiSpamService;

    public EapiRequest(String url) {
        this(url, null);
    }

    public EapiRequest(String url, Map<String, ?> params) {
        super(url, params);
        setCookieEnabled(true);
        // The lookup result may be null; getRequestParams checks for null before tracking.
        antiSpamService = ServiceFacade.getTypedServiceByName(
                "antiSpam",
                EventTracker2.class
        );
    }

    @Override
    public CookieJar getCookieJar() {
        return cookieJar;
    }

    @Override
    protected String getErrorMessage(JSONObject joErrorResult) {
        return joErrorResult != null ? getErrorMessage2(joErrorResult) : null;
    }

    public static String getErrorMessage2(JSONObject result) {
        String errorMessage = result.optString("msg", null);
        // An absent "msg", an empty one, or the literal text "null" all fall back to "message",
        // which may itself be null.
        if (TextUtils.isEmpty(errorMessage) || errorMessage.equals("null")) {
            errorMessage = result.optString("message", null);
        }
        return errorMessage;
    }

    @Override
    protected void handleResponseError(int errorCode, String rpcErrorMessage) {
        // 400 and 500 both map to code 12; every other code goes to the parent's handling.
        switch (errorCode) {
            case 400:
                throw new NetworkException2(12, rpcErrorMessage);
            case 500:
                throw new NetworkException2(12, rpcErrorMessage);
            default:
                super.handleResponseError(errorCode, rpcErrorMessage);
        }
    }

    protected void encryptParams(com.alibaba.fastjson.JSONObject jsonParams, String apiPath, RequestParams params) {
        boolean isEncrypt = false;
        // When the request-type key is already present, its boolean value only sets cache
        // ignoring, and isEncrypt stays false, so params are left unchanged below.
        if (!jsonParams.containsKey(getRequestType())) {
            isEncrypt = PlayUrlConst.isEncrypt();
            setCacheIgnore(isEncrypt);
            jsonParams.put(getRequestType(), "" + isEncrypt);
        } else {
            setCacheIgnore(jsonParams.getBoolean(getRequestType()));
        }

        if (isEncrypt && apiPath != null) {
            params.clear();
            // All existing params are cleared, so only "params" is sent. The path is serialized in
            // its /api/ form; for example, "/eapi/user/info" becomes "/api/user/info".
            params.put("params", serializeData(apiPath.replaceFirst("/eapi/", "/api/"), jsonParams.toString()));
        }
    }

    public boolean isStandardDomain() {
        // False only for a URI that contains "mlivestream" and does not contain the release root
        // domain.
        return uri == null || uri.toString().contains(PlayUrlConst.ROOT_RELEASE_DOMAIN) || !uri.toString().contains("mlivestream");
    }

    @Override
    protected RequestParams getRequestParams() {
        if (uri == null) {
            // With no URI, the stored headers object itself is returned, not a copy.
            return headers;
        }
        RequestParams params = RequestParams.copy(headers);
        String query = uri.getEncodedQuery();
        String path = uri.getPath();
        Map<String, Object> allParams = params.getParams();
        // cache_key moves from the body to the URI query. query was read before this rebuild, so
        // the added parameter is not merged back into allParams.
        final Object cacheKey = allParams.remove("cache_key");
        if (cacheKey != null) {
            uri = uri.buildUpon()
                    .appendQueryParameter("cache_key", cacheKey.toString())
                    .build();

        }
        try {
            if (query != null) {
                // Example: "a=1&b" yields a → "1" and b → null. Query values overwrite header
                // params that have the same name.
                for (String item : query.split("&")) {
                    String[] split = item.split("=", 2);
                    allParams.put(Uri.decode(split[0]), split.length > 1 ? Uri.decode(split[1]) : null);
                }
            }

            if (antiSpamService != null) {
                antiSpamService.trackEventWithParams(uri.toString(), allParams);
            }

            com.alibaba.fastjson.JSONObject jsonParams = (com.alibaba.fastjson.JSONObject) JSON.toJSON(allParams);
            if (AppUtils.isAppDebug()) {
                Logger4.debug(uri.toString() + " ----> jsonParams: \n" + jsonParams.toString());
            }
            // Debug builds send the string "{}" as header. Release builds send an object of cookie
            // name/value pairs plus requestId, built as currentTimeMillis_threadId.
            if (AppUtils.isAppDebug()) {
                jsonParams.put("header", "{}");
            } else {
                com.alibaba.fastjson.JSONObject header = new com.alibaba.fastjson.JSONObject();
                List<Cookie> cookies = null;
                if (HttpUrl.parse(uri.toString()) != null) {
                    cookies = cookieJar.loadForRequest(HttpUrl.parse(uri.toString()));
                }
                if (cookies != null) {
                    for (Cookie cookie : cookies) {
                        header.put(cookie.name(), cookie.value());
                    }
                }
                header.put("requestId", System.currentTimeMillis() + "_" + Thread.currentThread().getId());
                jsonParams.put("header", header);
            }
            encryptParams(jsonParams, path, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public String serializeData(String url, String data) {
        String ret;
        // Standard domains serialize through NeteaseMusicUtils.serialdatanew; other domains use
        // the parent's serialization.
        if (isStandardDomain()) {
            ret = NeteaseMusicUtils.serialdatanew(0, url, data);
        } else {
            ret = super.serializeData(url, data);
        }
        HttpLogUtil.HttpLogger logUtil = HttpLogUtil.HttpLogger;
        if (logUtil.isDebugEnabled() && !TextUtils.isEmpty(ret)) {
            logUtil.logEncryptedParams(url, data, ret);
        }
        return ret;
    }

    @Override
    public String getRequestType() {
        return isStandardDomain() ? "e_r" : super.getRequestType();
    }

    @Override
    public Uri parseUrl(String url) {
        Uri result = Uri.parse(url);
        // https is chosen only outside debug builds, and only when the request reads cache or
        // https is supported.
        boolean ssl = !AppUtils.isAppDebug() && (isCacheRead() || PlayUrlConst.supportHttps());
        boolean encrypt = PlayUrlConst.isEncrypt();
        // Absolute URLs are rewritten by plain string replacement. Relative ones are built by the
        // domain config, with the same ssl and encrypt flags passed as booleans.
        if (result.isAbsolute()) {
            if (ssl) {
                url = url.replace("http://", "https://");
            }
            if (encrypt) {
                url = url.replace("/api/", "/eapi/");
            }
        } else {
            AbsDomainConfig config = NetworkFacade.getInstance().getDomainConfig();
            if (ssl) {
                url = encrypt ? config.buildLookApiUrl(true, true, url) : config.buildLookApiUrl(true, false, url);
            } else {
                url = encrypt ? config.buildLookApiUrl(false, true, url) : config.buildLookApiUrl(false, false, url);
            }
        }
        return Uri.parse(url);
    }
}
