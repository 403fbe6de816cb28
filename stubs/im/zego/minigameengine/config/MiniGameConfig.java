// Stand-in for the Zego mini-game engine (im.zego.minigameengine): a plain engine with no game runtime, so no game loads.
package im.zego.minigameengine.config;

import im.zego.minigameengine.ZegoMiniGameUserInfo;

/** What init was given: the app, its token and the user. */
public class MiniGameConfig {
    public static long appID;
    public static String token;
    public static ZegoMiniGameUserInfo userInfo;

    private MiniGameConfig() {
    }
}
