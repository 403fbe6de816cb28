/*
 * Adds UriAnnotationInit_78241904a0be8440c718b4adc085af27 to ServiceLoader for
 * UriRequestInterceptor; the key is that class's full name and the final argument is false.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_39961ac169be7751aa632bff8a616416 {

    public static void init() {
        ServiceLoader.put(unnamed.UriRequestInterceptor.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_78241904a0be8440c718b4adc085af27", com.sankuai.waimai.router.generated.UriAnnotationInit_78241904a0be8440c718b4adc085af27.class, false);
    }
}
