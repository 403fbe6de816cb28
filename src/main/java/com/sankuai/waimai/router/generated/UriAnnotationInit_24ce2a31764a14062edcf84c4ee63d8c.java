/*
 * Registers the message-area routes on the passed UriAnnotationHandler, all under scheme "gmoyi"
 * and host "nmy". Targets come in four forms: a handler class, a handler object built here from a
 * code map, an activity class name string, and a class name with a code map, optionally plus an
 * interceptor class. Each map is filled just before the one register call that uses it.
 * GiftUriHandler serves two paths, "/giftpanel/main" and "/guard/gift". The "//~" numbering skips
 * "/contacts", so 28 numbers cover 29 registrations.
 */
package com.sankuai.waimai.router.generated;

import com.netease.bae.message.impl.detail.dialog.FillInfoDialogHandler;
import com.netease.bae.message.impl.detail.dialog.UploadPhotoDialogHandler;
import com.netease.bae.message.impl.route.CpHouseRouteHandler;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.generated.fragment.FreeChatUpDialogFragmentDialogFragmentHandler;

import java.util.HashMap;
import java.util.Map;

import unnamed.GiftRouteHandler;
import unnamed.RouterVChatHandler;
import unnamed.UriRequestInterceptor;
import unnamed.VChatRouteHandler;
import unnamed.VChatRouteHandler2;
import unnamed.ActivityRouteHandler;
import unnamed.ProfileMatchRouteHandler;
import unnamed.UserRequestRouteHandler;
import unnamed.TeamUserDetailRouteHandler;
import unnamed.TeamChatUriHandler;
import unnamed.GiftUriHandler;
import unnamed.UserLevelUpRouteHandler;

/**
 * Holds no state; everything it registers is created inside init.
 */
