/*
 * Puts UriAnnotationInit_becbb519cf233b02e238066675b66590 into ServiceLoader as a
 * UriRequestInterceptor implementation, keyed by its full class name, with false last.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_13486f729cb53ac14a51ecd04bc372ad {

    public static void init() {
        ServiceLoader.put(unnamed.UriRequestInterceptor.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_becbb519cf233b02e238066675b66590", com.sankuai.waimai.router.generated.UriAnnotationInit_becbb519cf233b02e238066675b66590.class, false);
    }
}
