/*
 * Registers UriAnnotationInit_8159faf64ba549fc03df36d0c88322a2 with ServiceLoader for
 * UriRequestInterceptor, keyed by its full class name, with false at the end.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_ac2d560201907208758c1cd784ca1da6 {

    public static void init() {
        ServiceLoader.put(unnamed.UriRequestInterceptor.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_8159faf64ba549fc03df36d0c88322a2", com.sankuai.waimai.router.generated.UriAnnotationInit_8159faf64ba549fc03df36d0c88322a2.class, false);
    }
}
