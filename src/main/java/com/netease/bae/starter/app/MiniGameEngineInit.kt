/*
 * Starts the mini-game engine with app IDs, an environment and feature flags chosen from the build
 * type, DomainConfig and SimilarConfigs, and sets up IMiniGameManager when a user logs in. The
 * Zego and Joy app IDs are each picked by a three-way branch (online, QA or dev), with the
 * matching companion value passed as the lookup default. enabledSdkProviders turns the joyOpen and
 * zegoOpen flags into the ordered provider list passed to launch. The task is skipped in the
 * listed process types.
 */
package com.netease.bae.starter.app

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.minigame.MiniGameLoadObserver
import com.netease.bae.minigame.MiniGameRecharger
import com.netease.cloudmusic.live.demo.minigame.MiniGameHost
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.init.InitTask
import com.netease.minigame.i.IMiniGameManager
import com.netease.minigame.i.MiniGameConfig
import unnamed.DomainConfig
import unnamed.HeatUpVariant
import unnamed.MiniGameDataProvider
import unnamed.MiniGameEngine
import unnamed.MiniGameEventHandler
import unnamed.MiniGamePreloadSettings
import unnamed.MiniGameStatisticsReporter
import unnamed.PlayerControllerImpl
import unnamed.RecommendType
import unnamed.RoomType
import unnamed.SortOrderSpec
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.TabType
import unnamed.UserEventObservers
import java.util.Locale

/**
 * @see MiniGameEngine
 */
class MiniGameEngineInit : InitTask() {

    override fun init() {
        // Release builds read minigame#joyIsDebug, which defaults to false. Debug builds get false
        // in DomainConfig debug mode, and otherwise get true unless the app domain contains the QA
        // host string. For example, a debug build on a QA domain gets false.
        val debugServer = if (AppUtils.isAppDebug()) {
            if (DomainConfig.getInstance().isDebugMode) {
                false
            } else {
                !DomainConfig.getInstance().appDomain.contains("qa.app.example")
            }
        } else {
            SimilarConfigs.instance.getBoolean("minigame#joyIsDebug", false)
        }
        // The seventh engine parameter keeps its default value, so the rest are passed by name
        MiniGameEngine.launch(resolveAppId(), resolveJoyAppId(), resolveEnvironment(),
            MiniGameDataProvider(), MiniGameLoadObserver(), MiniGameEventHandler(),
            host = MiniGameHost.currentHost(), providers = enabledSdkProviders(),
            statisticsReporter = MiniGameStatisticsReporter(), configCallback = ZegoAppIdConfigurer,
            debugServer = debugServer,
            enableJsOpen = SimilarConfigs.instance.getBoolean("minigame#joyMiniGameEnableJsOpen", false),
            retrofit = RetrofitFactory.getAppRetrofit(), disableVConsole = true, playerController = PlayerControllerImpl(), recharger = MiniGameRecharger(), preloadSettings = listOf(MiniGamePreloadSettings()))
        // The engines fetch their tokens, and so can load games, once a user is logged in.
        ServiceLocator.getService(IEventCenter::class.java).of(UserEventObservers::class.java).login().observeStickyForever {
            // Runs on each login event delivered to this observer, passing the device language
            // tag, for example "en-US".
            ServiceLocator.getService(IMiniGameManager::class.java).init(Locale.getDefault().toLanguageTag())
        }
    }

    /**
     * Joy is added before Zego, so with both flags on the list is [Joy, Zego]. Joy defaults to on
     * and Zego to off, so with no remote settings only Joy is returned. With both flags off the
     * list is empty.
     */
    private fun enabledSdkProviders(): List<SortOrderSpec> {
        return mutableListOf<SortOrderSpec>().apply {
            if (isJoyOpen()) {
                add(SortOrderSpec.Joy)
            }
            if (isZegoOpen()) {
                add(SortOrderSpec.Zego)
            }
        }
    }

    private fun getZegoDevAppId(): String {
        return SimilarConfigs.instance.getString("$configNamespace#$zegoDevAppIdKey", zegoDevAppIdDefault)
    }

    private fun getZegoOnlineAppId(): String {
        return SimilarConfigs.instance.getString("$configNamespace#$zegoOnlineAppIdKey", zegoOnlineAppIdDefault)
    }

    private fun getZegoQaAppId(): String {
        return SimilarConfigs.instance.getString("$configNamespace#$zegoQaAppIdKey", zegoQaAppIdDefault)
    }

