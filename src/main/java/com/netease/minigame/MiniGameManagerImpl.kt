/*
 * Manages one game engine per configured channel and drives the load, open, switch and leave flow
 * for a single running mini game. preInit must run first: it stores the config and registers
 * engines, and the request paths later dereference config with !!. After that, init supplies
 * tokens to the engines, and loadGame runs a backend load request before the configured launcher
 * opens the page. Engines report back through eventCallback, which updates per-channel first-load
 * and init state, emits loading and page-destroy flags on shared flows, and logs timings measured
 * from loadStartTime. A game switch is queued in the wait fields and resumed when the running
 * engine reports SDKUnload.
 */
package com.netease.minigame

import android.os.SystemClock
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.minigame.i.IMiniGameManager
import com.netease.minigame.i.MiniGameConfig
import com.netease.minigame.joy.JoyGameProvider
import com.netease.minigame.zego.ZegoMiniGameEngineWrapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.EventAction
import unnamed.EventSink
import unnamed.GameChannelListener
import unnamed.GameEvent
import unnamed.GameRoomInfo
import unnamed.GlobalCoroutineScope
import unnamed.LoadType
import unnamed.LogCategory
import unnamed.MiniGameInfo
import unnamed.MiniGamePresenter
import unnamed.NetworkUtil
import unnamed.PlayStateType
import unnamed.ResultCallback2
import unnamed.SortOrderSpec
import unnamed.BridgeEvent
import unnamed.ChannelIdFilter
import java.util.concurrent.atomic.AtomicBoolean

