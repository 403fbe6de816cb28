/*
 * Registers one route, "/action/gift", under scheme "gmoyi" and host "nmy", served by a gift
 * dialog handler object built with a seven-entry code map.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.generated.fragment.GiftDialogDialogFragmentHandler;

import java.util.HashMap;
import java.util.Map;

import unnamed.UriRequestInterceptor;

public class UriAnnotationInit_5bed6b112f3125c612c91be34d99173 implements UriRequestInterceptor {
    @Override
    public void init(UriAnnotationHandler mRouter) {
        Map<String, Integer> giftParams;
        //~ 1。gmoyi://nmy/action/gift -> com.sankuai.waimai.router.generated.fragment.GiftDialogDialogFragmentHandler
        giftParams = new HashMap<String, Integer>() {
            {
                // Three keys use code 9 and two use 4, while "EXTRA_GIFT_TAB" and
                // "EXTRA_GIFT_SCENE" take 3 and 8.
                this.put("EXTRA_SELECTED_ID", 4);
                this.put("EXTRA_GIFT_TAB", 3);
                this.put("EXTRA_ALL_TARGETS", 9);
                this.put("EXTRA_GIFT_SOURCE", 9);
                this.put("startTime", 4);
                this.put("extra_send_target", 9);
                this.put("EXTRA_GIFT_SCENE", 8);
            }
        };
        // The handler is constructed once per init call and passed the map directly.
        mRouter.register("gmoyi","nmy","/action/gift", new GiftDialogDialogFragmentHandler(giftParams), 3);
    }
}
