/*
 * Puts UriAnnotationInit_24ce2a31764a14062edcf84c4ee63d8c into ServiceLoader under
 * UriRequestInterceptor; the key string repeats its full name and the flag is false.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_701c8b8a6fcf55c620e18cd9606dd4f3 {

    public static void init() {
        ServiceLoader.put(unnamed.UriRequestInterceptor.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_24ce2a31764a14062edcf84c4ee63d8c", com.sankuai.waimai.router.generated.UriAnnotationInit_24ce2a31764a14062edcf84c4ee63d8c.class, false);
    }
}