    private fun isZegoOpen(): Boolean = SimilarConfigs.instance
        .getBoolean("$configNamespace#${zegoOpenKey}", false)

    private fun isJoyOpen(): Boolean = SimilarConfigs.instance
        .getBoolean("$configNamespace#${joyOpenKey}", true)

    private fun getJoyDevAppId(): String {
        return SimilarConfigs.instance.getString("$configNamespace#$joyDevAppIdKey", joyDevAppIdDefault)
    }

    private fun getJoyOnlineAppId(): String {
        return SimilarConfigs.instance.getString("$configNamespace#$joyOnlineAppIdKey", joyOnlineAppIdDefault)
    }

    private fun getJoyQaAppId(): String {
        return SimilarConfigs.instance.getString("$configNamespace#$joyQaAppIdKey", joyQaAppIdDefault)
    }

    /**
     * A debug build in DomainConfig debug mode uses the online default directly and skips the
     * config lookup. A debug build on a domain containing the QA host reads zegoQaAppId, and other
     * debug builds read zegoDevAppId. Release builds read zegoOnlineAppId.
     */
    private fun resolveAppId(): String {
        return if (AppUtils.isAppDebug()) {
            if (DomainConfig.getInstance().isDebugMode) {
                zegoOnlineAppIdDefault
            } else {
                if (DomainConfig.getInstance().appDomain.contains("qa.app.example")) {
                    getZegoQaAppId()
                } else {
                    getZegoDevAppId()
                }
            }
        } else {
            getZegoOnlineAppId()
        }
    }

    /**
     * Branches only on DomainConfig, not on the build type: debug mode reads joyOnlineAppId, a QA
     * domain reads joyQaAppId, and anything else reads joyDevAppId.
     */
    private fun resolveJoyAppId(): String {
        return if (DomainConfig.getInstance().isDebugMode) {
            getJoyOnlineAppId()
        } else {
            if (DomainConfig.getInstance().appDomain.contains("qa.app.example")) {
                getJoyQaAppId()
            } else {
                getJoyDevAppId()
            }
        }
    }

    /**
     * Only the VEST variant maps to RecommendType.similar; every other variant gets heatup.
     */
    private fun resolveEnvironment(): RecommendType = when(HeatUpVariant.variant) {
        RoomType.VEST -> RecommendType.similar
        else -> RecommendType.heatup
    }

    companion object {

        /**
         * Every config key is this namespace plus "#" plus the key name, e.g. "minigame#zegoOpen".
         */
        private val configNamespace = "minigame"

        private val zegoOpenKey = "zegoOpen"
        private val zegoOnlineAppIdKey = "zegoOnlineAppId"
        private val zegoOnlineAppIdDefault = "YOUR_ZEGO_ONLINE_APP_ID"
        private val zegoQaAppIdKey = "zegoQaAppId"
        private val zegoQaAppIdDefault = "YOUR_ZEGO_QA_APP_ID"
        private val zegoDevAppIdKey = "zegoDevAppId"
        private val zegoDevAppIdDefault = "YOUR_ZEGO_DEV_APP_ID"

        private val joyOpenKey = "joyOpen"
        private val joyOnlineAppIdKey = "joyOnlineAppId"
        private val joyOnlineAppIdDefault = "YOUR_JOY_ONLINE_APP_ID"
        private val joyQaAppIdKey = "joyQaAppId"
        private val joyQaAppIdDefault = "YOUR_JOY_QA_APP_ID"
        private val joyDevAppIdKey = "joyDevAppId"
        private val joyDevAppIdDefault = "YOUR_JOY_DEV_APP_ID"
    }

    override fun excludedProcessTypes(): List<Int?>? = listOf(
        5, 17, 2, 18, 5
    )

    override fun processType(): TabType = TabType.ALL

    /**
     * Passed as the engine's configCallback. It sets zegoAppId with the same branching as
     * resolveAppId, but always from the companion defaults and never from SimilarConfigs. It does
     * nothing when the config is null.
     */
    private object ZegoAppIdConfigurer : (MiniGameConfig?) -> Unit {
        override fun invoke(config: MiniGameConfig?) {
            config?.zegoAppId = if (AppUtils.isAppDebug()) {
                if (DomainConfig.getInstance().isDebugMode) {
                    zegoOnlineAppIdDefault
                } else {
                    if (DomainConfig.getInstance().appDomain.contains("qa.app.example")) {
                        zegoQaAppIdDefault
                    } else {
                        zegoDevAppIdDefault
                    }
                }
            } else {
                zegoOnlineAppIdDefault
            }
        }

    }
}
