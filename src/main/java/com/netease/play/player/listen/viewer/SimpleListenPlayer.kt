/*
 * Single-instance counterpart of ListenPlayer: one VideoPlayManager plays a UrlSource with
 * auto-play, and events fan out through a dispatcher. Duration and position are read straight from
 * that instance, and preloading is not supported.
 */
package com.netease.play.player.listen.viewer

import com.netease.cloudmusic.video.manager.client.VideoPlayManager
import com.netease.play.player.LivePlayer
import unnamed.NoOpVideoCallback
import unnamed.UrlSource
import unnamed.VideoCallbackBroadcaster

class SimpleListenPlayer : LivePlayer<UrlSource, NoOpVideoCallback>() {

    class CallbackDispatcher : VideoCallbackBroadcaster()

    companion object {
        const val DURATION = "DURATION"
        const val CURRENT_POSITION = "CURRENT_POSITION"
        const val PLAYING = "PLAYING"
    }

    private var current = VideoPlayManager()
    private val real = CallbackDispatcher()

    init {
        current.initialize()
        current.switchDecoderMode(1)
        current.currentPosition
    }

    /**
     * Title info is set only when it is non-empty; then the dispatcher is attached and prepare is
     * called. Playback begins once prepared because playWhenPrepared is true.
     */
    protected fun doStart(ds: UrlSource) = current.run {
        ds.title?.let {
            if (it.isNotEmpty()) {
                setLivePayInfo(it, ds.info)
            }
        }
        setVideoPath(ds.url)
        setPlayWhenPrepared(true)
        setCallback(real)
        prepare()
    }

    override fun release(force: Boolean) {
        current.setCallback(null)
        current.destroy()
        current.onIdle()
    }

    /**
     * No-op: there is no second instance to prepare into.
     */
    override fun preload(ds: UrlSource) {

    }

    override fun unpreload(ds: UrlSource) {
    }

    fun setGslbIPV6Domain(ipv6Domain: Boolean) {
        current.setGslbIPv6Domain(ipv6Domain)
    }

    val isPlaying: Boolean
        get() = current.isPlaying

    val duration: Int
        get() = current.duration

    val currentPosition: Int
        get() = current.currentPosition

    override fun stop() {
        current.stop()
    }

    override fun addCallback(callback: NoOpVideoCallback) {
        real.addCallback(callback)
    }

    override fun removeCallback(callback: NoOpVideoCallback) {
        real.removeCallback(callback)
    }

    /**
     * Unlike ListenPlayer, a repeated URL is skipped only while playing, not while preparing, and
     * only when the new title is empty. Any non-empty title restarts playback, even an identical
     * one.
     */
    override fun start(ds: UrlSource) {
        if (ds.url.isEmpty()) return

        if (dataSource?.url == ds.url) {
            if (current.isPlaying) {
                if (ds.title.isNullOrEmpty()) {
                    return
                }
            }
        }

        // A previous non-empty URL means current still holds that stream, so it is reset before
        // the new one is prepared.
        if (!dataSource?.url.isNullOrEmpty()) {
            current.reset()
        }
        super.start(ds)
        doStart(ds)
    }
}
