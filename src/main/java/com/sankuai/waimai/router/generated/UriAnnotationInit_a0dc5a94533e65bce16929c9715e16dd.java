/*
 * Registers one path, "/bilog_viewer/connect" under "devtool", with the registry passed to init,
 * and sends it to ViewerUrlRouteHandler.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.UriAnnotationHandler;

import unnamed.ViewerUrlRouteHandler;
import unnamed.UriRequestInterceptor;

public class UriAnnotationInit_a0dc5a94533e65bce16929c9715e16dd implements UriRequestInterceptor {

    @Override
    public void init(UriAnnotationHandler rootRegistry) {
        // A class literal is used here rather than a name string, so moving or renaming the
        // handler breaks the build.
        rootRegistry.register("", "devtool", "/bilog_viewer/connect", ViewerUrlRouteHandler.class, 1);
    }
}
