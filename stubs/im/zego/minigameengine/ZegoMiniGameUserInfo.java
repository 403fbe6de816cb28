// Stand-in for the Zego mini-game engine (im.zego.minigameengine): a plain engine with no game runtime, so no game loads.
package im.zego.minigameengine;

public class ZegoMiniGameUserInfo {
    public String userID;
    public String userName;
    public String avatar;

    public ZegoMiniGameUserInfo(String userID, String userName, String avatar) {
        this.userID = userID;
        this.userName = userName;
        this.avatar = avatar;
    }
}
