package com.sankuai.waimai.router.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProgressCallback;
import unnamed.SingletonPool;
import unnamed.UriRouteHandler;

/**
 * A node of the routing tree. A request it should handle first passes its interceptors in order,
 * then reaches handleInternal; one it should not handle goes on to the next node. On the
 * callback, onComplete() means "go on" and onProgress(code) ends the request with that code.
 */
public abstract class UriHandler {

    protected final List<UriRouteHandler> mInterceptors = new ArrayList<>();

    public UriHandler addInterceptor(@NonNull UriRouteHandler interceptor) {
        mInterceptors.add(interceptor);
        return this;
    }

    /**
     * The interceptor class is made once and shared, like handler classes.
     */
    public UriHandler addInterceptor(@NonNull Class<? extends UriRouteHandler> interceptorClass) {
        try {
            UriRouteHandler interceptor = SingletonPool.getInstance(interceptorClass, null);
            if (interceptor != null) {
                addInterceptor(interceptor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @SafeVarargs
    public final UriHandler addInterceptors(Class<? extends UriRouteHandler>... interceptorClasses) {
        if (interceptorClasses != null) {
            for (Class<? extends UriRouteHandler> interceptorClass : interceptorClasses) {
                if (interceptorClass != null) {
                    addInterceptor(interceptorClass);
                }
            }
        }
        return this;
    }

    public void handle(@NonNull final UriRequest request, @NonNull final ProgressCallback callback) {
        if (shouldHandle(request)) {
            intercept(0, request, callback);
        } else {
            callback.onComplete();
        }
    }

    private void intercept(final int index, @NonNull final UriRequest request, @NonNull final ProgressCallback callback) {
        if (index >= mInterceptors.size()) {
            handleInternal(request, callback);
            return;
        }
        mInterceptors.get(index).handle(request, new ProgressCallback() {
            @Override
            public void onProgress(int resultCode) {
                callback.onProgress(resultCode);
            }

            @Override
            public void onComplete() {
                intercept(index + 1, request, callback);
            }
        });
    }

    protected abstract boolean shouldHandle(@NonNull UriRequest request);

    protected abstract void handleInternal(@NonNull UriRequest request, @NonNull ProgressCallback callback);
}
