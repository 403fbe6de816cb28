/*
 * Adds UriAnnotationInit_35cb65dc3409393f94419ff6bfab7484 to ServiceLoader as a
 * UriRequestInterceptor, keyed by its full class name and passing false last.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_e8f2917475a1a514391ce270cef075b6 {

    public static void init() {
        ServiceLoader.put(unnamed.UriRequestInterceptor.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_35cb65dc3409393f94419ff6bfab7484", com.sankuai.waimai.router.generated.UriAnnotationInit_35cb65dc3409393f94419ff6bfab7484.class, false);
    }
}
