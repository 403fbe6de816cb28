package com.sankuai.waimai.router.common;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sankuai.waimai.router.core.UriHandler;
import com.sankuai.waimai.router.core.UriRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.ProgressCallback;
import unnamed.Router;
import unnamed.RouterFactory;
import unnamed.UriRequestInterceptor;
import unnamed.UriRouteHandler;
import unnamed.UrlUtils2;

/**
 * The route table: scheme://host plus an exact path leads to one handler. The tables of the
 * generated UriAnnotationInit classes are loaded on the first request. A row without scheme or
 * host takes the defaults given here.
 */
public class UriAnnotationHandler extends UriHandler {

    private final String mDefaultScheme;
    private final String mDefaultHost;
    private final Map<String, Map<String, UriHandler>> mOrigins = new HashMap<>();
    private boolean mInitDone;

    public UriAnnotationHandler(@Nullable String defaultScheme, @Nullable String defaultHost) {
        mDefaultScheme = UrlUtils2.nullToEmpty(defaultScheme);
        mDefaultHost = UrlUtils2.nullToEmpty(defaultHost);
    }

    private synchronized void lazyInit() {
        if (!mInitDone) {
            mInitDone = true;
            Router.navigate(this, UriRequestInterceptor.class);
        }
    }

    /**
     * Registers a handler given as an instance, a handler class, an activity class or an activity
     * class name; interceptorType 1 to 3 asks that the request come from at least that source.
     */
    @SafeVarargs
    public final void register(String scheme, String host, String path, Object handler, int interceptorType,
                               Class<? extends UriRouteHandler>... interceptors) {
        add(scheme, host, path, RouterFactory.createRouter(handler, interceptorType, null, interceptors));
    }

    /**
     * Registers an activity by class name; the type map says which query values become which
     * kind of extra.
     */
    @SafeVarargs
    public final void register(String scheme, String host, String path, String activityClassName, int interceptorType,
                               Map<String, Integer> paramTypes, Class<? extends UriRouteHandler>... interceptors) {
        add(scheme, host, path, RouterFactory.createRouter(activityClassName, interceptorType, paramTypes, interceptors));
    }

    private synchronized void add(String scheme, String host, String path, @Nullable UriHandler handler) {
        if (handler == null) {
            return;
        }
        String origin = UrlUtils2.buildOrigin(TextUtils.isEmpty(scheme) ? mDefaultScheme : scheme,
                TextUtils.isEmpty(host) ? mDefaultHost : host);
        Map<String, UriHandler> paths = mOrigins.get(origin);
        if (paths == null) {
            paths = new HashMap<>();
            mOrigins.put(origin, paths);
        }
        paths.put(normalizePath(path), handler);
    }

    @NonNull
    private static String normalizePath(@Nullable String path) {
        if (TextUtils.isEmpty(path)) {
            return "/";
        }
        return path.startsWith("/") ? path : "/" + path;
    }

    @Nullable
    private synchronized UriHandler find(@Nullable Uri uri) {
        if (uri == null || !uri.isHierarchical()) {
            return null;
        }
        lazyInit();
        Map<String, UriHandler> paths = mOrigins.get(UrlUtils2.originOf(uri));
        return paths == null ? null : paths.get(normalizePath(uri.getPath()));
    }

    /**
     * Whether a row of the table takes this Uri.
     */
    public boolean canHandle(String uriString) {
        return !TextUtils.isEmpty(uriString) && find(Uri.parse(uriString)) != null;
    }

    @Override
    protected boolean shouldHandle(@NonNull UriRequest request) {
        return find(request.getUri()) != null;
    }

    @Override
    protected void handleInternal(@NonNull UriRequest request, @NonNull ProgressCallback callback) {
        UriHandler handler = find(request.getUri());
        if (handler != null) {
            handler.handle(request, callback);
        } else {
            callback.onComplete();
        }
    }

    @Override
    public String toString() {
        return "UriAnnotationHandler";
    }
}
