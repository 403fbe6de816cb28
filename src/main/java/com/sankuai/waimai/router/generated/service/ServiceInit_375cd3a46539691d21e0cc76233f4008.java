/*
 * Records UriAnnotationInit_f6d73d38de66c934c8f2594c2f4193f0 in ServiceLoader under
 * UriRequestInterceptor, using its qualified name as the key and false as the flag.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_375cd3a46539691d21e0cc76233f4008 {

    public static void init() {
        ServiceLoader.put(unnamed.UriRequestInterceptor.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_f6d73d38de66c934c8f2594c2f4193f0", com.sankuai.waimai.router.generated.UriAnnotationInit_f6d73d38de66c934c8f2594c2f4193f0.class, false);
    }
}
