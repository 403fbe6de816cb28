/*
 * Registers one route, "/order/confirm" under "gmoyi" and "nmy". It names the target activity by a
 * string and attaches a map of four parameter names to integer codes.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.UriAnnotationHandler;

import java.util.HashMap;

import unnamed.UriRequestInterceptor;

public class UriAnnotationInit_a38cb6f849dd1404f5ff698145bd8ba8 implements UriRequestInterceptor {

    @Override
    public void init(UriAnnotationHandler rootRegistry) {
        // The double braces create an anonymous HashMap subclass, and its instance initializer
        // runs the four puts before register receives the map.
        rootRegistry.register("gmoyi", "nmy", "/order/confirm", "com.netease.bae.pay.impl.OrderConfirmActivity", 3, new HashMap<String, Integer>() {{
            put("country_code", 8);
            put("RECHARGE_TYPE", 8);
            put("PAY_SOURCE", 8);
            put("ORDER_CONFIRM_PRODUCT", 9);}});
    }
}
