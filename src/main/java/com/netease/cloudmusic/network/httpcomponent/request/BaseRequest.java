/*
 * Base for a fluent request builder over OkHttp that holds the URL, headers, params, cache and
 * connection flags, timeouts and extra interceptors, and turns them into an okhttp3 Call.
 * prepareCall runs the subclass hooks buildRequestBody, wrapBody and buildRequest, then hands the
 * result to newCall2. newCall2 uses the shared client from NetworkFacade unless the request was
 * marked prepared, in which case createClientBuilder derives a per-request client. Setters that
 * change the client (timeouts, interceptors, non-default extra flags) mark the request prepared.
 * execute3 and its JSON and string variants run the call synchronously, setCallback enqueues it,
 * and cancel stops the OkHttp call or the Cronet request.
 */
package com.netease.cloudmusic.network.httpcomponent.request;

import android.net.Uri;
import android.text.TextUtils;

import com.netease.cloudmusic.network.AbsNetworkConfig;
import com.netease.cloudmusic.network.call.RequestCall;
import com.netease.cloudmusic.network.convert.JsonObjectConverter;
import com.netease.cloudmusic.network.convert.StringConverter;
import com.netease.cloudmusic.network.cronet.CronetInterceptor;

import java.io.IOException;
import java.net.Proxy;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.chromium.net.UrlRequest;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.CharsetUtils;
import unnamed.ConfigException;
import unnamed.EmptyResultCallback;
import unnamed.HttpCallback;
import unnamed.HttpException;
import unnamed.HttpHeaders2;
import unnamed.HttpResponse;
import unnamed.NetworkFacade;
import unnamed.PreCacheCallback;
import unnamed.RequestParams;
import unnamed.ResponseConverter;
import unnamed.ThrottleTag;

/**
 * R is the concrete subclass; setters return this cast to R so chained calls keep the subclass
 * type.
 */
public abstract class BaseRequest<R extends BaseRequest> implements ThrottleTag<R> {

    private static final int DEFAULT_TIMEOUT = 10000;

    /**
     * Cache bits: 1 read, 2 write, 4 cache first, 16 ignore, 32 only; the default 2 enables cache
     * writes only.
     */
    private int flags;
    /**
     * Connection bits: 1 cookies, 2 follow redirects, 4 no proxy; the default 2 follows redirects
     * with cookies off and the proxy allowed.
     */
    private int extraFlags;

    protected RequestParams headers;
    protected HttpHeaders2 params;
    protected Uri uri;
    protected String mMethod;
    protected int readTimeoutMs;
    protected int writeTimeoutMs;
    protected int connectTimeoutMs;
    public PreCacheCallback cacheConfig;
    /**
     * True once something needs a per-request client; newCall2 then builds one through
     * createClientBuilder instead of using the shared client.
     */
    protected boolean prepared;
    /**
     * Set by markCacheFetched; execute3 then discards the network response and throws.
     */
    protected boolean cacheFetched;

    protected ResponseConverter converter;
    protected HttpCallback callback;
    protected Request request;

    private boolean cancelled;
    private boolean customConfigEnabled;
    private String tag;
    private UrlRequest cronetRequest;

    private int attempt;
    private boolean executed;

    private SocketFactory socketFactory;
    private Call call;

    /**
     * Insertion-ordered, so createClientBuilder adds the interceptors in the order they were
     * added, and a duplicate instance is kept once.
     */
    private LinkedHashSet<Interceptor> interceptors;
    /**
     * Classes to strip from the built client, matched by exact class, so subclasses of a listed
     * class stay.
     */
    private LinkedHashSet<Class<Interceptor>> removedInterceptors;

    /**
     * NoStoreRequest passes this as the OkHttp request tag.
     */
    protected final Object owner;

    public BaseRequest(String url) {
        this(url, null);
    }

