/*
 * Registers two home routes under scheme "gmoyi" and host "nmy": "/recommend/tab" goes to an
 * activity named by string and "/party/online" to a handler class. Both pass 3 as the last
 * argument, and neither has a code map.
 */
package com.sankuai.waimai.router.generated;

import com.netease.bae.home.impl.router.SuggestRoomRouteHandler;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

import unnamed.UriRequestInterceptor;

public class UriAnnotationInit_78241904a0be8440c718b4adc085af27 implements UriRequestInterceptor {
    @Override
    public void init(UriAnnotationHandler mRouter) {
        //~ 1。gmoyi://nmy/recommend/tab -> com.netease.bae.home.impl.HomeTabActivity
        mRouter.register("gmoyi", "nmy", "/recommend/tab", "com.netease.bae.home.impl.HomeTabActivity", 3);
        //~ 2。gmoyi://nmy/party/online -> com.netease.bae.home.impl.router.SuggestRoomRouteHandler
        mRouter.register("gmoyi", "nmy", "/party/online", SuggestRoomRouteHandler.class, 3);
    }
}
