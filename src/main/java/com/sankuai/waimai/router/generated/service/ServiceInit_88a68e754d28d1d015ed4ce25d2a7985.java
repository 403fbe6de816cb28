/*
 * Adds UriAnnotationInit_7f83a603eea8aae43c2bfb2c57076873 to ServiceLoader under
 * UriRequestInterceptor, keyed by that class's full name, passing false.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_88a68e754d28d1d015ed4ce25d2a7985 {

    public static void init() {
        ServiceLoader.put(unnamed.UriRequestInterceptor.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_7f83a603eea8aae43c2bfb2c57076873", com.sankuai.waimai.router.generated.UriAnnotationInit_7f83a603eea8aae43c2bfb2c57076873.class, false);
    }
}
