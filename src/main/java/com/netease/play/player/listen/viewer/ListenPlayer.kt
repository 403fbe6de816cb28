/*
 * Plays listen streams with two VideoPlayManager instances: one plays, and the other prepares the
 * next URL without auto-play. When start asks for a preloaded URL, the two are swapped. One
 * callback dispatcher is attached to whichever instance is current, so listeners added through
 * addCallback follow the swap. Volume is kept as a user value that the warning flag can mute and
 * later restore, and it is reapplied after every start.
 */
package com.netease.play.player.listen.viewer

import android.os.RemoteException
import com.netease.cloudmusic.video.manager.client.VideoPlayManager
import com.netease.play.player.LivePlayer
import com.netease.play.player.listen.viewer.meta.PlayerReuseMeta
import unnamed.ListenDataSource
import unnamed.NoOpVideoCallback
import unnamed.VideoCallbackBroadcaster

class ListenPlayer : LivePlayer<ListenDataSource, NoOpVideoCallback>() {

    class CallbackDispatcher : VideoCallbackBroadcaster()

    companion object {
        const val CURRENT_IP = "CURRENT_IP"
        const val CURRENT_VOLUME = "CURRENT_VOLUME"
        const val PLAYING = "PLAYING"
        const val NETWORK = "NETWORK"
        const val REUSE_PLAYER = "REUSE_PLAYER"
        const val PLAYER_ID = "PLAYER_ID"
        const val VOLUME = "VOLUME"
        const val WARNING = "WARNING"
    }

    /**
     * current and preload swap roles in doStart, so neither reference stays bound to one instance.
     */
    private var current = VideoPlayManager()
    private var preload = VideoPlayManager()
    private val real = CallbackDispatcher()

    init {
        current.initialize()
        preload.initialize()
        current.switchDecoderMode(1)
        preload.switchDecoderMode(1)
    }

    /**
     * CDN info is only set when both ip and host are non-empty. Both doStart paths call this
     * before playback begins.
     */
    protected fun beforeStart(player: VideoPlayManager, ds: ListenDataSource) = player.run {
        ds.title?.let {
            if (it.isNotEmpty()) {
                player.setLivePayInfo(it, ds.info)
            }
        }
        if (ds.ip.isNotEmpty() && ds.host.isNotEmpty()) {
            setCdnInfo(ds.ip, ds.host)
        }
        setPlayWhenPrepared(true)
        setStartFadeIn(false)
        setPlayWhenPrepared(true)
    }

    /**
     * On the preloaded path, the dispatcher moves from the old current to preload, and then the
     * two are swapped through also: preload.also returns the old preload while its block stores
     * the old current into preload. Playback then starts without a new prepare. Otherwise preload
     * is discarded and current prepares the URL itself.
     */
    protected fun doStart(ds: ListenDataSource) {
        current.stop()
        if (preload.isPreloadedFor(ds.url)) {
            current.setCallback(null)
            preload.setCallback(real)
            current = preload.also {
                preload = current
            }
            current.flushPreloadCallbacks()
            current.setPreload(false)
            beforeStart(current, ds)
            current.start()
        } else {
            preload.clearPreload()
            preload.setPreload(false)
            preload.reset()
            beforeStart(current, ds)
            current.setCallback(real)
            current.setVideoPath(ds.url)
            current.prepare()
        }
        // Volume is reapplied here because after a swap current is a different instance.
        if (warning) {
            current.setVolume(0f, 0f)
        } else {
            current.setVolume(controllerVolume, controllerVolume)
        }
    }

    override fun release(force: Boolean) {
        current.setCallback(null)
        preload.setCallback(null)
        current.destroy()
        preload.destroy()
        current.onIdle()
        preload.onIdle()
    }

    override fun preload(ds: ListenDataSource) {
        if (preload.isPreloadedFor(ds.url)) return
        preload.stop()
        preload.setVideoPath(ds.url)
        preload.setPlayWhenPrepared(false)
        preload.setPreload(true)
        preload.prepare()
    }

    override fun unpreload(ds: ListenDataSource) {
        preload.clearPreload()
        preload.setPreload(false)
        preload.reset()
    }

    val isPlaying: Boolean
        get() = current.isPlaying

    fun setGslbIPV6Domain(ipv6Domain: Boolean) {
        current.setGslbIPv6Domain(ipv6Domain)
        preload.setGslbIPv6Domain(ipv6Domain)
    }

    fun networkChanged(networkAvailable: Boolean) {
        current.notifyNetworkChanged()
    }

    fun setPlayerId(playerInfo: PlayerReuseMeta) {
        // An id of 0 skips reuse; the result is written into the meta, which start reads next.
        if (playerInfo.playerId == 0) return
        playerInfo.isReuse = current.reusePlayer(playerInfo.playerId)
    }

    @Throws(RemoteException::class)
    fun getPlayerId(): Int = current.setLocked(true)

    /**
     * Stored apart from the applied volume so that clearing warning can restore it.
     */
    private var controllerVolume: Float = 1f

    fun getVolume(): Float = controllerVolume

    fun setVolume(v: Float) {
        if (controllerVolume != v) {
            controllerVolume = v
            // While warning is on, the new value is only stored and is applied when warning
            // clears.
            if (!warning) {
                current.setVolume(controllerVolume, controllerVolume)
            }
        }
    }

    /**
     * The reported dB value is divided by 96; for example, 48 gives 0.5.
     */
    fun getCurrentVolume(): Float = current.currentVolumeDB / 96f

    fun getCurrentIp(): String = current.curIP

    var reuse: Boolean = false
        @Throws(RemoteException::class)
        set(value) {
            field = value
            current.setLocked(field)
        }

    var warning: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (field) {
                    current.setVolume(0F, 0F)
                } else {
                    current.setVolume(controllerVolume, controllerVolume)
                }
            }
        }

    override fun stop() {
        current.stop()
    }

    override fun addCallback(callback: NoOpVideoCallback) {
        real.addCallback(callback)
    }

    override fun removeCallback(callback: NoOpVideoCallback) {
        real.removeCallback(callback)
    }

    override fun start(ds: ListenDataSource) {
        // meta is cleared before use, so reuse is tried once per data source. On success, playback
        // is only restarted if current is stopped, and the duplicate checks below are skipped.
        ds.meta?.let {
            ds.meta = null
            setPlayerId(it)
            if (it.isReuse) {
                if (current.isStopped) doStart(ds)
                current.setCallback(real)
                super.start(ds)
                return
            }
        }

        if (ds.url.isEmpty()) return

        // The same URL that is already playing or preparing is left alone unless a new non-empty
        // title differs. For example, title "A" after "A" returns here, while "B" restarts
        // playback.
        if (dataSource?.url == ds.url) {
            if (current.isPlaying || current.isPreparing) {
                if (ds.title.isNullOrEmpty() || ds.title == dataSource?.title) {
                    return
                }
            }
        }

        if (!dataSource?.url.isNullOrEmpty()) {
            current.reset()
        }
        super.start(ds)
        doStart(ds)
    }
}