    public BaseRequest(String url, Map<String, ?> headers) {
        flags = getDefaultFlags();
        extraFlags = getDefaultExtraFlags();

        this.headers = new RequestParams();
        this.params = new HttpHeaders2();

        uri = Uri.EMPTY;

        prepared = false;
        cacheFetched = false;
        attempt = 0;
        executed = false;

        parseUrl(url);

        // When a facade and config exist, common headers are copied into params and common params
        // merged into headers, following the field types; the caller's map is added to headers
        // only after these.
        if(NetworkFacade.getInstance() != null) {
            AbsNetworkConfig config = NetworkFacade.getInstance().getConfig();
            if(config != null && config.getCommonHeaders()  != null) {
                this.params.putAllHeaders(config.getCommonHeaders());
            }
            if(config != null && config.getCommonParams() != null) {
                this.headers.merge(config.getCommonParams());
            }
        }

        addHeaders(headers);

        owner = this;
    }

    protected int getDefaultFlags() {
        return 2;
    }

    protected int getDefaultExtraFlags() {
        return 2;
    }

    private boolean hasFlag(int originFlags, int targetFlag) {
        return (originFlags & targetFlag) != 0;
    }

    /**
     * Sets or clears bits, e.g. flags 2 with setCacheFirst(true) becomes 6, then
     * setCacheWrite(false) gives 4.
     */
    private void updateFlags(int targetFlag, boolean add) {
        if (add) {
            this.flags = flags | targetFlag;
        } else {
            this.flags = flags & (~targetFlag);
        }
    }

    private void updateExtraFlags(int targetFlag, boolean add) {
        if (add) {
            this.extraFlags = extraFlags | targetFlag;
        } else {
            this.extraFlags = extraFlags & (~targetFlag);
        }

        // Any value other than the default needs a per-request client, so prepared is set, and
        // restoring the default later does not clear it; e.g. setCookieEnabled(true) turns 2 into
        // 3 and marks the request prepared.
        if (extraFlags != getDefaultExtraFlags()) {
            markPrepared();
        }
    }

    public void setCustomConfigEnabled(boolean enabled) {
        customConfigEnabled = enabled;
    }

    public boolean isCustomConfigEnabled() {
        return customConfigEnabled;
    }

    /**
     * Whether a URL given without a scheme gets https; subclasses decide.
     */
    public boolean useHttps() {
        return false;
    }

    public RequestParams getHeaders() {
        return headers;
    }

    public final String getUrlString() {
        return uri.toString();
    }

    public int getAttempt() {
        return attempt;
    }

    public int getReadTimeoutOrDefault() {
        // 0 means unset and reports 10000 ms; the client itself is not changed, since
        // createClientBuilder applies only positive timeouts.
        return readTimeoutMs == 0 ? DEFAULT_TIMEOUT : readTimeoutMs;
    }

    public boolean isRetryable() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Deprecated
    public R addHeader(String key, String value) {
        this.headers.put(key, value);
        return (R) this;
    }

    public R addParam(String key, String value) {
        this.params.addHeader(key, value);
        return (R) this;
    }


