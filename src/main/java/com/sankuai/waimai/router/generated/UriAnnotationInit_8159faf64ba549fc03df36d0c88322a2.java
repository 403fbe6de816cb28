/*
 * Registers nine profile and settings routes under scheme "gmoyi" and host "nmy", all passing 3 as
 * the last argument. Only "/profile/detail" carries a code map and an interceptor,
 * PersonRouteInterceptor. Seven other paths name activities by string, and "/faceauth/invite" goes
 * to InviteRouteHandler.
 */
package com.sankuai.waimai.router.generated;

import com.netease.bae.profile.person.PersonRouteInterceptor;
import com.netease.bae.profile.router.InviteRouteHandler;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

import java.util.HashMap;
import java.util.Map;

import unnamed.UriRequestInterceptor;

/**
 * Stateless; init rebuilds the map on every call.
 */
public class UriAnnotationInit_8159faf64ba549fc03df36d0c88322a2 implements UriRequestInterceptor {
    @Override
    public void init(UriAnnotationHandler mRouter) {
        // The file's only map, used solely by the profile-detail route.
        Map<String, Integer> profileParams;
        //~ 1。gmoyi://nmy/profile/detail -> com.netease.bae.profile.person.PersonDetailActivity
        profileParams = new HashMap<String, Integer>() {
            {
                // Five keys across four codes: "avatar" and "userId" share 8, "profile" takes 9,
                // "profile_source" takes 3 and "goddess_answer" takes 0.
                this.put("profile", 9);
                this.put("avatar", 8);
                this.put("userId", 8);
                this.put("profile_source", 3);
                this.put("goddess_answer", 0);
            }
        };
        // Takes seven arguments: scheme, host, path, activity name, 3, the map and the interceptor
        // class. This is the same shape as the message-detail registration.
        mRouter.register("gmoyi","nmy","/profile/detail","com.netease.bae.profile.person.PersonDetailActivity", 3, profileParams, PersonRouteInterceptor.class);
        //~ 2。gmoyi://nmy/profile/visitors -> com.netease.bae.profile.visitor.ProfileVisitorsActivity
        mRouter.register("gmoyi", "nmy", "/profile/visitors", "com.netease.bae.profile.visitor.ProfileVisitorsActivity", 3);
        //~ 3。gmoyi://nmy/profile/certification -> com.netease.bae.profile.profileindex.page.ProfileCertificationActivity
        mRouter.register("gmoyi", "nmy", "/profile/certification", "com.netease.bae.profile.profileindex.page.ProfileCertificationActivity", 3);
        //~ 4。gmoyi://nmy/profile/language -> com.netease.bae.profile.setting.MineAppLanguageSettingActivity
        mRouter.register("gmoyi", "nmy", "/profile/language", "com.netease.bae.profile.setting.MineAppLanguageSettingActivity", 3);
        //~ 5。gmoyi://nmy/local/about -> com.netease.bae.profile.setting.MineAppSettingAboutActivity
        mRouter.register("gmoyi", "nmy", "/local/about", "com.netease.bae.profile.setting.MineAppSettingAboutActivity", 3);
        //~ 6。gmoyi://nmy/local/settings -> com.netease.bae.profile.setting.MineAppSettingActivity
        mRouter.register("gmoyi", "nmy", "/local/settings", "com.netease.bae.profile.setting.MineAppSettingActivity", 3);
        //~ 7。gmoyi://nmy/profile/language/mine -> com.netease.bae.profile.setting.MineLanguageSettingActivity
        mRouter.register("gmoyi", "nmy", "/profile/language/mine", "com.netease.bae.profile.setting.MineLanguageSettingActivity", 3);
        //~ 8。gmoyi://nmy/profile/language/rcmd -> com.netease.bae.profile.setting.RecommendLanguageSettingActivity
        mRouter.register("gmoyi", "nmy", "/profile/language/rcmd", "com.netease.bae.profile.setting.RecommendLanguageSettingActivity", 3);
        //~ 9。gmoyi://nmy/faceauth/invite -> com.netease.bae.profile.router.InviteRouteHandler
        mRouter.register("gmoyi", "nmy", "/faceauth/invite", InviteRouteHandler.class, 3);
    }
}