internal class MiniGameManagerImpl : IMiniGameManager {
    var config: MiniGameConfig? = null
    /**
     * Per-channel init flag, set false when the channel is registered and true once initInner
     * initializes its engine; loadGame and leave stop early when the flag is false, but treat a
     * missing entry as initialized.
     */
    var initialized = hashMapOf<SortOrderSpec, AtomicBoolean>()
    /**
     * Per-channel load marker: -1 on registration, 0 after SdkLoaded, 2 after GameLoaded;
     * isFirstLoad treats any present value other than 2 as a first load, so both -1 and 0 count.
     */
    var firstLoadCache = hashMapOf<SortOrderSpec, Int>()
    /**
     * Scene mode of the open page, or -1 when none; openPage sets it, leave resets it, and
     * bindAndLoad passes it to the engine.
     */
    private var curSceneMode = -1
    private var language = ""
    private var engines = mutableListOf<MiniGamePresenter>()
    var curRunningInfo: GameRoomInfo? = null
    private var owner: LifecycleOwner? = null
    /**
     * Uptime baseline for the switchGameTime log values; this class reads it but never assigns it.
     */
    var miniTime = 0L
    /**
     * Game queued by preload while another game is still running; SDKUnload loads it and then
     * clears it.
     */
    private var waitGameInfo: GameRoomInfo? = null
    private var waitGameId: String? = null
    private var waitChannel: SortOrderSpec? = null
    /**
     * Scene mode for the queued game, captured by SDKUnload before being reset to -1.
     */
    var waitSceneMode: Int = -1
    /**
     * Set when preload starts a fresh load; the elapsed values in the SDK events and in CdnDelay
     * are measured from here.
     */
    private var loadStartTime = 0L
    /**
     * Emits true when preload starts a load and false on GameLoaded or a failed load request; a
     * default MutableSharedFlow has no replay, so values emitted with no collector are lost.
     */
    val loadingShow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    /**
     * Emits true when an engine unloads and there is no queued game or live owner to continue
     * with.
     */
    val pageDestroy: MutableSharedFlow<Boolean> = MutableSharedFlow()
    /**
     * Handed to every engine in registerChannel; each EventAction is handled here, and any other
     * action is ignored.
     */
    private val eventCallback = object : EventSink {
        override fun dispatch(event: EventAction, channel: SortOrderSpec, ext: Map<String, Any?>) {
            when (event) {
                // Hides loading, tells observers the mic is off and logs the page-load time, then
                // marks the channel as loaded.
                EventAction.GameLoaded -> {
                    GlobalCoroutineScope.instance.launch {
                        loadingShow.emit(false)
                    }
                    obs.forEach { it.onMicStateChanged(false) }
                    config?.logger?.onResult(LogCategory.SDK, GameEvent.GameSdkLoad, mapOf(
                        "step" to "gamePageLoad", "elapsed" to SystemClock.uptimeMillis() - loadStartTime,
                        "gameId" to (curRunningInfo?.gameInfo?.gameId ?: ""),
                        "liveRoomNo" to (curRunningInfo?.liveRoomNo ?: ""),
                        "gameSource" to channel.value,
                        "mode" to (curRunningInfo?.gameInfo?.mode ?: -1),
                        "netType" to NetworkUtil.getNetworkType(),
                        "isFirstLoad" to isFirstLoad(channel)
                    ))
                    // Logging happens before the marker is set to 2, so the log for the first page
                    // load reports isFirstLoad as true.
                    if (isFirstLoad(channel)) {
                        firstLoadCache[channel] = 2
                    }
                }

                // Continues a queued switch if preload stored a game and its owner has not been
                // destroyed (owner is nulled on ON_DESTROY); otherwise signals that the page can
                // close.
                EventAction.SDKUnload -> {
                    val f_owner = owner
                    val f_game = waitGameInfo
                    // Copied into locals because waitGameInfo and waitSceneMode are cleared right
                    // after loadGameInner returns, while its callback may run later.
                    val f_sceneMode = waitSceneMode
                    if (f_owner != null && f_game != null) {
                        // Uses SwitchGame as the load reason and opens the page with the queued
                        // scene mode and the queued game's own mode.
                        loadGameInner(f_owner, f_game, PlayStateType.SwitchGame.value) { gameRunInfo, reason ->
                            openPage(gameRunInfo, f_sceneMode, gameRunInfo.gameInfo.mode, reason)
                        }
                        waitGameInfo = null
                        waitSceneMode = -1
                    } else {
                        GlobalCoroutineScope.instance.launch {
                            pageDestroy.emit(true)
                        }
                    }
                }

                // Moves the marker to 0 unless the channel already reached 2, so a later SdkLoaded
                // does not bring back first-load status.
                EventAction.SdkLoaded -> {
                    if (isFirstLoad(channel)) {
                        firstLoadCache[channel] = 0
                    }
                    val code = ext["code"] as? Int
                    val reason = ext["reason"] as? String
                    // Logs only when the engine supplies an Int code; success means code 0, and
                    // the id and channel come from ext as strings.
                    if (code != null) {
                        config?.logger?.onResult(LogCategory.SDK, GameEvent.GameSdkLoad, mutableMapOf(
                            "success" to (code == 0),
                            "reason" to (reason ?: ""),
                            "code" to code,
                            "step" to "sdkLoad",
                            "elapsed" to SystemClock.uptimeMillis() - loadStartTime,
                            "liveRoomNo" to (curRunningInfo?.liveRoomNo ?: ""),
                            "mode" to (curRunningInfo?.gameInfo?.mode ?: -1),
                            "gameId" to ext["id"].toString(),
                            "gameSource" to ext["channel"].toString(),
                            "netType" to NetworkUtil.getNetworkType(),
                            "isFirstLoad" to isFirstLoad(channel)
                        ))
                    }
                }

                // Leaves the running game with the WhenError reason; does nothing when no game is
                // running.
                EventAction.SDKError -> {
                    val game = curRunningInfo?.gameInfo
                    if (game != null) {
                        leave(game.gameId, game.channel, BridgeEvent.WhenError.value)
                    }
                }

                EventAction.CdnDelay -> {
                    val reason = ext["reason"] as? String ?: ""
                    val gameId = ext["gameId"] as? String ?: ""
                    // Reports a join to every observer, with the time elapsed since preload
                    // started the load.
                    obs.forEach {
                        it.onGameJoined(
                            isFirstLoad(channel), channel, gameId, SystemClock.uptimeMillis() - loadStartTime, reason
                        )
                    }
                }

                EventAction.RenewToken -> {
                    // Reruns init with the current language and renew=true, which clears each
                    // engine's cached expiry before checking tokens again.
                    init(language, true)
                }
                EventAction.Refresh -> {
                    // An empty game id is passed when no game is running.
                    targetEngine(channel)?.refreshCoin(curRunningInfo?.gameInfo?.gameId ?: "")
                    config?.logger?.onResult(LogCategory.SDK, GameEvent.GameRefresh, mutableMapOf(
                        "gameId" to (curRunningInfo?.gameInfo?.gameId ?: ""),
                        "gameSource" to channel.value,
                        "reason" to LoadType.SdkLoad.value,
                        "gameSource" to channel.value
                    ))
                }
                else -> {}
            }

        }
    }

