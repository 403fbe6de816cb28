/*
 * Fills the registry passed to init with routes under "gmoyi" and "nmy". Some routes point to an
 * activity named by a string, and others point to a handler class. Two of the activity routes also
 * carry a map of parameter names to integer codes. "/local/home" also passes FlagIntentInterceptor
 * as a trailing argument.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.UriAnnotationHandler;

import java.util.HashMap;

import unnamed.ToastHandler;
import unnamed.InviteAnchorHandler;
import unnamed.UriRequestInterceptor;
import unnamed.TabRouteHandler;
import unnamed.FlagIntentInterceptor;

public class UriAnnotationInit_becbb519cf233b02e238066675b66590 implements UriRequestInterceptor {

    @Override
    public void init(UriAnnotationHandler rootRegistry) {
        // "EXTERNAL_URI_REQUEST" gets code 10 both here and in the "/local/home" map, so a change
        // to that code has to be made in both places.
        rootRegistry.register("gmoyi", "nmy", "/loading/main", "com.netease.bae.app.LoadingActivity", 1, new HashMap<String, Integer>() {{
            put("EXTERNAL_URI_REQUEST", 10);}});
        // Every key in this map is distinct, so no put overwrites another. String keys are
        // case-sensitive, so "tab_index" and "TAB_INDEX" are two separate entries.
        rootRegistry.register("gmoyi", "nmy", "/local/home", "com.netease.bae.MainActivity", 3, new HashMap<String, Integer>() {{
            put("RecommendRoomNo", 8);
            put("tab_index", 3);
            put("SECOND_TAB_INDEX", 3);
            put("EXTERNAL_URI_REQUEST", 10);
            put("TAB_INDEX", 3);
            put("roomlistNo", 3);
            put("FROM_LOGIN", 0);}}, FlagIntentInterceptor.class);
        rootRegistry.register("gmoyi", "nmy", "/test", "com.netease.bae.TestActivity", 3);
        // The settings' Developer row and the test page's debug button: the experiments' debug page.
        rootRegistry.register("gmoyi", "nmy", "/local/dev", "com.netease.cloudmusic.abtest2.ABTestDebugActivity", 3);
        rootRegistry.register("gmoyi", "nmy", "/toast/show", ToastHandler.class, 3);
        rootRegistry.register("gmoyi", "nmy", "/invite/anchor", InviteAnchorHandler.class, 1);
        // TabRouteHandler is registered for this path and the next four, so any change to that
        // handler affects all five routes.
        rootRegistry.register("gmoyi", "nmy", "/home/main", TabRouteHandler.class, 1);
        rootRegistry.register("gmoyi", "nmy", "/home/profile", TabRouteHandler.class, 1);
        rootRegistry.register("gmoyi", "nmy", "/party/home", TabRouteHandler.class, 1);
        rootRegistry.register("gmoyi", "nmy", "/message/list", TabRouteHandler.class, 1);
        rootRegistry.register("gmoyi", "nmy", "/timeline/tab", TabRouteHandler.class, 1);
    }
}
