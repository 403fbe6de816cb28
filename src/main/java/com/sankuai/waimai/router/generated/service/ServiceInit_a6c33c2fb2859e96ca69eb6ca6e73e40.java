/*
 * Puts UriAnnotationInit_4519109eec246b1e2a46edc873eb8c1c into ServiceLoader as a
 * UriRequestInterceptor; the key is its qualified name and the last argument false.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_a6c33c2fb2859e96ca69eb6ca6e73e40 {

    public static void init() {
        ServiceLoader.put(unnamed.UriRequestInterceptor.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_4519109eec246b1e2a46edc873eb8c1c", com.sankuai.waimai.router.generated.UriAnnotationInit_4519109eec246b1e2a46edc873eb8c1c.class, false);
    }
}
