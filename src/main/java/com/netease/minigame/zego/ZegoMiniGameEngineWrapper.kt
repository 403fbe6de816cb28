/*
 * Implements MiniGamePresenter on top of the Zego SDKs. preInit creates the Express engine from
 * the config's numeric app id. init builds the session group, initialises the mini-game engine
 * with the token and installs a ZegoGameEngineHandler. bindAndLoad and leave then load and unload
 * games. Every SDK result passes through zegoCodeHandler, so token-expiry codes raise RenewToken.
 * afterRenewToken rebuilds the Express engine through preInit. curGameId and gameSession are
 * shared between the calls, and init reads curGameId once when it builds the session and handler.
 */
package com.netease.minigame.zego

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.minigame.i.MiniGameConfig
import com.netease.minigame.recharge.RechargeRequestHandler
import im.zego.minigameengine.ZegoGameMode
import im.zego.minigameengine.ZegoMiniGameEngine
import im.zego.minigameengine.ZegoMiniGameLanguage
import im.zego.minigameengine.ZegoMiniGameUserInfo
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.entity.ZegoEngineProfile
import unnamed.EventAction
import unnamed.EventSink
import unnamed.GameChannelListener
import unnamed.MiniGameChannelGroup
import unnamed.MiniGamePresenter
import unnamed.SortOrderSpec

