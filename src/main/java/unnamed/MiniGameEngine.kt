package unnamed

import com.netease.cloudmusic.network.IRetrofitService
import com.netease.cloudmusic.network.implement.RetrofitServiceImpl
import com.netease.minigame.MiniGameManagerImpl
import com.netease.minigame.i.IMiniGameManager
import com.netease.minigame.i.MiniGameConfig
import retrofit2.Retrofit

/**
 * Sets up the mini-game manager once at startup: registers it, and hands it its Retrofit, its
 * config and the app's observers.
 */
object MiniGameEngine {

    fun launch(
        zegoAppId: String,
        joyAppId: String,
        appSource: RecommendType,
        userInfo: UserProfile,
        loadObserver: GameChannelListener,
        eventHandler: GameChannelListener,
        coinImgUrl: String = "",
        host: MiniGameLauncher,
        providers: List<SortOrderSpec>,
        statisticsReporter: ResultCallback2,
        configCallback: (MiniGameConfig) -> Unit,
        debugServer: Boolean,
        enableJsOpen: Boolean,
        retrofit: Retrofit,
        disableVConsole: Boolean,
        playerController: GameSoundPlayer,
        recharger: MiniGameBridge,
        preloadSettings: List<SortConfigProvider>
    ) {
        // MiniGameRepository asks IRetrofitService for this key.
        (ServiceFacade.getService(IRetrofitService::class.java) as? RetrofitServiceImpl)
            ?.put(MiniGameConfig.Retrofit_Type, retrofit)
        val config = MiniGameConfig(
            zegoAppId = zegoAppId,
            joyAppId = joyAppId,
            appSource = appSource,
            userInfo = userInfo,
            logger = statisticsReporter,
            launcher = host,
            channels = providers,
            coinImgUrl = coinImgUrl,
            switchConfig = configCallback,
            // The engine's debug flag also opens its console, so it stays off when that is disabled.
            engineDebug = debugServer && !disableVConsole,
            enableJsLoadGame = enableJsOpen,
            takeOverMusicInLive = true,
            gameSoundPlayer = playerController,
            gameRecharge = recharger,
            preloadRules = preloadSettings
        )
        val manager: IMiniGameManager = MiniGameManagerImpl()
        ServiceLocator.registerService(IMiniGameManager::class.java, manager)
        manager.preInit(config)
        manager.addObserver(loadObserver)
        manager.addObserver(eventHandler)
    }
}
