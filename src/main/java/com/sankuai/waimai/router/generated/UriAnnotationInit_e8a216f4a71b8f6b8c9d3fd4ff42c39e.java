/*
 * Registers two paths under "largeimage" and "li", a list page and a settings page. Each names its
 * activity by a string and passes the same final argument, 3.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.UriAnnotationHandler;

import unnamed.UriRequestInterceptor;

public class UriAnnotationInit_e8a216f4a71b8f6b8c9d3fd4ff42c39e implements UriRequestInterceptor {

    @Override
    public void init(UriAnnotationHandler rootRegistry) {
        rootRegistry.register("largeimage", "li", "/large/image/list", "com.netease.live.image.opt.detect.page.LargeImageListActivity", 3);
        rootRegistry.register("largeimage", "li", "/large/image/setting", "com.netease.live.image.opt.detect.page.LargeImageDetectSettingActivity", 3);
    }
}
