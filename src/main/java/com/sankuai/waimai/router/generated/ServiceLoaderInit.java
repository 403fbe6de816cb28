package com.sankuai.waimai.router.generated;

/**
 * Runs the registrations of every generated ServiceInit class; the service loader calls it once,
 * before its first lookup. The classes are found by name, so a table that is not in the build is
 * skipped.
 */
public class ServiceLoaderInit {

    private static final String[] SERVICE_INITS = {
            "com.sankuai.waimai.router.generated.service.ServiceInit_13486f729cb53ac14a51ecd04bc372ad",
            "com.sankuai.waimai.router.generated.service.ServiceInit_375cd3a46539691d21e0cc76233f4008",
            "com.sankuai.waimai.router.generated.service.ServiceInit_39961ac169be7751aa632bff8a616416",
            "com.sankuai.waimai.router.generated.service.ServiceInit_3aeaec21275d784f4e759f53394730fc",
            "com.sankuai.waimai.router.generated.service.ServiceInit_701c8b8a6fcf55c620e18cd9606dd4f3",
            "com.sankuai.waimai.router.generated.service.ServiceInit_7d55ab01f5e5db4c2c816e18d790ab07",
            "com.sankuai.waimai.router.generated.service.ServiceInit_7f3c98146fe9176a336f9b6ac7b4c3af",
            "com.sankuai.waimai.router.generated.service.ServiceInit_88a68e754d28d1d015ed4ce25d2a7985",
            "com.sankuai.waimai.router.generated.service.ServiceInit_a6c33c2fb2859e96ca69eb6ca6e73e40",
            "com.sankuai.waimai.router.generated.service.ServiceInit_ac2d560201907208758c1cd784ca1da6",
            "com.sankuai.waimai.router.generated.service.ServiceInit_d490b3ac01c08950ac81147fa5b5178e",
            "com.sankuai.waimai.router.generated.service.ServiceInit_e8f2917475a1a514391ce270cef075b6",
            "com.sankuai.waimai.router.generated.service.ServiceInit_ea1c7f6a4b39fe9c00a6b9f8115d396a",
            "com.sankuai.waimai.router.generated.service.ServiceInit_f09c1fc116f3607e11890513af4798e6",
    };

    public static void init() {
        for (String name : SERVICE_INITS) {
            try {
                Class.forName(name).getMethod("init").invoke(null);
            } catch (ClassNotFoundException e) {
                // this table is not part of the build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("service init failed: " + name, e);
            }
        }
    }
}
