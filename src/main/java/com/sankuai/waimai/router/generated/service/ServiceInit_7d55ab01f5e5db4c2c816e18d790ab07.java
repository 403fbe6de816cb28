/*
 * Registers UriAnnotationInit_e8a216f4a71b8f6b8c9d3fd4ff42c39e with ServiceLoader as a
 * UriRequestInterceptor, keyed by its full class name, with false last.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_7d55ab01f5e5db4c2c816e18d790ab07 {

    public static void init() {
        ServiceLoader.put(unnamed.UriRequestInterceptor.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_e8a216f4a71b8f6b8c9d3fd4ff42c39e", com.sankuai.waimai.router.generated.UriAnnotationInit_e8a216f4a71b8f6b8c9d3fd4ff42c39e.class, false);
    }
}
