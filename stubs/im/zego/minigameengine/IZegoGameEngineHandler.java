// Stand-in for the Zego mini-game engine (im.zego.minigameengine): a plain engine with no game runtime, so no game loads.
package im.zego.minigameengine;

/** Events of a running game; with no game runtime here none is sent. */
public interface IZegoGameEngineHandler {
    void onGameSoundPlay(String path, boolean loop, String source, boolean extraFlag, int type);

    void onGameSoundVolumeChange(String path, int volume);

    void onPlayerStatusUpdate(String playerID, ZegoPlayerEvent status);

    void onButtonClicked(int id, String data);

    void onGameResult(String result);

    void onChargeRequire(String extra);

    void onGameEvent(ZegoGameEvent event);

    void onGameError(int errorCode);

    void onUnloadGame();
}