public class UriAnnotationInit_24ce2a31764a14062edcf84c4ee63d8c implements UriRequestInterceptor {
    /**
     * Each call builds new maps and a new accost handler object, and registers all 29 paths again
     * on the given router.
     */
    @Override
    public void init(UriAnnotationHandler mRouter) {
        // These are declared together and each is assigned once. Every map is a double-brace
        // HashMap, an anonymous subclass whose initializer block fills it.
        Map<String, Integer> accostParams;
        Map<String, Integer> officialAccountParams;
        Map<String, Integer> messageDetailParams;
        Map<String, Integer> teamDetailParams;
        Map<String, Integer> vchatMatchParams;
        //~ 1。gmoyi://nmy/msg/notice -> unnamed.GiftRouteHandler
        mRouter.register("gmoyi", "nmy", "/msg/notice", GiftRouteHandler.class, 3);
        //~ 2。gmoyi://nmy/cottage/unlock -> com.netease.bae.message.impl.route.CpHouseRouteHandler
        mRouter.register("gmoyi", "nmy", "/cottage/unlock", CpHouseRouteHandler.class, 3);
        //~ 3。gmoyi://nmy/user/accost -> com.sankuai.waimai.router.generated.fragment.FreeChatUpDialogFragmentDialogFragmentHandler
        accostParams = new HashMap<String, Integer>() {
            {
                // Only these two names are mapped for the accost route; any other query name has
                // no code in the map the handler receives.
                this.put("freeAccostCount", 3);
                // "userId" appears with the same code 8 in the feed and profile route maps of the
                // other init classes.
                this.put("userId", 8);
            }
        };
        // Unlike the surrounding class-based routes, the handler object is constructed here at
        // init time and given accostParams.
        mRouter.register("gmoyi","nmy","/user/accost", new FreeChatUpDialogFragmentDialogFragmentHandler(accostParams), 3);
        //~ 4。gmoyi://nmy/team/userCard -> unnamed.TeamUserDetailRouteHandler
        mRouter.register("gmoyi", "nmy", "/team/userCard", TeamUserDetailRouteHandler.class, 3);
        //~ 5。gmoyi://nmy/dialog/coins/not/enough -> com.netease.bae.message.impl.detail.dialog.NotEnoughRouteHandler
        mRouter.register("gmoyi", "nmy", "/dialog/coins/not/enough", com.netease.bae.message.impl.detail.dialog.NotEnoughRouteHandler.class, 3);
        //~ 6。gmoyi://nmy/dialog/realman/auth -> com.netease.bae.message.impl.detail.dialog.VerifyRealManDialogHandler
        mRouter.register("gmoyi", "nmy", "/dialog/realman/auth", com.netease.bae.message.impl.detail.dialog.VerifyRealManDialogHandler.class, 3);
        //~ 7。gmoyi://nmy/dialog/upload/avatar -> com.netease.bae.message.impl.detail.dialog.UploadPhotoDialogHandler
        mRouter.register("gmoyi", "nmy", "/dialog/upload/avatar", UploadPhotoDialogHandler.class, 3);
        //~ 8。gmoyi://nmy/dialog/fill/info -> com.netease.bae.message.impl.detail.dialog.FillInfoDialogHandler
        mRouter.register("gmoyi", "nmy", "/dialog/fill/info", FillInfoDialogHandler.class, 3);
        //~ 9。gmoyi://nmy/official/account/detail -> com.netease.bae.message.impl.detail.official.OfficialAccountMsgActivity
        officialAccountParams = new HashMap<String, Integer>() {
            {
                // The same two codes recur in messageDetailParams, 9 for "user_base" and 8 for
                // "sessionId", so both routes agree on these names.
                this.put("user_base", 9);
                this.put("sessionId", 8);
            }
        };
        // The activity is named by a string literal, so this file has no compile-time reference to
        // it.
        mRouter.register("gmoyi","nmy","/official/account/detail","com.netease.bae.message.impl.detail.official.OfficialAccountMsgActivity", 3, officialAccountParams);
        //~ 10。gmoyi://nmy/message/detail -> com.netease.bae.message.impl.detail.MessageDetailActivity
        messageDetailParams = new HashMap<String, Integer>() {
            {
                // With twenty entries this is the largest map in the file. It uses codes 0, 3, 4,
                // 8 and 9, and only "heartbeatInterval" and "matchId" sit at 4.
                this.put("openGiftPanel", 0);
                this.put("msg", 8);
                this.put("heartbeatInterval", 4);
                this.put("extra_params", 9);
                this.put("targetUncover", 0);
                this.put("is_recall", 0);
                this.put("sessionId", 8);
                // "source" and "maxChatCount" are the only keys coded 3 in this map.
                this.put("source", 3);
                this.put("uncover", 0);
                this.put("isMatch", 0);
                this.put("isStartMatch", 0);
                this.put("scene", 8);
                this.put("fcm_source", 8);
                this.put("user_base", 9);
                this.put("giftId", 8);
                this.put("uid", 8);
                this.put("tab", 8);
                this.put("isOpenPanel", 0);
                this.put("maxChatCount", 3);
                this.put("matchId", 4);
            }
        };
        // The only registration in this file that also attaches an interceptor class,
        // OfficialAccountInterceptor, alongside its map.
        mRouter.register("gmoyi","nmy","/message/detail","com.netease.bae.message.impl.detail.MessageDetailActivity", 3, messageDetailParams, com.netease.bae.message.impl.detail.official.OfficialAccountInterceptor.class);
        //~ 11。gmoyi://nmy/rewardad/present -> unnamed.ActivityRouteHandler
        mRouter.register("gmoyi", "nmy", "/rewardad/present", ActivityRouteHandler.class, 3);
        //~ 12。gmoyi://nmy/team/welcome -> unnamed.TeamChatUriHandler
        mRouter.register("gmoyi", "nmy", "/team/welcome", TeamChatUriHandler.class, 3);
        //~ 13。gmoyi://nmy/team/agreeApply -> com.netease.bae.message.impl.team.route.GroupRouteHandler
        mRouter.register("gmoyi", "nmy", "/team/agreeApply", com.netease.bae.message.impl.team.route.GroupRouteHandler.class, 3);
        //~ 14。gmoyi://nmy/team/detail -> com.netease.bae.message.impl.team.TeamMessageDetailActivity
        teamDetailParams = new HashMap<String, Integer>() {
            {
                // Both identifiers share code 8, and "beInvited" takes 0, the same codes that
                // "sessionId" and "isMatch" get in messageDetailParams.
                this.put("teamId", 8);
                this.put("groupId", 8);
                this.put("beInvited", 0);
            }
        };
        // Passes 1 as the last argument, where every other registration in this file passes 3.
        mRouter.register("gmoyi","nmy","/team/detail","com.netease.bae.message.impl.team.TeamMessageDetailActivity", 1, teamDetailParams);
        //~ 15。gmoyi://nmy/team/teamTest -> com.netease.bae.message.impl.team.TeamMessageTestActivity
        mRouter.register("gmoyi", "nmy", "/team/teamTest", "com.netease.bae.message.impl.team.TeamMessageTestActivity", 3);
        //~ 16。gmoyi://nmy/matchNoOperator -> com.netease.bae.message.impl.vchat.ui.MatchNoOperatorActivity
        mRouter.register("gmoyi", "nmy", "/matchNoOperator", "com.netease.bae.message.impl.vchat.ui.MatchNoOperatorActivity", 3);
        //~ 17。gmoyi://nmy/face/deduct -> com.netease.bae.message.impl.vchat.face.DeductRouteHandler
        mRouter.register("gmoyi", "nmy", "/face/deduct", com.netease.bae.message.impl.vchat.face.DeductRouteHandler.class, 3);
        //~ 18。gmoyi://nmy/vchat/match -> com.netease.bae.message.impl.vchat.match.dialog.MatchEntryActivity
        vchatMatchParams = new HashMap<String, Integer>() {
            {
                // A single-entry map: only "VCHAT_REQUEST" is coded, with 9.
                this.put("VCHAT_REQUEST", 9);
            }
        };
        // Registered as a class name with its map but no interceptor, in the same shape as the
        // official-account route.
        mRouter.register("gmoyi","nmy","/vchat/match","com.netease.bae.message.impl.vchat.match.dialog.MatchEntryActivity", 3, vchatMatchParams);
        //~ 19。gmoyi://nmy/user/levelup -> unnamed.UserLevelUpRouteHandler
        mRouter.register("gmoyi", "nmy", "/user/levelup", UserLevelUpRouteHandler.class, 3);
        //~ 20。gmoyi://nmy/intimacy/list -> com.netease.bae.message.impl.session.intimacy.IntimacySessionActivity
        mRouter.register("gmoyi", "nmy", "/intimacy/list", "com.netease.bae.message.impl.session.intimacy.IntimacySessionActivity", 3);
        // The contacts page that the link key "rn_contacts" names.
        mRouter.register("gmoyi", "nmy", "/contacts", "com.netease.bae.message.impl.contact.ContactsActivity", 3);
        //~ 21。gmoyi://nmy/audiochat/start -> unnamed.VChatRouteHandler
        mRouter.register("gmoyi", "nmy", "/audiochat/start", VChatRouteHandler.class, 3);
        //~ 22。gmoyi://nmy/party/rcmd -> com.netease.bae.message.impl.router.ChatSessionRouteHandler
        mRouter.register("gmoyi", "nmy", "/party/rcmd", com.netease.bae.message.impl.router.ChatSessionRouteHandler.class, 3);
        //~ 23。gmoyi://nmy/giftpanel/main -> unnamed.GiftUriHandler
        mRouter.register("gmoyi", "nmy", "/giftpanel/main", GiftUriHandler.class, 3);
        //~ 24。gmoyi://nmy/guard/gift -> unnamed.GiftUriHandler
        mRouter.register("gmoyi", "nmy", "/guard/gift", GiftUriHandler.class, 3);
        //~ 25。gmoyi://nmy/vchat/start -> unnamed.RouterVChatHandler
        mRouter.register("gmoyi", "nmy", "/vchat/start", RouterVChatHandler.class, 3);
        //~ 26。gmoyi://nmy/videochat/start -> unnamed.UserRequestRouteHandler
        mRouter.register("gmoyi", "nmy", "/videochat/start", UserRequestRouteHandler.class, 3);
        //~ 27。gmoyi://nmy/vchat/enter -> unnamed.VChatRouteHandler2
        mRouter.register("gmoyi", "nmy", "/vchat/enter", VChatRouteHandler2.class, 3);
        //~ 28。gmoyi://nmy/rtc/invite -> unnamed.ProfileMatchRouteHandler
        mRouter.register("gmoyi", "nmy", "/rtc/invite", ProfileMatchRouteHandler.class, 3);
    }
}
