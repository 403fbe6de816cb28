/*
 * Registers six feed routes under scheme "gmoyi" and host "nmy". Three activities get code maps
 * and "/event/videoplayer" goes to a handler class. "/publishimage/browser" pairs its activity
 * name with ZoomInUriInterceptor, a nested class of the imported PublishBrowserActivity. Every
 * route passes 1 as the last argument except "/timeline/notifications" and "/event/videoplayer",
 * which pass 3.
 */
package com.sankuai.waimai.router.generated;

import com.netease.bae.feed.impl.PublishBrowserActivity;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

import java.util.HashMap;
import java.util.Map;

import unnamed.UriRequestInterceptor;
import unnamed.FeedBrowserUriHandler;

public class UriAnnotationInit_7f83a603eea8aae43c2bfb2c57076873 implements UriRequestInterceptor {
    @Override
    public void init(UriAnnotationHandler mRouter) {
        // Each map is assigned once, before its register call.
        Map<String, Integer> personalParams;
        Map<String, Integer> publishParams;
        Map<String, Integer> detailParams;
        //~ 1。gmoyi://nmy/timeline/personal -> com.netease.bae.feed.impl.personal.PersonalFeedsActivity
        personalParams = new HashMap<String, Integer>() {
            {
                // Both keys share code 8.
                this.put("nickname", 8);
                this.put("userId", 8);
            }
        };
        mRouter.register("gmoyi","nmy","/timeline/personal","com.netease.bae.feed.impl.personal.PersonalFeedsActivity", 1, personalParams);
        //~ 2。gmoyi://nmy/timeline/notifications -> com.netease.bae.feed.impl.notification.FeedNotificationsActivity
        mRouter.register("gmoyi", "nmy", "/timeline/notifications", "com.netease.bae.feed.impl.notification.FeedNotificationsActivity", 3);
        //~ 3。gmoyi://nmy/event/videoplayer -> unnamed.FeedBrowserUriHandler
        mRouter.register("gmoyi", "nmy", "/event/videoplayer", FeedBrowserUriHandler.class, 3);
        //~ 4。gmoyi://nmy/timeline/publish -> com.netease.bae.feed.impl.publish.ui.FeedsPublishActivity
        publishParams = new HashMap<String, Integer>() {
            {
                // "source" takes code 3, the same code it has in messageDetailParams on the
                // message routes.
                this.put("source", 3);
            }
        };
        mRouter.register("gmoyi","nmy","/timeline/publish","com.netease.bae.feed.impl.publish.ui.FeedsPublishActivity", 1, publishParams);
        //~ 5。gmoyi://nmy/timeline/detail -> com.netease.bae.feed.impl.detail.FeedDetailActivity
        detailParams = new HashMap<String, Integer>() {
            {
                // A single key at code 8, the code "resourceId" shares with the identifier keys of
                // the other maps.
                this.put("resourceId", 8);
            }
        };
        mRouter.register("gmoyi","nmy","/timeline/detail","com.netease.bae.feed.impl.detail.FeedDetailActivity", 1, detailParams);
        //~ 6。gmoyi://nmy/publishimage/browser -> com.netease.bae.feed.impl.PublishBrowserActivity
        mRouter.register("gmoyi", "nmy", "/publishimage/browser", "com.netease.bae.feed.impl.PublishBrowserActivity", 1, PublishBrowserActivity.ZoomInUriInterceptor.class);
    }
}
