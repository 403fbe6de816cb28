/*
 * Puts UriAnnotationInit_a0dc5a94533e65bce16929c9715e16dd into ServiceLoader for
 * UriRequestInterceptor; the key string is its qualified name and the flag is false.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_ea1c7f6a4b39fe9c00a6b9f8115d396a {

    public static void init() {
        ServiceLoader.put(unnamed.UriRequestInterceptor.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_a0dc5a94533e65bce16929c9715e16dd", com.sankuai.waimai.router.generated.UriAnnotationInit_a0dc5a94533e65bce16929c9715e16dd.class, false);
    }
}
