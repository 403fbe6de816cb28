/*
 * Registers the user and login routes under scheme "gmoyi" and host "nmy": nine paths, six naming
 * activities by string and three naming handler classes. Two of the activity routes carry a code
 * map, and every registration passes 3 as its last argument.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.UriAnnotationHandler;

import java.util.HashMap;
import java.util.Map;

import unnamed.TaskCompleteRouteHandler;
import unnamed.UriRequestInterceptor;
import unnamed.BannedRouteHandler;
import unnamed.InviteBindPhoneRouteHandler;

/**
 * Stateless; init creates both maps again on every call.
 */
public class UriAnnotationInit_35cb65dc3409393f94419ff6bfab7484 implements UriRequestInterceptor {
    @Override
    public void init(UriAnnotationHandler mRouter) {
        // Each map is assigned once, just before the register call that takes it.
        Map<String, Integer> phoneLoginParams;
        Map<String, Integer> loginParams;
        //~ 1。gmoyi://nmy/user/profile/init -> com.netease.bae.user.page.UserProfileInitActivity
        mRouter.register("gmoyi", "nmy", "/user/profile/init", "com.netease.bae.user.page.UserProfileInitActivity", 3);
        //~ 2。gmoyi://nmy/com/netease/cloudmusic/live/login/selectCountry -> com.netease.bae.user.page.LoginSelectCountryActivity
        mRouter.register("gmoyi", "nmy", "/com/netease/cloudmusic/live/login/selectCountry", "com.netease.bae.user.page.LoginSelectCountryActivity", 3);
        //~ 3。gmoyi://nmy/com/netease/cloudmusic/live/login/phone -> com.netease.bae.user.page.PhoneLoginActivity
        phoneLoginParams = new HashMap<String, Integer>() {
            {
                // "phone" and "countryCode" share code 8, while "loginType" takes 3.
                this.put("phone", 8);
                this.put("loginType", 3);
                this.put("countryCode", 8);
            }
        };
        // Uses the six-argument form: scheme, host, path, activity class name, 3, then the map.
        mRouter.register("gmoyi","nmy","/com/netease/cloudmusic/live/login/phone","com.netease.bae.user.page.PhoneLoginActivity", 3, phoneLoginParams);
        //~ 4。gmoyi://nmy/com/netease/cloudmusic/live/login/main -> com.netease.bae.user.page.LoginActivity
        loginParams = new HashMap<String, Integer>() {
            {
                // A one-entry map in which "loginBindType" gets the same code 3 as "loginType" on
                // the phone route.
                this.put("loginBindType", 3);
            }
        };
        // Same form as the phone-login route; no route in this file attaches an interceptor.
        mRouter.register("gmoyi","nmy","/com/netease/cloudmusic/live/login/main","com.netease.bae.user.page.LoginActivity", 3, loginParams);
        //~ 5。gmoyi://nmy/invite/bindphone -> unnamed.InviteBindPhoneRouteHandler
        mRouter.register("gmoyi", "nmy", "/invite/bindphone", InviteBindPhoneRouteHandler.class, 3);
        //~ 6。gmoyi://nmy/account/interceptbind -> com.netease.bae.user.login.bind.InterceptBindDialogActivity
        mRouter.register("gmoyi", "nmy", "/account/interceptbind", "com.netease.bae.user.login.bind.InterceptBindDialogActivity", 3);
        //~ 7。gmoyi://nmy/accountSecurity -> com.netease.bae.user.login.bind.MineAccountSecurityActivity
        mRouter.register("gmoyi", "nmy", "/accountSecurity", "com.netease.bae.user.login.bind.MineAccountSecurityActivity", 3);
        //~ 8。gmoyi://nmy/user/task -> unnamed.TaskCompleteRouteHandler
        mRouter.register("gmoyi", "nmy", "/user/task", TaskCompleteRouteHandler.class, 3);
        //~ 9。gmoyi://nmy/user/ban -> unnamed.BannedRouteHandler
        mRouter.register("gmoyi", "nmy", "/user/ban", BannedRouteHandler.class, 3);
    }
}
