package com.sankuai.waimai.router.common;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sankuai.waimai.router.core.UriHandler;
import com.sankuai.waimai.router.core.UriRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.ProgressCallback;
import unnamed.RequestHandler;
import unnamed.Router;
import unnamed.RouterFactory;
import unnamed.UriRouteHandler;

/**
 * In-app pages addressed as wm_router://page/path. The pages are registered by the RequestHandler
 * initializers, loaded on the first request; a page Uri that no row takes ends with 404.
 */
public class PageAnnotationHandler extends UriHandler {

    public static final String SCHEME = "wm_router";
    public static final String HOST = "page";

    /**
     * Keys always begin with "/", which matches the form that Uri.getPath returns.
     */
    private final Map<String, UriHandler> mPages = new HashMap<>();
    private boolean mInitDone;

    /**
     * The flag is set before navigate runs. If a loader calls back into find on the same thread,
     * the monitor is reentrant, so without the early flag the loading would start again.
     */
    private synchronized void lazyInit() {
        if (!mInitDone) {
            mInitDone = true;
            Router.navigate(this, RequestHandler.class);
        }
    }

    @SafeVarargs
    public final synchronized void register(String path, Object handler, int interceptorType,
                                            Class<? extends UriRouteHandler>... interceptors) {
        // A handler that RouterFactory cannot turn into a UriHandler gives null, and that path is
        // then skipped.
        UriHandler uriHandler = RouterFactory.createRouter(handler, interceptorType, null, interceptors);
        if (uriHandler != null && path != null) {
            // "user/home" is stored as "/user/home". Registering the same path again replaces the
            // earlier handler.
            mPages.put(path.startsWith("/") ? path : "/" + path, uriHandler);
        }
    }

    @Nullable
    private synchronized UriHandler find(@NonNull Uri uri) {
        lazyInit();
        return mPages.get(uri.getPath());
    }

    @Override
    protected boolean shouldHandle(@NonNull UriRequest request) {
        Uri uri = request.getUri();
        // Only the scheme and host are checked here. A page Uri with an unknown path is still
        // taken and ends with 404 instead of passing to the next handler.
        return SCHEME.equals(uri.getScheme()) && HOST.equals(uri.getHost());
    }

    @Override
    protected void handleInternal(@NonNull UriRequest request, @NonNull ProgressCallback callback) {
        UriHandler handler = find(request.getUri());
        if (handler != null) {
            handler.handle(request, callback);
        } else {
            // No page matched the path, so the request ends with code 404.
            callback.onProgress(404);
        }
    }

    @Override
    public String toString() {
        return "PageAnnotationHandler";
    }
}