    companion object {
        /**
         * Codes sent to observers' onStatusChanged when a load or recharge response reports
         * loadSuccess false.
         */
        const val Game_Load_Fail = 1000001
        const val Game_Refresh_Fail = 1000002

        //type of fetch token
        const val Type_Ignore = 0
        /**
         * fetchToken also maps the raw value 3 to the log reason "init".
         */
        const val Type_Token_Fetch = 1
        const val Type_Token_Renew = 2
    }

    /**
     * Pushes the language to every registered engine; init calls it before the tokens are checked.
     */
    private fun refreshLanguage(language: String) {
        engines.forEach {
            it.refreshLanguage(language)
        }
    }

    /**
     * Token requests go through config.biz, so config must be set before the first fetch.
     */
    private val tokenSource by DataSourceFactory.create(GlobalCoroutineScope.instance) { params: MiniGameTokenRequest ->
        config?.biz!!.fetchToken(params)
    }

    private val tokenStorage by lazy {
        TokenCache()
    }

    /**
     * Requests a token for one channel and, on data, saves it to cache and initializes that
     * channel's engine as an update; type is sent in the request and also mapped to a log reason.
     */
    private fun fetchToken(cache: TokenCache, type: Int, channel: SortOrderSpec) {
        val reason = when(type) {
            Type_Token_Renew -> "renew"
            Type_Token_Fetch -> "expired"
            3 -> "init"
            else -> ""
        }
        config?.logger?.onResult(LogCategory.Request, GameEvent.GetGameTokenStart, mutableMapOf("reason" to reason))
        val start = SystemClock.uptimeMillis()
        // If config is missing, this returns after the start event has already been logged, so no
        // request is sent.
        val appSource = config?.appSource ?: return
        tokenSource.load(
            MiniGameTokenRequest(channel.value, appSource.value, type, language)
        ).observeForeverDefault(
            once = true,
            false,
            onError = {
                val elapsed = (SystemClock.uptimeMillis() - start).toString()
                if (it != null) {
                    config?.logger?.onResult(LogCategory.Request, GameEvent.GetGameToken, mutableMapOf(
                        "elapsed" to elapsed,
                        "success" to false,
                        "code" to it.code.toString(),
                        "respMsg" to it.msg.toString()
                    ))
                    // Observers get an error only when an error object is present, tagged with the
                    // token reason.
                    obs.forEach { o -> o.onError(it.code, "api#token,type:$reason") }
                }
            },
            onData = { _, data ->
                val elapsed = (SystemClock.uptimeMillis() - start).toString()
                config?.logger?.onResult(LogCategory.Request, GameEvent.GetGameToken, mutableMapOf(
                    "elapsed" to elapsed,
                    "success" to true,
                    "reason" to reason
                ))
                cache.saveToken(data, channel)
                initInner(data, channel, true)
            }
        )
    }

