// Stand-in for the Zego mini-game engine (im.zego.minigameengine): a plain engine with no game runtime, so no game loads.
package im.zego.minigameengine;

public enum ZegoGameEvent {
    ZegoGameLoaded, ZegoGameStarted, ZegoGameEnded
}
