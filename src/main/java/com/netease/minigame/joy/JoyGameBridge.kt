/*
 * Adapts the Joy SDK's game-side callbacks for the host. Lifecycle dispatches go to the EventSink,
 * and disconnect, reset and status calls go to the optional observer. Recharge requests go to
 * RechargeHandler, and two lambdas drive web view visibility and sound playback. curGameId is
 * fixed when the bridge is built, so commands and errors always report that id.
 */
package com.netease.minigame.joy

import unnamed.EventAction
import unnamed.EventSink
import unnamed.GameBridge
import unnamed.GameChannelListener
import unnamed.GameEvent
import unnamed.JoyEvent
import unnamed.LogCategory
import unnamed.RechargeHandler
import unnamed.ResultCallback2
import unnamed.SortOrderSpec
import unnamed.TokenErrorHandler

/**
 * Turns Joy SDK callbacks into EventSink dispatches, observer notifications and recharge requests,
 * all tagged with SortOrderSpec.Joy.
 */
class JoyGameBridge(
    private val observer: GameChannelListener?,
    private val logger: ResultCallback2?,
    private val curGameId: String,
    private val callback: EventSink,
    private val webViewVisible: (Boolean) -> Unit,
    private val playSoundCallback: (String, Boolean, String, Boolean, Int) -> Unit,
    private val recharge: RechargeHandler
) : GameBridge {

    /**
     * The game supplies the id here, and the first argument is 1; onGameCommand's recharge path
     * passes 2 with curGameId instead.
     */
    override fun onGameRecharge(gameId: String) {
        recharge.handleRecharge(1, gameId, SortOrderSpec.Joy.value)
    }

    override fun onJoyEvent(event: JoyEvent) {
        when (event) {
            // GameLoaded is dispatched before Refresh, each with an empty map, and only then is
            // the web view shown. Every other JoyEvent is ignored.
            JoyEvent.JoyGameLoaded -> {
                callback.dispatch(
                    EventAction.GameLoaded,
                    SortOrderSpec.Joy,
                    mapOf()
                )
                callback.dispatch(
                    EventAction.Refresh,
                    SortOrderSpec.Joy,
                    mapOf()
                )
                webViewVisible(true)
            }
            else -> {}
        }
    }

    override fun onGameCommand(command: Int) {
        // Commands other than 1008 and 1009 fall through with no effect. A null observer makes
        // 1009 a no-op.
        when (command) {
            1008 -> recharge.handleRecharge(2, curGameId, SortOrderSpec.Joy.value)
            1009 -> observer?.onDisconnected()
        }
    }

    /**
     * Teardown hides the web view first, then dispatches SDKUnload, then resets the observer.
     */
    override fun onUnloadGame() {
        webViewVisible(false)
        callback.dispatch(
            EventAction.SDKUnload,
            SortOrderSpec.Joy,
            mapOf()
        )
        observer?.onReset()
    }

    override fun onGameError(errorCode: Int) {
        // When TokenErrorHandler invokes the lambda, it logs the code with curGameId and the Joy
        // source. It then dispatches SDKError and reports the code to the observer with all three
        // flags false.
        TokenErrorHandler.dispatchTokenResult(errorCode, "", callback) { code, _ ->
            logger?.onResult(
                LogCategory.Event,
                GameEvent.OnError, mapOf(
                    "code" to code,
                    "gameId" to curGameId,
                    "gameSource" to SortOrderSpec.Joy.value
                )
            )
            callback.dispatch(
                EventAction.SDKError,
                SortOrderSpec.Joy,
                mapOf()
            )
            observer?.onStatusChanged(code, false, false, false)
        }
    }

    override fun onGameSoundPlay(sound: String, loop: Boolean, tag: String, flag: Boolean, level: Int) {
        playSoundCallback(sound, loop, tag, flag, level)
    }
}
