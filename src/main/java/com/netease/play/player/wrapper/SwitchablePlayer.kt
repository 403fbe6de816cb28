/*
 * Acts as a LivePlayer that hands work to one concrete player at a time, chosen by getPlayer for
 * each source. It keeps stopped players whose callback source is still active in cachedPlayers, so
 * they can be reused. start unwraps a CallbackDataSource, keeps current when isSourceMatch holds,
 * and otherwise swaps in a cached or new player, caches or releases the previous one, and starts
 * the new one at once or after getSwitchDelay on a coroutine. Type checks read LivePlayer's
 * generic arguments by reflection with Moshi's Types helpers. Audio focus goes through a lazily
 * built BaseViewModel whose focus changes stop or restart playback.
 */
package com.netease.play.player.wrapper

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.audiofocus.NeteaseMusicAudioManager
import com.netease.play.player.LivePlayer
import com.netease.play.player.focus.DeviceHelper
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CallbackDataSource
import unnamed.Callback4
import unnamed.DataSource3
import unnamed.NoOpHandler2
import unnamed.getOrCreateJobScope

abstract class SwitchablePlayer(
    open val focusable: Boolean = true,
    private val useDeviceHelper: Boolean = false,
    private val watchFocus: Boolean = false
) : LivePlayer<DataSource3, Callback4>() {

    protected var current: LivePlayer<DataSource3, Callback4>? = null
    /**
     * Pending delayed start; start, stop and release each cancel it, so at most one is ever
     * pending.
     */
    private var delayJob: Job? = null
    /**
     * Must be set before canary is first read, because the lazy block captures it only once.
     */
    var telephonyListener = true
    val canary by lazy {
        BaseViewModel(
            audioListener,
            NeteaseMusicAudioManager(ApplicationWrapper.getInstance()),
            watchFocus,
            telephonyListener
        )
    }

    /**
     * Sets the head-back param only when a headset is reported and plugged is false; with no
     * current player, setParam drops it.
     */
    private val deviceHelper = DeviceHelper { headSet, plugged ->
        setParam("SET_HEAD_BACK", headSet && !plugged)
    }

    open val audioListener: BaseViewModel.AudioFocusListener = object : BaseViewModel.AudioFocusListener {
        override fun onFocusChanged(focused: Boolean, notify: Boolean) {
            // Only system-driven changes (notify true) stop or restart playback; this player's own
            // request and release calls pass notify false.
            if (notify) {
                if (focused) restart() else stop()
            }
        }
    }

    private val cachedPlayers = ArrayList<LivePlayer<DataSource3, Callback4>>()

    /**
     * Runs the release hook, removes the callback of the wrapped source the player was tagged
     * with, then releases it.
     */
    private fun doReleasePlayer(force: Boolean, player: LivePlayer<DataSource3, Callback4>?) {
        player?.also {
            onReleasePlayer(it)
            (player.dataSource as? CallbackDataSource)?.also {
                removeCallback(it.callback)
            }
            player.release(force)
        }
    }

    /**
     * Order: hook, tag with the wrapped ds so cache lookup and start with NoOpHandler2 can find it
     * again, add its callback, start with the unwrapped source, then device listening and focus. A
     * null player is skipped entirely.
     */
    fun doStartPlayer(
        player: LivePlayer<DataSource3, Callback4>?,
        source: DataSource3,
        ds: DataSource3
    ) {
        if (player != null) {
            onStartPlayer(player, source)
            player.setTag("JobSupervisor.DS_KEY", ds)
            if (ds is CallbackDataSource) {
                player.addCallback(ds.callback)
            }
            player.start(source)
            if (useDeviceHelper) {
                deviceHelper.setListening(true)
            }
            if (focusable) {
                canary.requestFocus()
            }
        }
    }

    /**
     * Resolves the raw class's generic superclass against type, so type variables bound in type
     * are replaced by their actual arguments.
     */
    private fun getGenericSuperclass(type: Type): Type? {
        val r = Types.getRawType(type)
        val superclass = r.genericSuperclass
        return Util.resolve(type, r, superclass)
    }

    /**
     * Checks the callback against the second type argument the player declares for LivePlayer.
     */
    private fun isCallbackMatch(player: LivePlayer<DataSource3, Callback4>?, callback: Any?): Boolean {
        // A null player accepts any callback, while isSourceMatch treats a null player as no
        // match, so the first start always takes the switch path.
        player ?: return true

        var found = false
        getGenericSuperclass(player.javaClass)?.let {
            var target = it
            // Walks up the class chain until LivePlayer is reached. If the chain ends first, the
            // result is false. For example, with class A : LivePlayer<X, Y>, types becomes [X, Y].
            while (Types.getRawType(target) != LivePlayer::class.java) {
                target = getGenericSuperclass(target) ?: return false
            }
            if (target is ParameterizedType) {
                val types = target.getActualTypeArguments()
                // A raw LivePlayer, or one with fewer than two arguments, leaves found false.
                if (types.size >= 2) {
                    found = Types.getRawType(types[1]).isInstance(callback)
                }
            }
        }

        return found
    }

    /**
     * Checks the source against the first type argument the player declares for LivePlayer.
     */
    private fun isSourceMatch(player: LivePlayer<DataSource3, Callback4>?, ds: DataSource3): Boolean {
        player ?: return false

        var found = false
        getGenericSuperclass(player.javaClass)?.let {
            var target = it
            while (Types.getRawType(target) != LivePlayer::class.java) {
                target = getGenericSuperclass(target) ?: return false
            }
            if (target is ParameterizedType) {
                val types = target.getActualTypeArguments()
                if (types.isNotEmpty()) {
                    // The declared source type must accept ds, and then the subclass's
                    // isSameSource must agree too.
                    found = Types.getRawType(types[0]).isInstance(ds) && isSameSource(player, ds)
                }
            }
        }

        return found
    }

    /**
     * subclasses may compare only part of source.
     */
    protected open fun isSameSource(current: LivePlayer<DataSource3, Callback4>, ds: DataSource3) = true

    /**
     * Unwraps one level only.
     */
    private fun unwrap(ds: DataSource3): DataSource3 {
        return if (ds is CallbackDataSource) ds.dataSource else ds
    }

    override fun addCallback(callback: Callback4) {
        if (isCallbackMatch(current, callback)) {
            current?.addCallback(callback)
        }
    }

    override fun preload(ds: DataSource3) {
        val source = unwrap(ds)
        if (isSourceMatch(current, source)) {
            current?.preload(source)
        }
    }

    /**
     * Cancels the pending start, releases current and every cached player, then gives up focus.
     */
    override fun release(force: Boolean) {
        delayJob?.cancel()
        delayJob = null

        doReleasePlayer(force, current)
        current = null

        cachedPlayers.forEach { doReleasePlayer(force, it) }
        cachedPlayers.clear()

        if (focusable) {
            canary.release()
        }
    }

    override fun removeCallback(callback: Callback4) {
        if (isCallbackMatch(current, callback)) {
            current?.removeCallback(callback)
        }
    }

    override fun start(ds: DataSource3) {
        // Restarts with the wrapped source tagged on cachedPlayers[0], the player cached most
        // recently. The recursive start finds that player by its tag and takes it out of the
        // cache. With an empty cache, nothing happens.
        if (ds is NoOpHandler2) {
            if (cachedPlayers.isNotEmpty()) {
                cachedPlayers[0].getTag<DataSource3>("JobSupervisor.DS_KEY")?.also {
                    start(it as DataSource3)
                }
            }
            return
        }
        (dataSource as? CallbackDataSource)?.also {
            removeCallback(it.callback)
        }

        super.start(ds)
        val source = unwrap(ds)

        delayJob?.cancel()
        delayJob = null

        if (isSourceMatch(current, source)) {
            doStartPlayer(current, source, ds)
        } else {
            val prev = current
            // Read before current is replaced.
            val prevDs = if (prev != null) prev.getTag("JobSupervisor.DS_KEY") as DataSource3? else null

            //try to find a cached player with the same tag or a matching source
            var cached = cachedPlayers.find { it.getTag<DataSource3>("JobSupervisor.DS_KEY") == ds || isSourceMatch(it, source) }
            // Prefers a cached player tagged with the same wrapped ds or matching the source.
            // Otherwise getPlayer supplies one, and a null or wrongly typed result leaves current
            // null, so nothing starts.
            current = cached ?: getPlayer(source) as? LivePlayer<DataSource3, Callback4>
            // Ensures no player is both current and cached.
            current?.also { cachedPlayers.remove(it) }
            //cache previous one if it is still active
            if (prevDs is CallbackDataSource && prevDs.active) {
                // prev cannot be null here, because prevDs is only set when prev is. It is
                // stopped, not released, and placed at the front of the cache.
                prev!!.stop()
                cachedPlayers.add(0, prev)
            } else {
                doReleasePlayer(true, prev)
            }

            // For example, a delay of 300 starts the new player 300 ms later on the main
            // dispatcher. Any start, stop or release in between cancels the job.
            val delay = getSwitchDelay(prev, current)
            if (delay <= 0) {
                doStartPlayer(current, source, ds)
            } else {
                //需要去抖的情况
                delayJob = getOrCreateJobScope().launch {
                    delay(delay)
                    withContext(Dispatchers.Main) {
                        doStartPlayer(current, source, ds)
                    }
                }
            }
        }
    }

    /**
     * Keeps current so it can be restarted later; only its playback, device listening and focus
     * are stopped.
     */
    override fun stop() {
        delayJob?.cancel()
        delayJob = null
        current?.also {
            onStopPlayer(it)
            it.stop()
            if (useDeviceHelper) {
                deviceHelper.setListening(false)
            }
            if (focusable) {
                canary.release()
            }
        }
    }

    override fun unpreload(ds: DataSource3) {
        val source = unwrap(ds)
        if (isSourceMatch(current, source)) {
            current?.unpreload(source)
        }
    }

    /**
     * Null when no player is current.
     */
    override fun <T : Any?> getParam(key: String): T? {
        return current?.getParam(key)
    }

    /**
     * Supplies the concrete player for an unwrapped source; the result is cast, and anything not
     * usable as LivePlayer<DataSource3, Callback4> becomes null.
     */
    abstract fun getPlayer(ds: DataSource3): LivePlayer<out DataSource3, *>?

    /**
     * Delay before the new player is started after a switch; 0 or less starts it at once.
     */
    open fun getSwitchDelay(prev: LivePlayer<out DataSource3, *>?, current: LivePlayer<DataSource3, Callback4>?) = 0L

    /**
     * Called just before the player's own release.
     */
    open fun onReleasePlayer(player: LivePlayer<DataSource3, Callback4>) {
    }

    /**
     * Called before the player is tagged and started.
     */
    open fun onStartPlayer(player: LivePlayer<DataSource3, Callback4>, ds: DataSource3) {
    }

    /**
     * Called before the player is stopped.
     */
    open fun onStopPlayer(player: LivePlayer<DataSource3, Callback4>) {
    }

    /**
     * Ignored when no player is current.
     */
    override fun <T : Any?> setParam(key: String, value: T) {
        current?.setParam(key, value)
    }
}