class ZegoMiniGameEngineWrapper(
    val coinImgUrl: String?,
    val miniGameEventCallback: EventSink,
) : MiniGamePresenter {

    /**
     * This is only passed to the session group and engine handler when init runs, so updating it
     * afterwards does not reach them.
     */
    private var curGameId: String = ""

    /**
     * Stays null until init receives a config, and every use goes through ?., so results arriving
     * earlier are not reported.
     */
    internal var gameSession: MiniGameChannelGroup? = null

    private fun configLanguage(language: String) {
        // Maps a locale tag to an SDK language, and any unlisted tag, for example "fr-FR", falls
        // back to English.
        val zegoLanguage: ZegoMiniGameLanguage = when (language) {
            "fil-PH" -> ZegoMiniGameLanguage.fil
            "ar-EG" -> ZegoMiniGameLanguage.ar
            "en-US" -> ZegoMiniGameLanguage.en
            "in-ID" -> ZegoMiniGameLanguage.id
            "ms-MY" -> ZegoMiniGameLanguage.ms
            "th-TH" -> ZegoMiniGameLanguage.th
            "vi-VN" -> ZegoMiniGameLanguage.vi
            "zh-CN" -> ZegoMiniGameLanguage.zh_CN
            else -> ZegoMiniGameLanguage.en
        }
        ZegoMiniGameEngine.getInstance().setGameLanguage(zegoLanguage)
    }

    override fun afterRenewToken(config: MiniGameConfig?) {
        if (config != null) {
            // Lets the config update itself before the engine is rebuilt from it.
            config.switchConfig?.invoke(config)
        }
        // preInit runs in the destroy callback, so the new Express engine is created after the old
        // one is torn down.
        ZegoExpressEngine.destroyEngine {
            preInit(config)
        }
    }

    override fun bindAndLoad(
        viewGroup: ViewGroup,
        gameId: String,
        sceneMode: Int,
        gameMode: Int,
        ext: String,
        reason: String
    ) {
        val instance = ZegoMiniGameEngine.getInstance()
        // The container is set before loading so that the game renders into viewGroup.
        instance.setGameContainer(viewGroup)
        miniGameEventCallback.dispatch(EventAction.PrepareLoad, SortOrderSpec.Zego, mapOf())
        // For example, gameMode 2 gives ShowGame, and any value outside 0..3 gives IMGame.
        val zegoGameMode = when (gameMode) {
            0 -> ZegoGameMode.ZegoGameModeAll
            1 -> ZegoGameMode.ZegoGameModeHostsGame
            2 -> ZegoGameMode.ZegoGameModeShowGame
            3 -> ZegoGameMode.ZegoGameModeMallGame
            else -> ZegoGameMode.ZegoGameModeIMGame
        }
        // Only a non-null coin URL and a sceneMode other than -1 are sent; with a null URL and
        // sceneMode -1 the map stays empty.
        val advanceConfig: MutableMap<String, Any> = HashMap()
        if (coinImgUrl != null) {
            advanceConfig["currencyIcon"] = coinImgUrl
        }
        if (sceneMode != -1) {
            advanceConfig["sceneMode"] = sceneMode
        }
        instance.loadGame(
            "", gameId, zegoGameMode,
            false, advanceConfig
        ) { errorCode: Int, message: String ->
            zegoCodeHandler(errorCode, message, miniGameEventCallback) { code, ret ->
                miniGameEventCallback.dispatch(
                    EventAction.SdkLoaded,
                    SortOrderSpec.Zego,
                    mapOf(
                        "code" to code,
                        "id" to gameId,
                        "channel" to SortOrderSpec.Zego.value,
                    )
                )
                // SdkLoaded is dispatched for every code, success included, but only a non-zero
                // code is reported to the session, with leave false.
                if (code != 0) {
                    gameSession?.onStatusChanged(code, mute = false, leave = false, tokenChanged = false)
                }
            }
        }
    }

    override fun destroy() {
        // Only the mini-game engine is uninitialised here; the Express engine is not destroyed.
        ZegoMiniGameEngine.getInstance().unInit()
    }

    /**
     * Zego needs no resource preloading here, so this does nothing.
     */
    override fun preloadResource(ids: List<String>, fragment: Fragment) {
    }

    /**
     * A single flag switches music, sound effects and vibration together.
     */
    override fun enableSound(sound: Boolean) {
        val instance = ZegoMiniGameEngine.getInstance()
        instance.enableGameMusic(sound)
        instance.enableGameSoundEffect(sound)
        instance.enableGameVibrate(sound)
    }

    override fun init(
        token: String,
        config: MiniGameConfig?,
        observers: List<GameChannelListener>,
        test: Boolean
    ) {
        // With a null config, init does nothing: there is no session group and the SDK is not
        // initialised.
        config ?: return
        gameSession = MiniGameChannelGroup(observers, config, curGameId, SortOrderSpec.Zego)
        // A non-numeric app id skips SDK init and handler setup, although gameSession has already
        // been created.
        config.zegoAppId.toLongOrNull()?.let { zegoAppId ->
            val zegoUserInfo = ZegoMiniGameUserInfo(config.userInfo.userId(), config.userInfo.name(), config.userInfo.avatar())
            ZegoMiniGameEngine.getInstance().init(zegoAppId, token, zegoUserInfo) { code, ret ->
                zegoCodeHandler(code, ret, miniGameEventCallback) { code, ret ->
                    if (code != 0) {
                        gameSession?.onError(code, "zego#init")
                    }
                }
            }
            // The handler reports to gameSession and routes recharge events to config.gameRecharge
            // through a RechargeRequestHandler.
            ZegoMiniGameEngine.getInstance().setGameEngineHandler(
                ZegoGameEngineHandler(
                    gameSession,
                    config.logger,
                    curGameId,
                    miniGameEventCallback,
                    { path, loop, source, extraFlag, type ->
                        config.playSoundHandler?.onStatusReport(path, loop, source, extraFlag, type)
                    },
                    RechargeRequestHandler(config.gameRecharge),
                )
            )
        }
    }

    override fun leave() {
        ZegoMiniGameEngine.getInstance().unloadGame(true) { code, ret ->
            zegoCodeHandler(code, ret, miniGameEventCallback) { code, _ ->
                if (code != 0) {
                    // A failed unload is reported with leave true, which tells it apart from a
                    // failed load.
                    gameSession?.onStatusChanged(code, mute = false, leave = true, tokenChanged = false)
                }
            }
        }
    }

    override fun gameSource(): SortOrderSpec = SortOrderSpec.Zego

    override fun preInit(config: MiniGameConfig?) {
        // Does nothing when the config or a numeric app id is missing; otherwise it creates the
        // engine with the GENERAL scenario and an empty event handler.
        config?.zegoAppId?.toLongOrNull()?.let { it ->
            val profile = ZegoEngineProfile()
            profile.appID = it
            profile.application = ApplicationWrapper.getApplication()
            profile.scenario = ZegoScenario.GENERAL
            ZegoExpressEngine.createEngine(profile, object : IZegoEventHandler() {})
        }
    }

    override fun loadAsync(): Boolean = true

    /**
     * Refreshing a game only refreshes its coin display.
     */
    override fun refreshGame(gameId: String, gameInfoExt: String) {
        refreshCoin(gameId)
    }

    override fun refreshLanguage(language: String) {
        configLanguage(language)
    }

    override fun refreshCoin(gameId: String) {
        ZegoMiniGameEngine.getInstance().refreshGameCoin(gameId)
    }

    override fun updateCurrentGame(gameId: String) {
        // Changes the id used by later init calls; it does not change a handler that is already
        // installed.
        curGameId = gameId
    }
}
