/*
 * Registers the party and room routes under scheme "gmoyi" and host "nmy": sixteen paths, one
 * served by a dialog handler object built from a code map and the rest by handler classes.
 * PartyUriHandler serves both "/party/room" and "/party/privacy", while "/party/playCenter" and
 * "/party/playCenter/index" go to different handlers. Four routes pass 1 as the last argument:
 * "/party/message/detail", "/party/room", "/party/privacy" and "/party/family/create". The rest
 * pass 3.
 */
package com.sankuai.waimai.router.generated;

import com.netease.cloudmusic.live.demo.router.GamePopularHandler;
import com.netease.cloudmusic.live.demo.router.MyRoomHandler;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.generated.fragment.RoomLevelUpDialogDialogFragmentHandler;

import java.util.HashMap;
import java.util.Map;

import unnamed.GameMicSwitchHandler;
import unnamed.UriRequestInterceptor;
import unnamed.PartyRoomRouteHandler;
import unnamed.UserDetailUriHandler;
import unnamed.ExclusiveRoomHandler;
import unnamed.RoomNoticeRouteHandler;
import unnamed.MiniGameRouteHandler;
import unnamed.PartyMessageHandler;
import unnamed.LiveAtMentionHandler;
import unnamed.PartyStickerRouteHandler;
import unnamed.PlayCenterRouteHandler;
import unnamed.PartyUriHandler;
import unnamed.MiniGameUriHandler;

/**
 * Has no fields; apart from the map, the only object it makes is the level-up dialog handler.
 */
public class UriAnnotationInit_4519109eec246b1e2a46edc873eb8c1c implements UriRequestInterceptor {
    /**
     * Each call constructs a fresh RoomLevelUpDialogDialogFragmentHandler and registers all
     * sixteen paths again.
     */
    @Override
    public void init(UriAnnotationHandler mRouter) {
        // The only map here, since every other route registers a bare handler class.
        Map<String, Integer> levelUpParams;
        //~ 1。gmoyi://nmy/party/family/levelup -> com.sankuai.waimai.router.generated.fragment.RoomLevelUpDialogDialogFragmentHandler
        levelUpParams = new HashMap<String, Integer>() {
            {
                // "liveRoomNo" is the only key at code 4; "img" takes 8 and "level" takes 3.
                this.put("liveRoomNo", 4);
                this.put("img", 8);
                this.put("level", 3);
            }
        };
        // The handler object receives levelUpParams in its constructor, so the codes for this
        // route are fixed when init runs.
        mRouter.register("gmoyi","nmy","/party/family/levelup", new RoomLevelUpDialogDialogFragmentHandler(levelUpParams), 3);
        //~ 2。gmoyi://nmy/party/message/detail -> unnamed.PartyMessageHandler
        mRouter.register("gmoyi", "nmy", "/party/message/detail", PartyMessageHandler.class, 1);
        //~ 3。gmoyi://nmy/party/sendRandomText -> unnamed.LiveAtMentionHandler
        mRouter.register("gmoyi", "nmy", "/party/sendRandomText", LiveAtMentionHandler.class, 3);
        //~ 4。gmoyi://nmy/party/playCenter -> unnamed.PlayCenterRouteHandler
        mRouter.register("gmoyi", "nmy", "/party/playCenter", PlayCenterRouteHandler.class, 3);
        //~ 5。gmoyi://nmy/gamelobby/switch -> unnamed.GameMicSwitchHandler
        mRouter.register("gmoyi", "nmy", "/gamelobby/switch", GameMicSwitchHandler.class, 3);
        //~ 6。gmoyi://nmy/emotionpanel/main -> unnamed.PartyStickerRouteHandler
        mRouter.register("gmoyi", "nmy", "/emotionpanel/main", PartyStickerRouteHandler.class, 3);
        //~ 7。gmoyi://nmy/miniGame -> unnamed.MiniGameUriHandler
        mRouter.register("gmoyi", "nmy", "/miniGame", MiniGameUriHandler.class, 3);
        //~ 8。gmoyi://nmy/party/playCenter/index -> unnamed.MiniGameRouteHandler
        mRouter.register("gmoyi", "nmy", "/party/playCenter/index", MiniGameRouteHandler.class, 3);
        //~ 9。gmoyi://nmy/party/notice -> unnamed.RoomNoticeRouteHandler
        mRouter.register("gmoyi", "nmy", "/party/notice", RoomNoticeRouteHandler.class, 3);
        //~ 10。gmoyi://nmy/party/room -> unnamed.PartyUriHandler
        mRouter.register("gmoyi", "nmy", "/party/room", PartyUriHandler.class, 1);
        //~ 11。gmoyi://nmy/party/privacy -> unnamed.PartyUriHandler
        mRouter.register("gmoyi", "nmy", "/party/privacy", PartyUriHandler.class, 1);
        //~ 12。gmoyi://nmy/party/userCard -> unnamed.UserDetailUriHandler
        mRouter.register("gmoyi", "nmy", "/party/userCard", UserDetailUriHandler.class, 3);
        //~ 13。gmoyi://nmy/myfamily/detail -> com.netease.cloudmusic.live.demo.router.MyRoomHandler
        mRouter.register("gmoyi", "nmy", "/myfamily/detail", MyRoomHandler.class, 3);
        //~ 14。gmoyi://nmy/room/joinmic -> unnamed.PartyRoomRouteHandler
        mRouter.register("gmoyi", "nmy", "/room/joinmic", PartyRoomRouteHandler.class, 3);
        //~ 15。gmoyi://nmy/party/family/create -> unnamed.ExclusiveRoomHandler
        mRouter.register("gmoyi", "nmy", "/party/family/create", ExclusiveRoomHandler.class, 1);
        //~ 16。gmoyi://nmy/party/popular -> com.netease.cloudmusic.live.demo.router.GamePopularHandler
        mRouter.register("gmoyi", "nmy", "/party/popular", GamePopularHandler.class, 3);
    }
}
