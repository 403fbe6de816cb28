/*
 * Registers routes under "gmoyi" and "nmy" with the registry passed to init. Two go to handler
 * classes, three Flutter paths are added in a loop, and three go to activities named by strings,
 * one of which carries a parameter map.
 */
package com.sankuai.waimai.router.generated;

import com.netease.appcommon.webview.router.FaceAuthRouteHandler;
import com.netease.bae.flutter.FlutterUriHandler;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

import java.util.HashMap;

import unnamed.UriRequestInterceptor;
import unnamed.WebViewUriHandler;

public class UriAnnotationInit_f6d73d38de66c934c8f2594c2f4193f0 implements UriRequestInterceptor {

    @Override
    public void init(UriAnnotationHandler rootRegistry) {
        rootRegistry.register("gmoyi", "nmy", "/person/auth", FaceAuthRouteHandler.class, 3);
        rootRegistry.register("gmoyi", "nmy", "/openurl", WebViewUriHandler.class, 1);
        // The Flutter pages that the app's code opens.
        for (String page : new String[]{"/f/feedsNotification", "/f/family/notice", "/f/addSpecialroom"}) {
            rootRegistry.register("gmoyi", "nmy", page, FlutterUriHandler.class, 1);
        }
        // This map holds two keys, "argument" with code 9 and "PARAM_REDIRECT" with code 8.
        rootRegistry.register("gmoyi", "nmy", "/local/dialog", "com.netease.appcommon.dialog.DialogWrapperActivity", 3, new HashMap<String, Integer>() {{
            put("argument", 9);
            put("PARAM_REDIRECT", 8);}});
        rootRegistry.register("gmoyi", "nmy", "/common/image/browser", "com.netease.appcommon.browser.CommonImageBrowser", 3);
        rootRegistry.register("gmoyi", "nmy", "/commonindex/browser", "com.netease.appcommon.browser.CommonIndexTitleImageBrowser", 3);
    }
}
