/*
 * Lists UriAnnotationInit_a38cb6f849dd1404f5ff698145bd8ba8 with ServiceLoader as a
 * UriRequestInterceptor, keyed by its qualified class name, passing false at the end.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_3aeaec21275d784f4e759f53394730fc {

    public static void init() {
        ServiceLoader.put(unnamed.UriRequestInterceptor.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_a38cb6f849dd1404f5ff698145bd8ba8", com.sankuai.waimai.router.generated.UriAnnotationInit_a38cb6f849dd1404f5ff698145bd8ba8.class, false);
    }
}
