/*
 * Presents the Joy SDK to the mini-game framework. preInit and afterRenewToken configure the SDK,
 * and init hands it a token and a JoyGameBridge wired to the observers. bindAndLoad loads a game
 * into a container while reporting each stage through the EventSink. Most other calls forward
 * straight to the JoySdk singleton. currentGameId is read only when init builds the session and
 * bridge, so updateCurrentGame must run before init for them to see the new id.
 */
package com.netease.minigame.joy

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.minigame.i.MiniGameConfig
import com.netease.minigame.joy.sdk.JoySdk
import com.netease.minigame.recharge.RechargeRequestHandler
import unnamed.AppLanguage
import unnamed.EventAction
import unnamed.EventSink
import unnamed.GameChannelListener
import unnamed.MiniGameChannelGroup
import unnamed.MiniGamePresenter
import unnamed.SortOrderSpec

class JoyGameProvider(
    private val coinImgUrl: String?,
    private val miniGameEventCallback: EventSink
) : MiniGamePresenter {

    /**
     * Holds the session built in init. It also serves as the bridge's observer, so it stays null
     * until init runs with a non-null config.
     */
    private var gameSession: MiniGameChannelGroup? = null

    private var currentGameId: String = ""

    object WebViewVisibleCallback : (Boolean) -> Unit {
        override fun invoke(visible: Boolean) {
            JoySdk.setWebViewVisible(visible)
        }
    }

    /**
     * Forwards each sound event from the bridge to the config's playSoundHandler. Nothing happens
     * when that handler is null.
     */
    class SoundPlayCallback(private val config: MiniGameConfig) :
        (String, Boolean, String, Boolean, Int) -> Unit {
        override fun invoke(
            game: String, mute: Boolean,
            state: String, pin: Boolean, amp: Int,
        ) {
            config.playSoundHandler?.onStatusReport(game, mute, state, pin, amp)
        }
    }

    override fun gameSource(): SortOrderSpec {
        return SortOrderSpec.Joy
    }

    override fun preInit(config: MiniGameConfig?) {
        // The SDK is pre-initialised only when both the config and its joyAppId are non-null;
        // otherwise this call does nothing.
        config?.let {
            it.joyAppId?.let { id ->
                JoySdk.preInit(
                    id,
                    it.engineDebug,
                    it.enableJsLoadGame,
                    it.takeOverMusicInLive
                )
            }
        }
    }

    override fun init(
        token: String,
        modelConfig: MiniGameConfig?,
        observers: List<GameChannelListener>,
        forceInstall: Boolean
    ) {
        // Without a config nothing is set up: no token, session or bridge.
        modelConfig ?: return
        JoySdk.also {
            it.setToken(token)
            // Coins are enabled only when coinImgUrl is non-null and non-empty, so "" disables
            // them just as null does.
            it.setCoinEnabled(!coinImgUrl.isNullOrEmpty())
            gameSession = MiniGameChannelGroup(
                observers, modelConfig, currentGameId,
                SortOrderSpec.Joy
            )
            it.setup(
                JoyGameBridge(
                    gameSession, modelConfig.logger,
                    currentGameId, miniGameEventCallback,
                    WebViewVisibleCallback,
                    SoundPlayCallback(modelConfig),
                    RechargeRequestHandler(modelConfig.gameRecharge)
                )
            )
            // Without forceInstall, setup only registers the bridge and the SDK is not started
            // here.
            if (forceInstall) it.start()
        }
    }

    override fun destroy() {
        JoySdk.destroy()
    }

    override fun leave() {
        JoySdk.leave()
    }

    override fun refreshCoin(gameId: String) {
        JoySdk.refreshCoin()
    }

    override fun refreshLanguage(language: String) {
        // Unlisted tags fall back to EN. For example, "fr-FR" takes the else branch and yields
        // AppLanguage.EN.value.
        val lang = when (language) {
            "en-US" -> AppLanguage.EN.value
            "zh-CN" -> AppLanguage.HK.value
            "th-TH" -> AppLanguage.TH.value
            "vi-VN" -> AppLanguage.VI.value
            "in-ID" -> AppLanguage.ID.value
            "ms-MY" -> AppLanguage.MS.value
            "fil-PH" -> AppLanguage.FIL.value
            "ar-EG" -> AppLanguage.AR.value
            else -> AppLanguage.EN.value
        }
        JoySdk.setLanguage(lang)
    }

    @Suppress("UNUSED_PARAMETER")
    override fun enableSound(enabled: Boolean) {
    }

    override fun preloadResource(ids: List<String>, fragment: Fragment) {
        JoySdk.preload(ids, fragment)
    }

    override fun afterRenewToken(config: MiniGameConfig?) {
        // The config's switchConfig hook runs with the config itself before JoySdk.preInit is
        // called again. Unlike preInit, this path calls the SDK even when joyAppId is null.
        config?.switchConfig?.invoke(config)
        config?.let {
            JoySdk.preInit(
                it.joyAppId,
                it.engineDebug,
                it.enableJsLoadGame,
                it.takeOverMusicInLive
            )
        }
    }

    override fun loadAsync(): Boolean {
        // Always returns false.
        return false
    }

    override fun bindAndLoad(
        container: ViewGroup, id: String,
        state: Int, visibility: Int,
        type: String, reason: String
    ) {
        // Dispatch order is CdnDelay with the id and reason, then PrepareLoad with an empty map,
        // then the SDK load. SdkLoaded follows with code 200 as soon as JoySdk.load returns.
        miniGameEventCallback.dispatch(
            EventAction.CdnDelay,
            SortOrderSpec.Joy,
            mapOf(
                "gameId" to id,
                "reason" to reason
            )
        )
        miniGameEventCallback.dispatch(
            EventAction.PrepareLoad,
            SortOrderSpec.Joy,
            mapOf(
            )
        )
        JoySdk.load(
            container, id,
            visibility, type
        )
        miniGameEventCallback.dispatch(
            EventAction.SdkLoaded,
            SortOrderSpec.Joy,
            mapOf(
                "code" to 200,
                "reason" to reason,
                "channel" to SortOrderSpec.Joy.value,
                "id" to id
            )
        )
    }

    override fun updateCurrentGame(gameId: String) {
        currentGameId = gameId
    }

    override fun refreshGame(gameId: String, gameInfoExt: String) {
        // Game info is set before the coin refresh.
        JoySdk.setGameInfo(gameId, gameInfoExt)
        JoySdk.refreshCoin()
    }
}
