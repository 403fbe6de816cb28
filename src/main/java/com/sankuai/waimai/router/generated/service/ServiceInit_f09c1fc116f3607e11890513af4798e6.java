/*
 * Registers two implementations with ServiceLoader: AutowiredInjector for Autowirable and
 * FastJsonService for JsonService. Each goes under a key string with true as the final argument,
 * where the interceptor registrations pass false.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

import unnamed.FastJsonService;
import unnamed.AutowiredInjector;

public class ServiceInit_f09c1fc116f3607e11890513af4798e6 {

    public static void init() {
        // The key is a fixed string separate from the registered class, so renaming
        // AutowiredInjector leaves this key unchanged.
        ServiceLoader.put(unnamed.Autowirable.class, "com.sankuai.waimai.router.service.inject.AutowiredServiceImpl", AutowiredInjector.class, true);
        ServiceLoader.put(unnamed.JsonService.class, "com.sankuai.waimai.router.service.inject.JsonServiceImpl", FastJsonService.class, true);
    }
}
