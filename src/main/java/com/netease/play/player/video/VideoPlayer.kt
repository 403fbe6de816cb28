/*
 * Plays live video with two VideoPlayManager instances: `current` plays, and `preload` can prepare
 * the next stream ahead of time. `start` takes one of three paths: it reattaches a reused player,
 * returns early when the same stream is already playing or preparing, or resets and calls
 * `doStart`. `doStart` swaps the two managers when `preload` already holds the requested url.
 * Surface and volume settings are stored on this object and applied again to whichever manager is
 * `current` after each start or swap.
 */
package com.netease.play.player.video

import android.graphics.SurfaceTexture
import android.view.Surface
import com.netease.cloudmusic.video.manager.client.VideoPlayManager
import com.netease.play.player.LivePlayer
import com.netease.play.player.listen.viewer.meta.PlayerReuseMeta
import unnamed.NoOpVideoCallback
import unnamed.PlayerSession
import unnamed.SurfaceInfo
import unnamed.VideoCallbackBroadcaster

class VideoPlayer : LivePlayer<PlayerSession, NoOpVideoCallback>() {

    companion object {
        const val SURFACE = "SURFACE"
        const val SURFACE_INFO = "SURFACE_INFO"
    }

    class VideoPlayerCallbacks : VideoCallbackBroadcaster()

    /**
     * Callbacks are detached from both managers before they are destroyed and unbound, so the
     * teardown does not reach the shared broadcaster.
     */
    override fun release(isOnPause: Boolean) {
        current.setCallback(null)
        preload.setCallback(null)
        current.destroy()
        preload.destroy()
        preload.unbindSurface()
        current.unbindSurface()
        current.onIdle()
        preload.onIdle()
    }

    /**
     * One broadcaster serves all listeners, and `doStart` moves it from one manager to the other
     * when they swap.
     */
    private val real = VideoPlayerCallbacks()
    /**
     * Holds the last non-null surface, so `beforeStart` and `reBindSurface` can bind it to
     * whichever manager ends up as `current`.
     */
    private var realSurface: SurfaceInfo? = null

    private var current = VideoPlayManager()
    private var preload = VideoPlayManager()

    init {
        current.initialize()
        preload.initialize()
        current.switchDecoderMode(1)
        preload.switchDecoderMode(1)
    }


    var reuse: Boolean = false
        set(value) {
            field = value
            current.setLocked(value)
        }

    val currentIp: String get() = current.getCurIP()

    /**
     * Scales the dB reading by 96, so a reading of 48 gives 0.5.
     */
    val currentVolume get() = current.currentVolumeDB / 96f

    var surfaceInfo: SurfaceInfo? = null
        set(value) {
            // A new surface is bound right away only if a data source exists; otherwise it waits
            // in `realSurface` for `beforeStart`.
            if (value != null) {
                if (dataSource != null) {
                    preload.unbindSurface()
                    current.setSurface(value.surface, value.surfaceHash)
                }
                realSurface = value
            } else {
                preload.unbindSurface()
                current.unbindSurface()
                realSurface = null
            }
            field = value
        }

    var surface: SurfaceTexture? = null
        set(value) {
            surfaceInfo = when {
                // The Surface is keyed by the texture's hashCode, which is passed to `setSurface`
                // as the surface hash.
                value != null -> SurfaceInfo(Surface(value), value.hashCode())
                else -> null
            }
            field = value
        }

    var warning: Boolean = false
        set(value) {
            // Acts only on a change; clearing the warning restores the stored `volume` rather than
            // full volume.
            if (field != value) {
                field = value
                if (value)
                    current.setVolume(0f, 0f)
                else
                    current.setVolume(volume, volume)
            }
        }

    var volume = 1.0f
        set(value) {
            // The value is stored even while warning is on, so it takes effect once warning
            // clears.
            if (field != value) {
                field = value
                if (!warning) current.setVolume(value, value)
            }
        }

    val isPlaying get() = current.isPlaying

    override fun addCallback(cb: NoOpVideoCallback) {
        real.addCallback(cb)
    }

    override fun removeCallback(cb: NoOpVideoCallback) {
        real.removeCallback(cb)
    }

    fun setGslbDomain(backupGslbDomain: String) {
        current.setGslbDomain(backupGslbDomain)
    }

    fun setGslbIPV6Domain(enable: Boolean) {
        current.setGslbIPv6Domain(enable)
        preload.setGslbIPv6Domain(enable)
    }

    fun networkChanged(connected: Boolean) {
        current.notifyNetworkChanged()
    }

    fun setNextGslbUrls(value: Any) {
        current.setNextGslbUrls()
    }

    val playerId: Int
        get() = current.setLocked(true)

    fun setPlayerId(playerInfo: PlayerReuseMeta) {
        // A zero id means there is nothing to reuse, and `isReuse` keeps its previous value.
        if (playerInfo.playerId == 0) return
        playerInfo.isReuse = current.reusePlayer(playerInfo.playerId)
    }

