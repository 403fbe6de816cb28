// Stand-in for the Zego mini-game engine (im.zego.minigameengine): a plain engine with no game runtime, so no game loads.
package im.zego.minigameengine;

import android.view.ViewGroup;

import java.util.Map;

import im.zego.minigameengine.config.MiniGameConfig;

/** The mini-game engine. It keeps its settings; with no game runtime here, no game can be loaded. */
public class ZegoMiniGameEngine {
    /** The error code of a game that can't be loaded here. */
    public static final int ERROR_GAME_RUNTIME_UNAVAILABLE = 1;

    private static final ZegoMiniGameEngine INSTANCE = new ZegoMiniGameEngine();

    private IZegoGameEngineHandler handler;
    private ViewGroup container;
    private ZegoMiniGameLanguage language = ZegoMiniGameLanguage.en;
    private boolean music;
    private boolean soundEffect;
    private boolean vibrate;

    public static ZegoMiniGameEngine getInstance() {
        return INSTANCE;
    }

    public void init(long appID, String token, ZegoMiniGameUserInfo userInfo, IZegoCommonCallback<String> callback) {
        MiniGameConfig.appID = appID;
        MiniGameConfig.token = token;
        MiniGameConfig.userInfo = userInfo;
        if (callback != null) {
            callback.onResult(0, "");
        }
    }

    public void unInit() {
        MiniGameConfig.token = null;
        MiniGameConfig.userInfo = null;
        container = null;
    }

    public void setGameEngineHandler(IZegoGameEngineHandler handler) {
        this.handler = handler;
    }

    public void setGameContainer(ViewGroup container) {
        this.container = container;
    }

    public void setGameLanguage(ZegoMiniGameLanguage language) {
        this.language = language;
    }

    public void loadGame(String appId, String gameID, ZegoGameMode mode, boolean isRobotMode, Map<String, Object> advanceConfig,
            IZegoCommonCallback<String> callback) {
        if (callback != null) {
            callback.onResult(ERROR_GAME_RUNTIME_UNAVAILABLE, "the mini-game runtime is not available here");
        }
    }

    public void unloadGame(boolean forceQuit, IZegoCommonCallback<String> callback) {
        if (callback != null) {
            callback.onResult(0, "");
        }
    }

    public void refreshGameCoin(String gameID) {
    }

    public void enableGameMusic(boolean enable) {
        music = enable;
    }

    public void enableGameSoundEffect(boolean enable) {
        soundEffect = enable;
    }

    public void enableGameVibrate(boolean enable) {
        vibrate = enable;
    }
}
