package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.c;

import unnamed.ViewerUrlRouteHandler;
import unnamed.UriRequestInterceptor;

public class UriAnnotationInit_a0dc5a94533e65bce16929c9715e16dd implements UriRequestInterceptor {

    @Override
    public void init(c rootRegistry) {
        // The handler is a class literal, so a rename is checked by the compiler.
        rootRegistry.f("", "devtool", "/bilog_viewer/connect", ViewerUrlRouteHandler.class, 1);
    }
}
