/*
 * Builds and runs JSON API calls over an OkHttp client. The constructor looks up an optional
 * anti-spam tracker, parseUrl rewrites API paths to their eapi form and picks the scheme, and
 * createClientBuilder stacks the interceptors. requestData first hands any cached copy to a
 * pre-cache callback, then runs the call and reads the body's code field. A code other than 200
 * that the caller did not allow goes to the code dispatcher and then to handleResponseError, which
 * logs it and maps it through throwForCode to a typed exception. Transport failures are also
 * turned into unchecked exceptions, so callers get a parsed value (null without a parser) or an
 * exception.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.cloudmusic.core.ISession;
import com.netease.cloudmusic.core.statistic.IStatistic;
import com.netease.cloudmusic.network.cache.CacheHelper;
import com.netease.cloudmusic.network.domain.AbsDomainConfig;
import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;
import com.netease.cloudmusic.network.interceptor.CacheFallbackInterceptor;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.netease.cloudmusic.utils.PlayUrlConst;
import com.netease.cloudmusic.utils.StringUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest extends PostRequestBuilder<ApiRequest> {

    /**
     * Looked up by service name once, in the constructor; it stays null when no such service is
     * registered, and getRequestParams then skips tracking.
     */
    private EventTracker2 antiSpamFilter;
    /**
     * When set, createClientBuilder installs it as the client's DNS lookup; otherwise the base
     * builder's lookup is kept.
     */
    private HostResolver2 dnsResolver;
    private boolean skipCronet;

    public ApiRequest(String uriKey) {
        this(uriKey, null);
    }

    @SuppressLint("ForbidDeprecatedUsageError")
    public ApiRequest(String uriKey, Map<String, ?> params) {
        super(uriKey, params);
        // The tracker is resolved here, once per request; a missing service leaves the field null
        // instead of failing construction.
        antiSpamFilter = ServiceFacade.getTypedServiceByName("antiSpam", EventTracker2.class);
        markPrepared();
    }

    /** Whether this request stays off the Cronet stack. */
    public boolean isSkipCronet() {
        return skipCronet;
    }

    public ApiRequest setSkipCronet(boolean skip) {
        skipCronet = skip;
        return this;
    }

    @Override
    protected int getDefaultFlags() {
        // Bitwise OR keeps every base flag and adds the bit with value 4, e.g. a base value of 1
        // becomes 5.
        return super.getDefaultFlags() | 4;
    }

    @Override
    public Uri parseUrl(String url) {
        String appUrl;
        Uri inputUri = Uri.parse(url);
        AbsDomainConfig domainConfig = NetworkFacade.getInstance().getDomainConfig();
        if (inputUri.isAbsolute()) {
            String scheme = inputUri.getScheme();
            // Only a plain http URL can be upgraded, and only when the request reads from cache or
            // the host is listed as HTTPS-enabled; an https URL is kept as it is.
            boolean useHttpsProtocol = "http".equals(scheme) && (isCacheRead() || HttpsUpgradeInterceptor.isHostHttpsEnabled(inputUri.getHost()));

            List<String> paths = inputUri.getPathSegments();
            // Store and live APIs are recognised from the first two path segments, so a URL with
            // fewer than two segments is neither.
            boolean isPayApi = paths.size() > 1 && ("/" + paths.get(0) + "/" + paths.get(1) + "/").equals("/store/api/");
            boolean isLiveApi = paths.size() > 1 && ("/" + paths.get(0) + "/" + paths.get(1) + "/").equals("/live/api/");

            // Any host whose name ends with the app domain counts, which includes its subdomains.
            boolean appApi = inputUri.getHost() != null && inputUri.getHost().endsWith(domainConfig.getAppDomain());
            // In debug builds, a host that is not the API domain and is none of the three kinds
            // above throws; release builds pass it on unchanged.
            if (AppUtils.isAppDebug() && !domainConfig.getApiDomain().equals(inputUri.getHost()) && !isPayApi && !isLiveApi && !appApi) {
                throw new RuntimeException("host must be " + domainConfig.getApiDomain());
            }
            if (isPayApi) {
                appUrl = url.replaceFirst("/store/api/", "/store/eapi/");
            } else if (isLiveApi) {
                appUrl = url.replaceFirst("/live/api/", "/live/eapi/");
            } else {
                // replaceFirst works on the whole URL string, so only the first /api/ anywhere in
                // it changes; these patterns hold no regex metacharacters.
                appUrl = url.replaceFirst("/api/", "/eapi/");
            }
            if (useHttpsProtocol) {
                // The URL begins with the http scheme here, so the first "http" is the scheme and
                // becomes https.
                appUrl = appUrl.replaceFirst("http", "https");
            }

        } else {
            // Relative paths are judged against the app domain because they carry no host of their
            // own.
            boolean useHttpsProtocol = isCacheRead() || HttpsUpgradeInterceptor.isHostHttpsEnabled(domainConfig.getAppDomain());
            appUrl = domainConfig.buildApiUrl(useHttpsProtocol, true, url);
        }
        return Uri.parse(appUrl);
    }

    /**
     * A null or empty message leaves just the bracketed code, e.g. (501, null) gives "(501)" and
     * (501, "busy") gives "busy(501)".
     */
    private static String appendCode(int code, String msg) {
        String className = TextUtils.isEmpty(msg) ? "" : msg;
        return className + "(" + code + ")";
    }

    public static String formatScode(int scode) {
        return "scode: " + scode;
    }

    /**
     * For example (404, "not found") gives "code: 404, errorMsg: not found", while (404, null)
     * gives "code: 404".
     */
    public static String buildErrorMessage(int errorCode, String errMsg) {
        return "code: " + errorCode + (TextUtils.isEmpty(errMsg) ? "" : ", errorMsg: " + errMsg);
    }

    /**
     * Does nothing when no statistics service is registered.
     */
    private static void logHttpCodeError(Object... params) {
        IStatistic statistic = ServiceFacade.getService(IStatistic.class);
        if (statistic != null) {
            statistic.logDevBI("http_code_error", params);
        }
    }

    @SuppressLint("MagicNumberError")
    protected void handleResponseError(int responseCode, String errmsg) {
        if (responseCode != HttpURLConnection.HTTP_OK) {
            logHttpCodeError("url", uri.toString(), "code", responseCode, "message", errmsg);
        }

        // 上报未登录异常日志
        if (responseCode == HttpURLConnection.HTTP_MULT_CHOICE || //  300,
                responseCode == HttpURLConnection.HTTP_MOVED_PERM || //  301,
                responseCode == HttpURLConnection.HTTP_MOVED_TEMP || // 302
                responseCode == HttpURLConnection.HTTP_SEE_OTHER || // 303
                responseCode == HttpURLConnection.HTTP_NOT_MODIFIED || // 304
                responseCode == 308) {

            // A missing session service or cookie store leaves the user id or cookie empty rather
            // than failing the error handling.
            ISession session = ServiceFacade.getService(ISession.class);
            String userId = session != null ? session.getStrUserId() : "";
            String localCookie = "";
            String errorStep = "userStateError";
            String api = uri.toString();
            if (NetworkFacade.getInstance() != null && NetworkFacade.getInstance().getCookieStore() != null) {
                localCookie = NetworkFacade.getInstance().getCookieStore().getLoginCookie();
            }
            // 不把登录cookie原文写入日志
            String maskedCookie = TextUtils.isEmpty(localCookie) ? localCookie : "***";
            final String logTag = "NMPhoneLoginResultCookie";
            // errmsg follows the code with no separator, e.g. 301 with "moved" logs "response:
            // 301moved".
            final String msg = "step: " + errorStep + ", mUriKey: " + api + ", response: " + responseCode + errmsg + ", userId: " + userId + ", localCookieAfter: " + maskedCookie;
            AppLogger.log(logTag, msg);
        }

        throwForCode(responseCode, errmsg, uri.getPath());
    }

    public static void throwErrorCode(int responseCode, String errmsg) {
        // Same mapping with a null path, so the cached-API check in throwForCode receives null.
        throwForCode(responseCode, errmsg, null);
    }

    /**
     * Fixed codes are checked in order and the first match throws. Unlisted codes that belong to a
     * cached API, are special codes or have a registered dispatcher handler become
     * NetworkException2 type 14 carrying the code. Any other non-200 code becomes a
     * ServerMessageException when a message exists, otherwise NetworkException2 type 1. Only 200
     * returns without throwing.
     */
    public static void throwForCode(int responseCode, String errmsg, String path) {
        // The 300-304 range and 308 both become UserStateException, but with types 2 and 4
        // respectively.
        if (responseCode == 300 || responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 304) {
            UserStateException exception = new UserStateException(2, buildErrorMessage(responseCode, errmsg));
            exception.setPath(path);
            throw exception;
        }
        if (responseCode == 308) {
            UserStateException exception = new UserStateException(4, buildErrorMessage(responseCode, errmsg));
            exception.setPath(path);
            throw exception;
        }
        // These five codes throw with the bare message, without the "code:" prefix.
        if (responseCode == 405 || responseCode == 406 || responseCode == 408 || responseCode == 415 || responseCode == 416) {
            throw new UnsupportedRequestException(errmsg);
        }
        if (responseCode == 407) {
            throw new NetworkException2(4, buildErrorMessage(responseCode, errmsg));
        }
        if (responseCode == 404) {
            throw new NetworkException2(3, buildErrorMessage(responseCode, errmsg));
        }
        if (responseCode == 400) {
            throw new ServerMessageException(errmsg);
        }
        if (responseCode == 315) {
            throw new NetworkException2(5, buildErrorMessage(responseCode, errmsg));
        }
        if (responseCode == 250) {
            throw new NetworkException2(11, buildErrorMessage(responseCode, errmsg));
        }
        if (responseCode == 10444 || responseCode == 500 || responseCode == 15999) {
            throw new NetworkException2(14, buildErrorMessage(responseCode, errmsg));
        }
        // Unlike the earlier branches, this exception also records the numeric code through
        // setErrorCode.
        if (CacheHelper.isApiCached(path) || isSpecialErrorCode(responseCode)
                || com.netease.cloudmusic.network.code.CodeDispatcher.INSTANCE.hasHandler(responseCode)) {
            ErrorCodeException exception = new NetworkException2(14, buildErrorMessage(responseCode, errmsg));
            exception.setErrorCode(responseCode);
            throw exception;
        }
        // Example: 501 with "busy" throws ServerMessageException("busy(501)"); 501 with a null
        // message throws NetworkException2 type 1 with "code: 501".
        if (responseCode != 200) {
            if (errmsg != null) {
                throw new ServerMessageException(appendCode(responseCode, errmsg));
            }
            throw new NetworkException2(1, buildErrorMessage(responseCode, errmsg));
        }
    }

    /**
     * True for the seven listed negative codes and for every code from -449 through -442
     * inclusive, e.g. -445 matches and -450 does not.
     */
    private static boolean isSpecialErrorCode(int code) {
        if (code == -601 || code == -472 || code == -470 || code == -457 || code == -455 || code == -461 || code == -460) {
            return true;
        }
        return code >= -449 && code <= -442;
    }

    /**
     * A null object or a missing "message" field gives null, which throwForCode treats as having
     * no message.
     */
    protected String getErrorMessage(JSONObject object) {
        return object != null ? object.optString("message", null) : null;
    }

    protected String serializeData(String path, String data) {
        return NeteaseMusicUtils.serialdata(path, data);
    }

    @Override
    protected OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = super.createClientBuilder();
        if (dnsResolver != null) {
            builder.dns(dnsResolver);
        }
        builder.interceptors().add(0, HeaderInterceptor.INSTANCE);
        builder.interceptors().add(0, new CacheFallbackInterceptor());
        if (!(this instanceof EapiRequest)) {
            builder.interceptors().add(0, new CommonParamsInterceptor());
        }
        AppInfoProvider appInfoProvider = NetworkFacade.getInstance().getConfig().getExtraConfig();
        if (appInfoProvider != null) {
            builder.interceptors().add(0, new NetworkThrottleInterceptor(appInfoProvider));
            builder.interceptors().add(0, new NetworkThrottleInterceptor2(appInfoProvider));
        }
        return builder;
    }

    @Override
    protected RequestParams getRequestParams() {
        // Without a URI, the headers object itself is returned and nothing is tracked.
        if (uri == null) {
            return headers;
        }
        RequestParams requestParams = RequestParams.copy(headers);
        Map<String, Object> map = requestParams.getParams();
        // cache_key is taken out of the returned params and appended to the URI as a query
        // parameter; the tracker then sees the updated URI and the remaining params.
        Object cacheKey = map.remove("cache_key");
        if (cacheKey != null) {
            uri = uri.buildUpon().appendQueryParameter("cache_key", cacheKey.toString()).build();
        }
        if (antiSpamFilter != null) {
            antiSpamFilter.trackEvent(uri.toString(), map);
        }
        return requestParams;
    }

    @Deprecated
    @Override
    public String executeString() {
        try {
            String res = super.executeString();
            if (res == null) {
                throw new NetworkException2(1, "server result empty");
            } else {
                com.netease.cloudmusic.network.code.CodeDispatcher.INSTANCE.dispatchText(res, isCacheFirst() ? headers : null);
                return res;
            }
        } catch (IOException e) {
            throw new NetworkException2(2, e);
        } catch (HttpException e) {
            handleException(e);
        }
        return null;
    }

    public String getRequestType() {
        return "e_r";
    }

    /**
     * Whether the params go out encrypted when the request does not say so itself: the global
     * setting.
     */
    public boolean needEncrypt() {
        return PlayUrlConst.isEncrypt();
    }

    /**
     * Encrypted calls are not answered from the cache.
     */
    public void setEncrypt(boolean encrypt) {
        setCacheIgnore(encrypt);
    }

    /**
     * Accepts the given body codes as well as 200, e.g. requestAllowing(p, 404) parses a body
     * whose code is 404 instead of throwing.
     */
    public <T> T requestAllowing(JsonParser<T> parser, int... statusCode) {
        return requestData(parser, false, statusCode);
    }

    /**
     * Always throws: ResponseException maps to NetworkException2 type 1, ConfigException to type
     * 14, and NamedError or any other HttpException to ErrorCodeException.
     */
    protected void handleException(HttpException e) {
        if (e instanceof ResponseException) {
            throw new NetworkException2(1, e);
        } else if (e instanceof NamedError) {
            throw new ErrorCodeException(e);
        } else if (e instanceof ConfigException) {
            throw new NetworkException2(14, e);
        }
        throw new ErrorCodeException(e);
    }

    /**
     * A null parser yields null, so a request can be run for its error checks alone.
     */
    private <T> T convertResult(JSONObject object, JsonParser<T> parser) throws JSONException {
        return parser != null ? parser.parse(object) : null;
    }

    /**
     * internal selects executeJsonWithTraceId over executeJson; statusCode lists body codes to
     * accept as if they were 200.
     */
    public <T> T requestData(JsonParser<T> parser, boolean internal, int... statusCode) {
        try {
            // Before the network call, an owning BaseRequest with a cache callback receives the
            // cached result, looked up by request when cache-first and by URI otherwise. A cached
            // value that fails to parse is deleted, so it is not offered again.
            if (this.owner instanceof BaseRequest && parser != null) {
                PreCacheCallback callback = ((BaseRequest) this.owner).cacheConfig;
                if (callback != null) {
                    String json = isCacheFirst() ? CacheHelper.getCachedJson(this, headers) : CacheHelper.getCachedValue(uri, headers);
                    if (StringUtils.isNotBlank(json)) {
                        try {
                            callback.onResult(parser.parse(new JSONObject(json)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (isCacheFirst()) {
                                CacheHelper.removeCacheByRequest(this, headers);
                            } else {
                                CacheHelper.removeCacheFor(uri, headers);
                            }
                        }
                    }
                }
            }
            JSONObject result = internal ? super.executeJsonWithTraceId() : super.executeJson();
            if (result == null) {
                throw new NetworkException2(1, "empty data");
            }
            // optInt returns 0 when code is missing, and 0 is then handled as an error code.
            int code = result.optInt("code");
            if (AppUtils.isAppDebug() && isCacheFirst()) {
                logBatchResponses(result);
            }
            if (code != 200) {
                // Allowed codes skip both the dispatcher and the error mapping.
                for (int allowedCode : statusCode) {
                    if (code == allowedCode) {
                        return convertResult(result, parser);
                    }
                }
                // The dispatcher sees the code before handleResponseError throws for it.
                com.netease.cloudmusic.network.code.CodeDispatcher.INSTANCE.dispatchJson(code, result, isCacheFirst() ? headers : null);
                handleResponseError(code, getErrorMessage(result));
            }
            return convertResult(result, parser);
        } catch (JSONException e) {
            throw new NetworkException2(1, e);
        } catch (IOException e) {
            throw new NetworkException2(2, e);
        } catch (HttpException e) {
            handleException(e);
        }
        return null;
    }

    /**
     * Runs in debug builds only and logs the code of each sub-result. Every param key must name a
     * sub-object of the result; non-200 codes are logged as warnings, and a missing code shows as
     * -1.
     */
    protected void logBatchResponses(JSONObject result) {
        if (!AppUtils.isAppDebug()) {
            return;
        }
        try {
            if (headers == null) {
                return;
            }
            Map<String, Object> map = headers.getParams();
            final String TAG = "BatchRequest";
            Logger4.logDebug(TAG, "------------------- begin ------------------>");
            for (String api : map.keySet()) {
                // A missing sub-object throws JSONException, which the catch below swallows,
                // ending the log without the end marker.
                int subCode = result.getJSONObject(api).optInt("code", -1);
                if (subCode != HttpURLConnection.HTTP_OK) {
                    Logger4.logWarning(TAG, "api: " + api + ", code:" + subCode);
                } else {
                    Logger4.logDebug(TAG, "api: " + api + ", code:" + subCode);
                }
            }
            Logger4.logDebug(TAG, "<------------------- end ------------------");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
