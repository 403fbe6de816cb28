/*
 * Records UriAnnotationInit_85d14a84e7e5572146f1f0b7e5b014a6 in ServiceLoader under
 * UriRequestInterceptor, using its qualified name as the key and false as the flag.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_d490b3ac01c08950ac81147fa5b5178e {

    public static void init() {
        ServiceLoader.put(unnamed.UriRequestInterceptor.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_85d14a84e7e5572146f1f0b7e5b014a6", com.sankuai.waimai.router.generated.UriAnnotationInit_85d14a84e7e5572146f1f0b7e5b014a6.class, false);
    }
}