    @SuppressWarnings("unchecked")
    public R addHeaders(Map<String, ?> headers) {
        this.headers.addAll(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addParams(HttpHeaders2 params){
        this.params.putAllHeaders(params);
        return (R) this;
    }

    public boolean hasCacheConfig() {
        return cacheConfig != null;
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    public int nextAttempt() {
        // Post-increment: returns the attempt number before counting it, so the first call returns
        // 0 and leaves attempt at 1.
        return attempt++;
    }

    public boolean isCacheRead() {
        return hasFlag(flags, 1);
    }

    public boolean isCacheWrite() {
        return hasFlag(flags, 2);
    }

    @SuppressWarnings("unchecked")
    public R setCacheWrite(boolean set) {
        updateFlags(2, set);
        return (R) this;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isCacheFirst() {
        return hasFlag(flags, 4);
    }

    @SuppressWarnings("unchecked")
    public R setCacheFirst(boolean set) {
        updateFlags(4, set);
        return (R) this;
    }

    public boolean isCacheIgnore() {
        return hasFlag(flags, 16);
    }

    public boolean isCacheOnly() {
        return hasFlag(flags, 32);
    }

    @SuppressWarnings("unchecked")
    public R setCacheIgnore(boolean set) {
        updateFlags(16, set);
        return (R) this;
    }

    public boolean isFollowRedirects() {
        return hasFlag(extraFlags, 2);
    }

    @SuppressWarnings("unchecked")
    public R setFollowRedirects(boolean set) {
        updateExtraFlags(2, set);
        return (R) this;
    }

    public boolean isCookieEnabled() {
        return hasFlag(extraFlags, 1);
    }

    @SuppressWarnings("unchecked")
    public R setCookieEnabled(boolean set) {
        updateExtraFlags(1, set);
        return (R) this;
    }

    public boolean isExecuted() {
        return executed;
    }

    public boolean isPrepared() {
        return prepared;
    }

    @SuppressWarnings("unchecked")
    public R markCacheFetched() {
        this.cacheFetched = true;
        return (R) this;
    }

    public boolean isProxyDisabled() {
        return hasFlag(extraFlags, 4);
    }

    @SuppressWarnings("unchecked")
    public R markPrepared() {
        this.prepared = true;
        return (R) this;
    }


    public Object getOwner() {
        return owner;
    }

    public ResponseConverter getConverter() {
        return converter;
    }

    public abstract Request buildRequest(RequestBody body);


    public abstract RequestBody buildRequestBody();

    protected HttpResponse parseResponse(Response response) {
        return HttpResponse.wrap(response, this);
    }

    public RequestBody wrapBody(RequestBody body) {
        // Hook applied in prepareCall between building the body and building the request; the base
        // returns the body unchanged.
        return body;
    }



    public final Call prepareCall() {
        // The body is built and wrapped before buildRequest, and both the request and the call are
        // stored so getCall and cancel can reach this call.
        this.call = newCall2(this.request = buildRequest(wrapBody(buildRequestBody())));
        return this.call;
    }

    public Call getCall() {
        return call;
    }

    public HttpHeaders2 getParams() {
        return this.params;
    }

    /**
     * Override to support request-level timeout configuration.
     */
    @SuppressWarnings("unchecked")
    public R setTimeout(int timeoutMs) {
        // One value for all three timeouts; 0 or less leaves the client's own timeouts, since
        // createClientBuilder skips non-positive values.
        this.connectTimeoutMs = timeoutMs;
        this.writeTimeoutMs = timeoutMs;
        this.readTimeoutMs = timeoutMs;

        markPrepared();
        return (R) this;
    }

    public boolean hasInterceptors() {
        return interceptors != null && interceptors.size() > 0;
    }

    @SuppressWarnings("unchecked")
    public R addInterceptor(Interceptor interceptor) {
        if (this.interceptors == null) {
            this.interceptors = new LinkedHashSet<>(2);
        }
        this.interceptors.add(interceptor);
        markPrepared();
        return (R) this;
    }

    public boolean hasRemovedInterceptors() {
        return removedInterceptors != null && removedInterceptors.size() > 0;
    }

    public void cancel() {
        // Both transports are cancelled because the request may run over OkHttp or a Cronet
        // UrlRequest, and either may be null.
        cancelled = true;
        Call call = getCall();
        if (call != null) {
            call.cancel();
        }
        if (cronetRequest != null) {
            cronetRequest.cancel();
        }
    }

    public final Request.Builder newRequestBuilder() {
        return CharsetUtils.createBuilder(params);
    }

    public CookieJar getCookieJar() {
        return CookieJar.NO_COOKIES;
    }

    /**
     * Override to build up custom http request.
     */
    protected OkHttpClient.Builder createClientBuilder() {
        // Starts from the shared client's builder, so its settings and interceptors carry over and
        // only the values set below differ.
        OkHttpClient.Builder builder = NetworkFacade.getInstance().getHttpClient().newBuilder();
        if (readTimeoutMs > 0) {
            builder.readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS);
        }
        if (writeTimeoutMs > 0) {
            builder.writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS);
        }
        if (connectTimeoutMs > 0) {
            builder.connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS);
        }
        if (hasInterceptors()) {
            for (Interceptor interceptor : interceptors) {
                // Each added interceptor goes just before a trailing CronetInterceptor (matched by
                // simple class name), so it runs before that one; e.g. [A, Cronet] plus X then Y
                // becomes [A, X, Y, Cronet], and without a trailing Cronet interceptor it is
                // appended.
                int currentSize = builder.interceptors().size();
                if (currentSize > 0) {
                    Interceptor lastInterceptor = builder.interceptors().get(currentSize - 1);
                    if (TextUtils.equals(lastInterceptor.getClass().getSimpleName(), CronetInterceptor.class.getSimpleName())) {
                        // add this interceptor in front of CronetInterceptor
                        builder.interceptors().add(currentSize - 1, interceptor);
                    } else {
                        // add interceptors by default
                        builder.interceptors().add(currentSize, interceptor);
                    }
                } else {
                    builder.interceptors().add(currentSize, interceptor);
                }
            }
        }
        if (socketFactory != null) {
            builder.socketFactory(socketFactory);
        }
        // Runs after the additions, so it strips inherited interceptors as well as ones this
        // request added.
        if (hasRemovedInterceptors()) {
            Iterator<Interceptor> iterator = builder.interceptors().iterator();
            while (iterator.hasNext()) {
                Interceptor interceptor = iterator.next();
                if (removedInterceptors.contains(interceptor.getClass())) {
                    iterator.remove();
                }
            }
        }
        if (isProxyDisabled()) {
            builder.proxy(Proxy.NO_PROXY);
        }
        // Cookies are used only when bit 1 is set; the base jar is NO_COOKIES, so a subclass must
        // override getCookieJar to keep any.
        if (isCookieEnabled()) {
            builder.cookieJar(getCookieJar());
        }
        // Only disabling is applied; when the flag is set, the shared client's redirect setting is
        // kept.
        if (!isFollowRedirects()) {
            builder.followRedirects(false);
        }
        return builder;
    }

    public Call newCall2(Request req) {
        this.request = req;
        // Unprepared requests reuse the shared client directly, and a client is built per request
        // only when prepared.
        if (!isPrepared()) {
            return NetworkFacade.getInstance().getHttpClient().newCall(req);
        } else {
            OkHttpClient client = createClientBuilder().build();
            return client.newCall(req);
        }
    }

    public Uri parseUrl(String url) {
        return uri = Uri.parse(url);
    }

    @SuppressWarnings("unchecked")
    public R setConverter(ResponseConverter converter) {
        this.converter = converter;
        return (R) this;
    }

    public void setCallback(HttpCallback callback) {
        // A null callback is stored as an EmptyResultCallback, and a RequestCall is enqueued at
        // once, so calling this starts the request.
        this.callback = callback == null ? new EmptyResultCallback<>() : callback;
        new RequestCall<>(this).enqueue(callback);
    }

    public void setCronetRequest(UrlRequest request) {
        cronetRequest = request;
    }

    public HttpResponse execute3() throws IOException, HttpException {
        try {
            Response response = prepareCall().execute();
            // When a cached result was already delivered, the network response is closed and a
            // ConfigException is thrown so callers skip it.
            if (cacheFetched) {
                response.close();
                throw new ConfigException("Cache is fetched in advance, ignore the cache response");
            }
            return parseResponse(response);
        } catch (IOException e) {
            // Unwraps an HttpException carried as the cause of an IOException so callers get it
            // directly.
            if (e.getCause() instanceof HttpException) {
                throw (HttpException) e.getCause();
            } else {
                throw e;
            }
        }
    }

    public JSONObject executeJson() throws IOException, HttpException {
        // Replaces any converter set earlier so convert returns a JSONObject.
        converter = JsonObjectConverter.getInstance();
        HttpResponse response = execute3();
        return (JSONObject) response.convert();
    }
    
    public JSONObject executeJsonWithTraceId() throws IOException, HttpException {
        converter = JsonObjectConverter.getInstance();
        HttpResponse response = execute3();
        String traceId = response.getTraceId();
        JSONObject jsonObject = (JSONObject) response.convert();
        // The trace id is added only when it is present and the body has no non-null
        // xHeaderTraceId; isNull is true for a missing key or a JSON null. A JSONException is
        // printed and the object is returned without the id.
        if (!TextUtils.isEmpty(traceId) && jsonObject != null && jsonObject.isNull("xHeaderTraceId")) {
            try {
                jsonObject.put("xHeaderTraceId", traceId);
                AppLogger.log("xHeaderTraceId", traceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public String executeString() throws IOException, HttpException {
        // Forces the string converter, replacing any set earlier.
        converter = StringConverter.getInstance();
        HttpResponse response = execute3();
        return (String) response.convert();
    }
}