    /**
     * Decides whether to (re)initialize the engine. If the flag is false, the result is
     * Type_Token_Fetch. If the flag is true or missing, the result depends on isUpdate. Example:
     * the first init from a cached token has flag false, so the engine inits and the flag becomes
     * true. A renew then gives Type_Token_Renew and inits again. A plain init after that gives
     * Type_Ignore and does nothing.
     */
    fun initInner(token: MiniGameToken, channel: SortOrderSpec, isUpdate: Boolean) {
        val engine = targetEngine(channel)
        val init = initialized[channel]?.let {
            if (!it.get()) {
                Type_Token_Fetch
            } else {
                if (isUpdate) Type_Token_Renew else Type_Ignore
            }
        } ?: if (isUpdate) Type_Token_Renew else Type_Ignore
        if (init == Type_Token_Fetch || init == Type_Token_Renew) {
            engine?.init(token.token, config, obs, isUpdate)
            // For a channel with no entry in the map, the flag stays absent because the safe call
            // skips it.
            initialized[channel]?.getAndSet(true)
        }
    }

    /**
     * Records the running game and scene mode before asking the launcher to open it; status is
     * passed as the launcher mode and ext as ext1. If config is null, it returns without changing
     * state.
     */
    fun openPage(gameRunInfo: GameRoomInfo, sceneMode: Int, status: Int, ext: String) {
        val config = config ?: return
        curRunningInfo = gameRunInfo
        curSceneMode = sceneMode
        val gameInfo = gameRunInfo.gameInfo
        config.launcher.openGame(
            config = config,
            gameId = gameInfo.gameId,
            channel = gameInfo.channel,
            mode = status,
            ext = gameInfo.ext,
            ext1 = ext
        )
        // Tells the channel's engine which game is now current; leave resets this to an empty id.
        targetEngine(gameInfo.channel)?.updateCurrentGame(gameInfo.gameId)
    }

    /**
     * Loads game data and calls callback to open the page. For async engines the callback runs at
     * once, and a successful response is then pushed through engine.refreshGame. For sync or
     * missing engines the callback runs only after a successful response, once the returned ext is
     * set on info.
     */
    private fun loadGameInner(
        owner: LifecycleOwner,
        info: GameRoomInfo,
        reason: String,
        callback: (GameRoomInfo, String) -> Unit
    ) {
        val gameInfo = info.gameInfo
        val engine = targetEngine(gameInfo.channel)
        // engines that load asynchronously open the page before the request returns
        if (engine != null && engine.loadAsync()) {
            // The page opens before the response arrives, so a later failure is handled through
            // leave.
            callback(info, reason)
        }
        val start = SystemClock.uptimeMillis()
        // Tied to owner.lifecycleScope and uses the retrying load call from config.biz.
        val gameInfoSource = DataSourceFactory.create(owner.lifecycleScope) { params: LoadGameRequest ->
            config?.biz!!.loadGameRetry(params)
        }.load(
            LoadGameRequest(gameInfo.gameId, config!!.appSource.value, gameInfo.channel.value, reason, info.liveRoomNo)
        )
        // On a request error: hides loading, turns the mic flag off, clears the wait state,
        // notifies observers when an error object exists, and leaves the game.
        gameInfoSource.observeForeverDefault(once = true, true, onError = {
            obs.forEach { o -> o.onMicStateChanged(false) }
            GlobalCoroutineScope.instance.launch {
                loadingShow.emit(false)
            }
            config?.logger?.onResult(LogCategory.Request, GameEvent.GameLoad, mutableMapOf(
                "success" to false,
                "elapsed" to SystemClock.uptimeMillis() - start,
                "code" to it?.code.toString(),
                "respMsg" to it?.msg.toString(),
                "reason" to reason,
                "gameId" to gameInfo.gameId,
                "gameSource" to gameInfo.channel.value
            ))
            waitGameId = null
            waitChannel = null
            waitSceneMode = -1
            if (it != null) {
                obs.forEach { o -> o.onStatusChanged(it.code, false, false, true) }
            }
            leave(gameInfo.gameId, gameInfo.channel, BridgeEvent.LoadFail.value)
        }, onData = { _, data ->
            config?.logger?.onResult(LogCategory.Request, GameEvent.GameLoad, mutableMapOf(
                "success" to data.loadSuccess,
                "elapsed" to SystemClock.uptimeMillis() - start,
                "reason" to reason,
                "gameSource" to gameInfo.channel.value,
                "gameId" to gameInfo.gameId
            ))
            with(data) {
                // A failed response notifies observers and leaves only when its userGameStatusInfo
                // carries a gameId; otherwise it is only logged.
                if (!this.loadSuccess) {
                    if (userGameStatusInfo?.gameId != null) {
                        obs.forEach { o -> o.onStatusChanged(Game_Load_Fail, false, false, true) }
                        leave(gameInfo.gameId, gameInfo.channel, BridgeEvent.LoadFail.value)
                    }
                } else {
                    //加载成功
                    val engine = targetEngine(gameInfo.channel)
                    if (engine == null || !engine.loadAsync()) {
                        // Stores the server-returned ext on the game info before the page opens,
                        // so openPage gets the updated info.
                        info.gameInfo.setExt(gameInfoExt)
                        callback(info, reason)
                    } else {
                        // The async engine already opened the page, so the new ext is applied to
                        // the loaded game.
                        engine.refreshGame(gameInfo.gameId, gameInfoExt)
                    }
                    config?.logger?.onResult(LogCategory.Event, GameEvent.GameRefresh, mutableMapOf(
                        "gameId" to gameInfo.gameId,
                        "gameSource" to gameInfo.channel.value,
                        "reason" to LoadType.LoadApi.value
                    ))

                }
            }
        })
    }

