/*
 * Adapts Zego mini-game engine callbacks to the app. Sound playback is moved to the main thread.
 * Button 1008 and charge-required events become recharge requests of type 2 and type 1. Load,
 * error and unload events are forwarded as EventSink actions and observer calls. Every event is
 * tagged with the curGameId given at construction.
 */
package com.netease.minigame.zego

import android.os.Handler
import android.os.Looper
import im.zego.minigameengine.IZegoGameEngineHandler
import im.zego.minigameengine.ZegoGameEvent
import im.zego.minigameengine.ZegoPlayerEvent
import unnamed.EventAction
import unnamed.EventSink
import unnamed.GameChannelListener
import unnamed.GameEvent
import unnamed.LogCategory
import unnamed.Logger3
import unnamed.ResultCallback2
import unnamed.RechargeHandler
import unnamed.SortOrderSpec

class ZegoGameEngineHandler(
    private val observer: GameChannelListener?,
    private val logger: ResultCallback2?,
    private val curGameId: String,
    private val callback: EventSink,
    private val playSoundCallback: (String?, Boolean, String?, Boolean, Int) -> Unit,
    private val recharge: RechargeHandler,
) : IZegoGameEngineHandler {

    /**
     * Bound to the main looper, so playSoundCallback runs on the UI thread whatever thread the SDK
     * calls from.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onGameSoundPlay(
        path: String?,
        loop: Boolean,
        source: String?,
        extraFlag: Boolean,
        type: Int
    ) {
        handler.post {
            playSoundCallback(path, loop, source, extraFlag, type)
        }
    }
    override fun onGameSoundVolumeChange(path: String?, volume: Int) {
    }

    override fun onPlayerStatusUpdate(playerID: String?, status: ZegoPlayerEvent?) {
    }

    override fun onButtonClicked(id: Int, data: String?) {
        when (id) {
            1008 -> {
                // Type 2 skips the first-time and availability logic and only notifies the bridge.
                recharge.handleRecharge(2, curGameId, SortOrderSpec.Zego.value)
            }
            1009 -> {
                // Only ids 1008 and 1009 are handled, and other button ids are ignored.
                observer?.onDisconnected()
            }
        }
    }

    override fun onGameResult(result: String?) {
    }

    override fun onChargeRequire(extra: String?) {
        // Type 1 goes through the per-user first-request check in RechargeRequestHandler.
        recharge.handleRecharge(1, curGameId, SortOrderSpec.Zego.value)
    }

    override fun onGameEvent(event: ZegoGameEvent?) {
        event?.let {
            // Every non-null event is logged by name, including ones that trigger no action.
            Logger3.log("minigame_log", "event: ${it.name}")
        }

        // Only the loaded event dispatches anything, first GameLoaded and then Refresh.
        if (event == ZegoGameEvent.ZegoGameLoaded) {
            callback.dispatch(EventAction.GameLoaded, SortOrderSpec.Zego, emptyMap())
            callback.dispatch(EventAction.Refresh, SortOrderSpec.Zego, emptyMap())
        }
    }

    override fun onGameError(errorCode: Int) {
        // The logger is optional, but the SDKError dispatch and observer error below run
        // regardless of it.
        logger?.onResult(
            LogCategory.Event, GameEvent.OnError, mapOf(
                "code" to errorCode,
                "gameId" to curGameId,
                "gameSource" to SortOrderSpec.Zego.value
            )
        )
        callback.dispatch(EventAction.SDKError, SortOrderSpec.Zego, emptyMap())
        observer?.onError(errorCode, "zego#onGameError")
    }

    override fun onUnloadGame() {
        callback.dispatch(EventAction.SDKUnload, SortOrderSpec.Zego, emptyMap())
        // Unload dispatches SDKUnload and then resets the observer.
        observer?.onReset()
    }
}
