/*
 * Sets up routing. init builds the root AppRouter, hands it to RouterManager and registers an
 * IRouter facade in ServiceFacade; the other methods add interceptors and check URIs through
 * RouterManager.
 */
package com.netease.cloudmusic.core.router;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.utils.AppUtils;

import unnamed.DebugFlags;
import unnamed.DebugLogger;
import unnamed.RootRouteHandler;
import unnamed.RouterCallback;
import unnamed.RouterManager;
import unnamed.ServiceFacade;
import unnamed.UriRouteHandler;

/**
 * 路由服务的启动类
 */
public final class RouterBootstrap {

    public static void init(@NonNull Context context,
                            @Nullable String rootUriScheme,
                            @Nullable RouterCallback callback) {
        // Router logging to DebugLogger is turned on in debug builds only.
        if (AppUtils.isAppDebug()) {
            DebugFlags.setLogger(DebugLogger.INSTANCE);
            DebugFlags.setDebugEnabled(true);
            DebugFlags.setLogEnabled(true);
        }

        // Only the scheme is passed; the host stays null for the URI handler.
        RootRouteHandler appRouter = new AppRouter(context, rootUriScheme, null);
        appRouter.setCallback(callback);
        RouterManager.init(appRouter);
        // RouterManager is initialised before the facade that forwards most of its calls to
        // RouterManager is registered.
        ServiceFacade.registerService(IRouter.class, new RouterImpl());
    }

    public static void addGlobalInterceptors(@NonNull Class<? extends UriRouteHandler>... interceptors) {
        RouterManager.getInstance().addInterceptors(interceptors);
    }

    public static boolean canHandle(String uriString) {
        return RouterManager.canHandle(uriString);
    }
}
