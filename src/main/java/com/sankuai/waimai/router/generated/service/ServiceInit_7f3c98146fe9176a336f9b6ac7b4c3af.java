/*
 * Records UriAnnotationInit_5bed6b112f3125c612c91be34d99173 in ServiceLoader for
 * UriRequestInterceptor, using the class's qualified name as key and false as the flag.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_7f3c98146fe9176a336f9b6ac7b4c3af {

    public static void init() {
        ServiceLoader.put(unnamed.UriRequestInterceptor.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_5bed6b112f3125c612c91be34d99173", com.sankuai.waimai.router.generated.UriAnnotationInit_5bed6b112f3125c612c91be34d99173.class, false);
    }
}