    /**
     * Starts loading a game, or reuses the running one, or queues it behind the running one. owner
     * is remembered so SDKUnload can load a queued game later.
     */
    private fun preload(
        owner: LifecycleOwner,
        gameId: String,
        channel: SortOrderSpec,
        waitSceneMode: Int,
        mode: Int,
        liveRoomNo: String?,
        callback: (GameRoomInfo, String) -> Unit
    ) {
        config ?: return
        this.owner = owner
        // Clears owner on destroy only if it is still this owner, so a newer owner stored by a
        // later call is kept.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && this.owner === owner) {
                this.owner = null
            }
        })
        //正在打开的就是该游戏
        if (curRunningInfo?.gameInfo?.gameId == gameId) {
            // Already running: opens it again at once with the running game's ext and an empty
            // reason, with no request, timer or loading flag.
            callback(GameRoomInfo(MiniGameInfo(gameId, channel, mode, curRunningInfo?.gameInfo?.ext ?: ""), liveRoomNo), "")
            return
        }
        loadStartTime = SystemClock.uptimeMillis()
        GlobalCoroutineScope.instance.launch {
            loadingShow.emit(true)
        }
        // Observers are told the mic is in use while loading; GameLoaded or a load error turns it
        // off again.
        obs.forEach { o -> o.onMicStateChanged(true) }
        if (curRunningInfo?.gameInfo?.gameId.orEmpty().isNotEmpty()) {
            config?.logger?.onResult(LogCategory.Request, GameEvent.GameLoadStart, mutableMapOf(
                "gameId" to gameId,
                "gameSource" to channel.value,
                "reason" to PlayStateType.SwitchGame.value
            ).also {
                // Time since miniTime, in uptime milliseconds, logged as a string.
                it["switchGameTime"] = (SystemClock.uptimeMillis() - miniTime).toString()
            })
            //正在运行中，要等待退出后再加载
            waitGameInfo = GameRoomInfo(MiniGameInfo(gameId, channel, mode, ""), liveRoomNo)
            this.waitSceneMode = waitSceneMode
            // Uses the engine of the running game's channel, which may differ from the requested
            // channel.
            val engine = curRunningInfo?.gameInfo?.channel?.let { targetEngine(it) }
            engine?.leave()
        } else {
            config?.logger?.onResult(LogCategory.Request, GameEvent.GameLoadStart, mutableMapOf(
                "gameId" to gameId,
                "gameSource" to channel.value,
                "reason" to PlayStateType.Normal.value
            ))
            loadGameInner(
                owner,
                GameRoomInfo(
                    MiniGameInfo(gameId, channel, mode, ""),
                    liveRoomNo
                ), PlayStateType.Normal.value, callback
            )
        }
    }

    /**
     * Holds the preload rules added in init and filters ids per engine in preloadResource.
     */
    private val preloadOwner by lazy {
        ChannelIdFilter()
    }

    /**
     * Listeners for mic, join, error, status and channel notices; it is a plain list that is
     * iterated directly in callbacks.
     */
    val obs = arrayListOf<GameChannelListener>()

    /**
     * Binds only when a game is running, using the running game id and curSceneMode together with
     * the caller's channel and mode.
     */
    fun bindAndLoad(viewGroup: ViewGroup, channel: SortOrderSpec, mode: Int, ext: String, reason: String) {
        val engine = targetEngine(channel)
        curRunningInfo?.let {
            engine?.bindAndLoad(viewGroup, it.gameInfo.gameId, curSceneMode, mode, ext, reason)
        }
    }

    override fun addObserver(ob: GameChannelListener) {
        obs.add(ob)
    }

    /**
     * Destroys the engine of each configured channel; the running info and the flags are left as
     * they are.
     */
    override fun destroy() {
        config?.channels?.forEach {
            targetEngine(it)?.destroy()
        }
    }

    fun enableSound(enable: Boolean, channel: SortOrderSpec) {
        targetEngine(channel)?.enableSound(enable)
    }

    /**
     * Sets the language, then gives each engine a token: either a fresh fetch or the cached expiry
     * and token. With renew, the engine is told first and its cached expiry is cleared. Preload
     * rules are added on every call.
     */
    override fun init(lan: String, renew: Boolean) {
        language = lan
        refreshLanguage(lan)
        engines.forEach {
            val channel = it.gameSource()
            if (renew) {
                it.afterRenewToken(config)
                tokenStorage.clearExpiry(channel)
            }
            // Inside the first lambda, it is the fetch type that checkToken supplies, not the
            // engine.
            tokenStorage.checkToken(channel,
                { fetchToken(tokenStorage, it, channel) },
                { expiry, token ->
                    initInner(MiniGameToken(expiry, token), channel, renew)
                }
            )
        }
        val rules = config?.preloadRules ?: listOf()
        preloadOwner.addRules(rules)
    }

    /**
     * Stops the running game. It returns if nothing is running or if the channel's flag is
     * explicitly false.
     */
    override fun leave(
        gameId: String,
        channel: SortOrderSpec, reason: String
    ) {
        curRunningInfo ?: return
        if (!(initialized[channel]?.get() ?: true)) {
            return
        }
        // The running state is cleared before the request, so a second leave during the request
        // returns at the first check.
        this.curRunningInfo = null
        curSceneMode = -1
        config?.logger?.onResult(LogCategory.Request, GameEvent.GameLeaveStart, mutableMapOf(
            "gameId" to gameId,
            "gameSource" to channel.value,
            "reason" to reason
        ).also {
            // switchGameTime is logged only for the SwitchGame reason.
            if (reason == BridgeEvent.SwitchGame.value) {
                it["switchGameTime"] = (SystemClock.uptimeMillis() - miniTime).toString()
            }
        })
        val start = SystemClock.uptimeMillis()
        val engine = targetEngine(channel)
        engine?.updateCurrentGame("")
        // Not tied to any lifecycle owner, so the request outlives the page; it uses the non-retry
        // loadGame call with an empty room number.
        DataSourceFactory.create(GlobalCoroutineScope.instance) { params: LoadGameRequest ->
            config?.biz!!.loadGame(params)
        }.load(
            LoadGameRequest(
                id = gameId,
                appSource = config!!.appSource.value,
                gameSource = channel.value,
                reason = reason,
                liveRoomNo = ""
            )
        ).observeForeverDefault(once = true, false, onError = {
            if (it != null) {
                config?.logger?.onResult(LogCategory.Request, GameEvent.GameLeave, mutableMapOf(
                    "gameSource" to channel.value,
                    "gameId" to gameId,
                    "success" to false,
                    "respMsg" to it.msg.toString(),
                    "elapsed" to SystemClock.uptimeMillis() - start,
                    "reason" to reason
                ))
                // On error, the engine is told to leave only when an error object is present; on
                // data it always leaves.
                obs.forEach { o -> o.onStatusChanged(it.code, false, true, true) }
                engine?.leave()
            }
        }, onData = { _, _ ->
            config?.logger?.onResult(LogCategory.Request, GameEvent.GameLeave, mutableMapOf(
                "gameSource" to channel.value,
                "gameId" to gameId,
                "success" to true,
                "elapsed" to SystemClock.uptimeMillis() - start,
                "reason" to reason
            ))
            engine?.leave()
        })
    }

    /**
     * Entry point for opening a game. For a channel whose flag is false, it logs NotInit and tells
     * observers about the channel instead of loading.
     */
    override fun loadGame(
        owner: LifecycleOwner,
        gameId: String,
        channel: SortOrderSpec,
        sceneMode: Int,
        mode: Int,
        liveRoomNo: String?
    ) {
        if (!(initialized.get(channel)?.get() ?: true)) {
            config?.logger?.onResult(LogCategory.Event, GameEvent.NotInit, HashMap())
            obs.forEach {
                it.onChannelChanged(channel)
            }
            return
        }
        // The page opens with the caller's sceneMode, and mode is used both for the game info and
        // for the launcher.
        preload(owner, gameId, channel, sceneMode, mode, liveRoomNo) { gameRunInfo, reason ->
            openPage(gameRunInfo, sceneMode, mode, reason)
        }
    }

    /**
     * Must run before init and loadGame: it stores the config, registers each channel (duplicates
     * are skipped) and pre-initializes every engine.
     */
    override fun preInit(config: MiniGameConfig) {
        this.config = config
        config.channels.forEach {
            registerChannel(it)
        }
        engines.forEach {
            it.preInit(config)
        }
    }

    override fun preloadResource(
        ids: List<String>,
        fragment: Fragment
    ) {
        //处理预加载规则
        engines.forEach {
            // Each engine receives only the ids that the preload rules allow for its own channel.
            val filtered = preloadOwner.filterIds(it.gameSource(), ids)
            it.preloadResource(filtered, fragment)
        }
    }

    /**
     * Reloads the running game's data after a recharge and refreshes coins in its engine. It does
     * nothing when no game is running.
     */
    override fun refreshCoin(
        owner: LifecycleOwner,
        rechargeCoin: Int,
        reason: String,
        liveRoomNo: String?
    ) {
        curRunningInfo ?: return
        val start = SystemClock.uptimeMillis()
        val gameInfo = curRunningInfo?.gameInfo
        // The game id and channel are captured now, so the response applies to this game even if
        // another one opens during the request.
        val gameId = gameInfo?.gameId ?: ""
        val channel = gameInfo?.channel
        config?.logger?.onResult(LogCategory.Request, GameEvent.GameLoadStart, mutableMapOf(
            "gameId" to gameId,
            "gameSource" to (channel?.value ?: ""),
            "reason" to reason
        ).also {
            // rechargeCoin is logged only when it is non-zero.
            if (rechargeCoin != 0) {
                it["rechargeCoin"] = rechargeCoin.toString()
            }
        })
        DataSourceFactory.create(owner.lifecycleScope) { params: LoadGameRequest ->
            config?.biz!!.loadGameRetry(params)
        }.load(
            LoadGameRequest(
                id = gameId,
                appSource = config!!.appSource.value,
                gameSource = channel?.value ?: "",
                reason = PlayStateType.Recharge.value,
                liveRoomNo = liveRoomNo
            )
        ).observeForeverDefault(once = true, false, onError = {
            config?.logger?.onResult(LogCategory.Request, GameEvent.GameLoad, mutableMapOf(
                "success" to false,
                "elapsed" to SystemClock.uptimeMillis() - start,
                "reason" to reason,
                "gameSource" to (channel?.value ?: ""),
                "respMsg" to it?.msg.toString(),
                "gameId" to gameId
            ).also {a ->
                if (rechargeCoin != 0) {
                    a["rechargeCoin"] = rechargeCoin.toString()
                }
            })
            if (it != null) {
                obs.forEach { o -> o.onStatusChanged(it.code, true, false, true) }
            }
        }, onData = { _, data ->
            config?.logger?.onResult(LogCategory.Request, GameEvent.GameLoad, mutableMapOf(
                "success" to data.loadSuccess,
                "elapsed" to SystemClock.uptimeMillis() - start,
                "reason" to reason,
                "gameSource" to (channel?.value ?: ""),
                "gameId" to gameId
            ).also {a ->
                if (rechargeCoin != 0) {
                    a["rechargeCoin"] = rechargeCoin.toString()
                }
            })
            if (!data.loadSuccess) {
                // A reported failure uses Game_Refresh_Fail, since the response carries no code of
                // its own.
                obs.forEach { o -> o.onStatusChanged(Game_Refresh_Fail, true, false, true) }
            } else {
                //游戏已加载
                channel ?: return@observeForeverDefault
                val engine = targetEngine(channel)
                engine?.refreshCoin(gameId)
                config?.logger?.onResult(LogCategory.Event, GameEvent.GameRefresh, mutableMapOf(
                    "gameId" to gameId,
                    "gameSource" to channel.value,
                    "reason" to LoadType.Recharge.value
                ))
            }
        })
    }

    override fun removeObserver(ob: GameChannelListener) {
        obs.remove(ob)
    }

    override fun currentInfo(): MiniGameInfo? {
        return curRunningInfo?.gameInfo
    }

    override fun logger(): ResultCallback2? {
        return config?.logger
    }

    /**
     * Adds an engine only if none exists for the channel, then resets that channel's init flag to
     * false and its load marker to -1.
     */
    private fun registerChannel(channel: SortOrderSpec) {
        if (engines.firstOrNull { e -> e.gameSource() == channel } == null) {
            engines.add(
                when (channel) {
                    // The when covers every SortOrderSpec value, so each registered channel gets an
                    // engine.
                    SortOrderSpec.Joy -> JoyGameProvider(config?.coinImgUrl, eventCallback)
                    SortOrderSpec.Zego -> ZegoMiniGameEngineWrapper(config?.coinImgUrl, eventCallback)
                }
            )
            initialized[channel] = AtomicBoolean(false)
            firstLoadCache[channel] = -1
        }
    }

    /**
     * Returns the first engine whose gameSource matches, or null for an unregistered channel, so
     * every caller goes through ?.
     */
    private fun targetEngine(channel: SortOrderSpec): MiniGamePresenter? {
        return engines.firstOrNull { e -> e.gameSource() == channel }
    }

    /**
     * Example: a marker of -1 or 0 gives true, 2 gives false, and an unregistered channel with no
     * entry gives false.
     */
    private fun isFirstLoad(channel: SortOrderSpec): Boolean {
        return firstLoadCache[channel] != null && firstLoadCache[channel] != 2
    }
}
