/*
 * Registers a single path, "/gatewayLab/open" under "ne", with the registry handed to init.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.UriAnnotationHandler;

import unnamed.UriRequestInterceptor;

public class UriAnnotationInit_85d14a84e7e5572146f1f0b7e5b014a6 implements UriRequestInterceptor {

    @Override
    public void init(UriAnnotationHandler rootRegistry) {
        // The activity is named by a string, so the compiler will not catch a rename of that
        // class.
        rootRegistry.register("", "ne", "/gatewayLab/open", "com.netease.cloudmusic.mock.ui.MockPlatformActivity", 1);
    }
}
