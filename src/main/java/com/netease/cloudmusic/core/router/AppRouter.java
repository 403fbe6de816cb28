/*
 * Root router with three child handlers: an annotation-based page handler, an annotation-based URI
 * handler built from an optional scheme and host, and a fallback handler. Each is registered
 * through addChildHandler with its own number, and subclasses can replace the first two through
 * the protected factory methods.
 */
package com.netease.cloudmusic.core.router;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.sankuai.waimai.router.common.PageAnnotationHandler;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

import unnamed.FallbackHandler;
import unnamed.RootRouteHandler;

@RestrictTo(RestrictTo.Scope.LIBRARY)
class AppRouter extends RootRouteHandler {

    private final PageAnnotationHandler primaryHandler;

    private final UriAnnotationHandler secondaryHandler;

    public AppRouter(Context appContext) {
        this(appContext, null, null);
    }

    public AppRouter(Context appContext, @Nullable String rootUriScheme, @Nullable String rootUriHost) {
        super(appContext);
        // The factory methods run inside the constructor, before a subclass's own fields are set,
        // so an override must not read its own instance state.
        this.primaryHandler = createPrimaryHandler();
        this.secondaryHandler = createSecondaryHandler(rootUriScheme, rootUriHost);
        addChildHandler(this.primaryHandler, 300);
        addChildHandler(this.secondaryHandler, 200);
        addChildHandler(new FallbackHandler(), -100);
    }

    @Override
    public boolean canHandle(String uriString) {
        // Only the URI handler decides here; the page handler and the fallback handler are not
        // consulted.
        return secondaryHandler.canHandle(uriString);
    }

    @NonNull
    protected PageAnnotationHandler createPrimaryHandler() {
        return new PageAnnotationHandler();
    }

    @NonNull
    protected UriAnnotationHandler createSecondaryHandler(@Nullable String rootUriScheme, @Nullable String rootUriHost) {
        return new UriAnnotationHandler(rootUriScheme, rootUriHost);
    }
}