    override fun start(ds: PlayerSession) {

        ds.createSurface()

        // On the reuse path, prepared and first-frame events are sent by hand, so listeners get
        // the usual sequence even though no new prepare runs.
        if (ds.reuseMeta != null) {
            setPlayerId(ds.reuseMeta!!)
            if (ds.reuseMeta != null && ds.reuseMeta!!.isReuse) {
                if (current.isStopped) {
                    doStart(ds)
                    real.onPrepared(current.videoWidth, current.videoHeight)
                    real.onFirstFrame()
                } else {
                    // 如果原来有在播放
                    reBindSurface(ds)
                    real.onVideoSizeChanged(current.videoWidth, current.videoHeight)
                    real.onPrepared(current.videoWidth, current.videoHeight)
                    real.onFirstFrame()
                }

                current.setCallback(real)
                super.start(ds)
                return
            }
        }

        // An empty url stops here, after only the surface has been created.
        if (ds.url.isEmpty()) {
            return
        }

        // The same stream means: equal url, `current` playing or preparing, an empty or equal
        // cover, and position 1 or an equal position. For example, position 1 matches a previous
        // position of 3.
        when (dataSource?.url.equals(ds.url) &&
                (current.isPlaying || current.isPreparing) &&
                (ds.coverUrl.isNullOrEmpty() || ds.coverUrl == dataSource?.coverUrl) &&
                (ds.position == 1 || ds.position == dataSource?.position)) {

            true -> {
                // url一致，直接返回
                if (ds.surfaceWrapper != null && ds.surfaceWrapper != surfaceInfo) {
                    surfaceInfo = ds.surfaceWrapper
                }
                return
            }
            false -> {
                // url不一致
                if (dataSource?.url.isNullOrEmpty()?.not() == true) {
                    current.reset()
                }
                super.start(ds)
                doStart(ds)
            }
        }
    }

    override fun stop() {
        current.stop()
    }

    private fun doStart(ds: PlayerSession) {
        // Stopping first means neither branch starts while the old stream still runs.
        current.stop()

        val tryToUsePreload = preload.isPreloadedFor(ds.url)

        // The preloaded manager takes the callback before the swap, so its events reach listeners
        // once it becomes `current`.
        if (tryToUsePreload) {
            current.setCallback(null)
            preload.setCallback(real)

            if (!ds.extra.isNullOrEmpty()) {
                preload.setGslbDomain(ds.extra)
            }

            val tmp = current
            current = preload
            preload = tmp

            // Delivers events that were held back while it was a preload, then marks it as no
            // longer a preload.
            current.flushPreloadCallbacks()
            current.setPreload(false)

            preload.unbindSurface()

            // 修改 preload 配置
            beforeStart(current, ds)
            current.start()
        } else {
            // Without a usable preload, the spare manager is cleared and reset, and `current`
            // loads the url from scratch.
            preload.unbindSurface()
            preload.clearPreload()
            preload.setPreload(false)
            preload.reset()

            beforeStart(current, ds)
            current.setCallback(real)

            if (ds.position == 1) {
                current.playVideoHigh(ds.url, 32)
            }

            if (!ds.extra.isNullOrEmpty()) {
                current.setGslbDomain(ds.extra)
            }
            current.setVideoPath(ds.url)
            current.prepare()
        }


        // Volume is applied again because `current` may now be the manager that was just swapped
        // in.
        if (warning) {
            current.setVolume(0f, 0f)
        } else {
            current.setVolume(volume, volume)
        }

        // Applied after the volume, so the assignment above binds the caller's surface to the new
        // `current`.
        if (ds.surfaceWrapper != null && ds.surfaceWrapper != surfaceInfo) {
            surfaceInfo = ds.surfaceWrapper
        }
    }

    private fun beforeStart(player: VideoPlayManager, ds: PlayerSession) {
        if (ds.coverUrl.isNullOrEmpty().not()) {
            player.setLivePayInfo(ds.coverUrl, ds.getTag())
        }

        if (ds.title.isNotEmpty() && ds.subtitle.isNotEmpty()) {
            player.setCdnInfo(ds.title, ds.subtitle)
        }

        // The started manager plays as soon as it is prepared, unlike `preload()`, which turns
        // this off.
        player.setPlayWhenPrepared(true)
        player.setKeepScreenOn(true)

        realSurface?.run {
            player.setSurface(surface, surfaceHash)
        }
    }

    private fun reBindSurface(ds: PlayerSession) {
        if (ds.surfaceWrapper != null && ds.surfaceWrapper != surfaceInfo) {
            surfaceInfo = ds.surfaceWrapper
        }

        realSurface?.run {
            preload.unbindSurface()
            current.setSurface(surface, surfaceHash)
        }
    }

    override fun preload(ds: PlayerSession) {
        // Re-preloading the same url is skipped, so the work already done is kept.
        if (preload.isPreloadedFor(ds.url)) {
            return
        }
        preload.stop()
        preload.setVideoPath(ds.url)
        // Prepares without playing; `doStart` later calls `start()` on it after the swap.
        preload.setPlayWhenPrepared(false)
        preload.setPreload(true)
        preload.prepare()
    }

    override fun unpreload(ds: PlayerSession) {
        // The spare manager is cleared and reset whatever session is passed in.
        preload.clearPreload()
        preload.setPreload(false)
        preload.reset()
    }
}
