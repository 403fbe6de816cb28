/*
 * Plugin that shows a video in a SimpleTextureView, driving a player reached through a bound video
 * service. Once the service is connected, initVideoPlayer either reuses an existing player by id
 * or initializes a new one. reuseOrRestart then binds the current surface or loads the stored
 * path. Player events and user actions write status codes 0 to 4 into statusLiveData, which the
 * layout binding observes. Surface texture callbacks bind and unbind the player's surface. When
 * config.isPlayable is false, the player is stopped, destroyed and released on unbind.
 */
package com.netease.play.video

import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.attach
import com.netease.cloudmusic.video.manager.client.VideoPlayClient
import com.netease.play.video.databinding.LayoutSimpleVideoPluginBinding
import timber.log.Timber
import unnamed.LayoutRes3
import unnamed.PlayerControl
import unnamed.ResIds
import unnamed.VideoCallbackListener
import unnamed.VideoPluginConfig
import unnamed.VideoServiceClient
import unnamed.ViewHost

internal class SimpleVideoPlugin(owner: LifecycleOwner, locator: ViewHost, private val config: VideoPluginConfig) : PluginBase<LayoutSimpleVideoPluginBinding, Any>(locator, owner), TextureView.SurfaceTextureListener, PlayerControl {
    /**
     * Lazy, so the service client is only created when the player property is first read.
     */
    private val playerLazy = lazy { VideoServiceClient() }
    private var videoPath: String? = null
    /**
     * On connection, the player is set up and playback resumed or restarted via onServiceReady.
     */
    private val clientListener: VideoPlayClient.ServiceCallback = object : VideoPlayClient.ServiceCallback {
        override fun onServiceConnected2() {
            logDebug("onServiceConnected")
            onServiceReady()
        }

        override fun onServiceDisconnected2() {
            logDebug("onServiceDisconnected")
        }
    }
    /**
     * Prepared sets status 1 and applies volume. The first frame sets status 2 and clears
     * reuseLiveData. Completion goes to handleComplete.
     */
    private val playerListener: VideoCallbackListener = object : VideoCallbackListener {
        override fun onPrepared(width: Int, height: Int) {
            logDebug("onPrepared: $width , $height")
            statusLiveData.value = 1
            applyVolume()
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            getBinding()?.textureView?.setVideoSize(width, height, config.scaleType)
            logDebug("onVideoSizeChanged：$width , $height")
        }

        override fun onFirstFrame() {
            reuseLiveData.value = false
            statusLiveData.value = 2
            logDebug("onFirstFrame")
        }

        override fun onError(what: Int, extra: Int) {
            logDebug("onError: $what , $extra")
        }

        override fun onComplete() {
            handleComplete()
        }
    }

    /**
     * The lifecycle owner is set so the LiveData bound into the layout updates views. The texture
     * listener is registered so bindSurface receives the surface texture.
     */
    override fun onBind(binding: LayoutSimpleVideoPluginBinding) {
        binding.setListener(clickListener)
        binding.setShowPlayIcon(reuseLiveData)
        binding.setLoading(config.showPlayIcon)
        if (config.showPlayIcon && config.playIcon != 0) {
            binding.coverImageView.setImageResource(config.playIcon)
        }
        binding.setPlayStatus(statusLiveData)
        binding.lifecycleOwner = lifecycleOwner()
        binding.textureView.surfaceTextureListener = this
        binding.textureView.scaleType = config.scaleType
    }

    /**
     * The player callback is cleared before stopping, so no player event reaches playerListener
     * during stop and destroy.
     */
    override fun onUnbind(binding: LayoutSimpleVideoPluginBinding) {
        super.onUnbind(binding)
        player.setCallback(null)
        stopPlayback()
        destroyPlayer()
    }

    /**
     * In loop mode the state is left untouched. Otherwise the status becomes 4, the player rewinds
     * to 0, pauses, and the cover is shown.
     */
    private fun handleComplete() {
        if (isServiceConnected()) {
            logDebug("complete")
            if (config.loop) {
                return
            }
            statusLiveData.value = 4
            player.seekTo(0, true)
            player.pause(false)
            getBinding()?.coverImageView?.visibility = View.VISIBLE
        }
    }

    /**
     * The service callback is added before binding. If the service is already bound,
     * onServiceReady runs directly here.
     */
    private fun connectService() {
        logDebug("create: isServiceConnected=" + VideoPlayClient.getInstance().isBound())
        VideoPlayClient.getInstance().addServiceCallback(clientListener)
        VideoPlayClient.getInstance().bindLiveService()
        if (isServiceConnected()) {
            onServiceReady()
        }
    }

    /**
     * onIdle is always called; release happens only for a player that was not reused.
     */
    private fun destroyPlayer() {
        logDebug("destroy")
        player.onIdle()
        if (!config.isPlayable) {
            logDebug("release")
            player.release() // 不复用的释放播放器
        }
    }

    private val player: VideoServiceClient
        get() = playerLazy.value

    /**
     * On successful reuse, the video size and status come from the existing player, checked in
     * order: playing 2, paused 3, complete 4, prepared 1, otherwise 0. A failed reuse sets
     * playable to false, so later stop, unbind and destroy treat the player as owned by this
     * plugin. Loop, callback and play-when-prepared are applied in both cases.
     */
    private fun initVideoPlayer() {
        logDebug("initVideoPlayer: playerId=" + config.playerId)
        val player = player
        if (config.isPlayable && player.reusePlayer(config.playerId)) {
            getBinding()?.textureView?.setVideoSize(this.player.videoWidth, this.player.videoHeight, config.scaleType)
            statusLiveData.value = if (this.player.isPlaying()) 2 else if (this.player.isPaused()) 3 else
                if (this.player.isComplete()) 4 else
                    if (this.player.isPrepared()) 1 else 0
        } else {
            logDebug("reuse failed: playerId=" + config.playerId)
            config.setPlayable(false)
            player.initialize()
        }
        player.setLoop(config.loop)
        player.setCallback(playerListener)
        player.setPlayWhenPrepared(config.playWhenStart)
    }

    private fun onServiceReady() {
        logDebug("onServiceReady: playerId=" + config.playerId)
        initVideoPlayer()
        reuseOrRestart()
    }

    private fun isServiceConnected(): Boolean = VideoPlayClient.getInstance().isBound()

    private fun prepareVideo() {
        if (!isServiceConnected()) {
            return
        }
        player.prepare()
    }

    /**
     * A reused player only needs the current surface. A new one needs the stored path; with an
     * empty path nothing happens until setSources supplies one.
     */
    private fun reuseOrRestart() {
        logDebug("reuseOrRestart: playerId=" + config.playerId)
        val player = player
        if (config.isPlayable) {
            bindSurface(null)
        } else {
            val path = videoPath ?: ""
            if (!TextUtils.isEmpty(path)) {
                setVideoPathAndRestart(path)
            }
        }
    }

    /**
     * Volume is 0 for both channels when config.mute is set, otherwise 1.
     */
    private fun applyVolume() {
        val volume = if (config.mute) 0F else 1F
        logDebug("setVolume=$volume")
        player.setVolume(volume, volume)
    }

    /**
     * The flag goes to player.setLocked; the volume from config.mute is unaffected.
     */
    override fun setMuted(mute: Boolean) {
        logDebug("setNeedReuse: $mute")
        player.setLocked(mute)
    }

    /**
     * Does nothing while the service is unbound; reuseOrRestart uses the stored videoPath after
     * connection instead.
     */
    private fun setVideoPathAndRestart(videoPath: String?) {
        if (!isServiceConnected()) {
            return
        }
        logDebug("setVideoPathAndRestart")
        player.setVideoPath(videoPath)
        prepareVideo()
    }

    private fun startPlayback() {
        logDebug("start")
        statusLiveData.value = 2
        player.start()
    }

    /**
     * Removes the service callback and the surface. The player is stopped and destroyed only when
     * it was not reused.
     */
    fun stopPlayback() {
        logDebug("stop")
        VideoPlayClient.getInstance().removeServiceCallback(clientListener)
        unbindSurface()
        if (!config.isPlayable) {
            player.stop()
            player.destroy()
        }
    }

    /**
     * The player's surface is detached only for a player that was not reused. The view's cached
     * Surface is cleared in every case.
     */
    private fun unbindSurface() {
        logDebug("unbindSurface")
        if (!config.isPlayable) {
            player.unbindSurface()
        }
        getBinding()?.textureView?.clearSurface()
    }

    /**
     * The "playerId" shown in each message is the player status from getState, logged under two
     * Log.e tags and to Timber.
     */
    private fun logDebug(s: String) {
        Log.e("SimpleVideoPlugin@" + this.hashCode(), " playerId=${getState()}, " + s)
        Log.e("RecyclerViewPlayer", " playerId=${getState()}, " + s)
        Timber.tag("SimpleVideoPlugin").d("${this.hashCode()}, playerId=${getState()}, " + s)
    }

    /**
     * With a null texture, the view's current surface texture is used. Nothing happens if none
     * exists or the service is unbound. Each call wraps the texture in a new Surface, passed with
     * the texture's hash code.
     */
    private fun bindSurface(st: SurfaceTexture?) {
        if (!isServiceConnected()) {
            return
        }
        var targetSt = st
        if (targetSt == null) {
            targetSt = getBinding()?.textureView?.surfaceTexture
            if (targetSt != null) {
                targetSt = getBinding()?.textureView?.surfaceTexture
            }
        }
        if (targetSt != null) {
            val surface = Surface(targetSt)
            val hasCode = targetSt.hashCode()
            logDebug("bindSurface: surface=$surface, hasCode=$hasCode")
            player.setSurface(surface, hasCode)
        }
    }

    /**
     * The play icon toggles via playOrPause. A tap on the texture toggles pause and resume unless
     * config.callback intercepts it.
     */
    private fun onPlayerClick(v: View) {
        if (v.id == ResIds.playIcon) {
            playOrPause()
        } else if (v.id == ResIds.texture) {
            val callback = config.callback
            if (callback == null || !callback.intercept()) {
                if (player.isPlaying()) {
                    pause()
                } else {
                    resume()
                }
            }
        }
    }

    private val clickListener = View.OnClickListener { onPlayerClick(it) }
    /**
     * True at start only for a non-reused plugin with showLoading; the first frame sets it to
     * false.
     */
    private val reuseLiveData = MutableLiveData(!config.isPlayable && config.showLoading)
    // 播放状态：0 未加载，1 已准备，2 播放中，3 暂停，4 播放完成
    private val statusLiveData = MutableLiveData(0)

    /**
     * The first callback given to owner.attach binds the service. The others bind the surface
     * after a 500 ms delay, resume when config.resume is set, and pause and hide the cover.
     */
    init {
        logDebug(config.toString())
        owner.attach(::connectService,
                {
                    runUI(500) {
                        bindSurface(null)
                    }
                },
                {
                    if (config.resume) resume()
                },
                {
                    pause()
                    getBinding()?.coverImageView?.visibility = View.INVISIBLE
                })
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.layout_simple_video_plugin
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        logDebug("onSurfaceTextureAvailable")
        bindSurface(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        logDebug("onSurfaceTextureSizeChanged")
        bindSurface(surface)
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        logDebug("onSurfaceTextureDestroyed")
        unbindSurface()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    override fun getPosition(): Int = player.getCurrentPosition()

    override fun getDuration(): Int = player.getDuration()

    override fun getState(): Int = player.getPlayerStatus()

    override fun seekTo(position: Int, force: Boolean) {
        player.seekTo(position, force)
    }

    /**
     * The path is stored even when the service is unbound, so reuseOrRestart can load it after
     * connection.
     */
    override fun setSources(cover: String, videoPath: String?) {
        getBinding()?.setCoverImage(MutableLiveData(cover))
        this.videoPath = videoPath
        player.attachCallback()
        if (!TextUtils.isEmpty(videoPath)) {
            setVideoPathAndRestart(videoPath)
        }
    }

    override fun getStateLiveData(): LiveData<Int> = statusLiveData

    /**
     * Status 0 prepares, 2 pauses, and 3 and 4 resume. Status 1 or a null value starts playback.
     * Resuming from 4 works because handleComplete left the player paused.
     */
    override fun playOrPause() {
        when (statusLiveData.value) {
            0 -> {
                prepareVideo()
            }
            2 -> {
                pause()
            }
            3 -> {
                resume()
            }
            4 -> {
                resume()
            }
            else -> {
                startPlayback()
            }
        }
    }

    /**
     * No-op while the service is unbound.
     */
    override fun pause() {
        if (isServiceConnected()) {
            logDebug("pause")
            statusLiveData.value = 3
            player.pause(false)
            getBinding()?.coverImageView?.visibility = View.VISIBLE
        }
    }

    /**
     * Acts only when the player reports paused. It also reattaches the callback and reapplies
     * volume.
     */
    override fun resume() {
        if (isServiceConnected()) {
            logDebug("resume")
            if (player.isPaused()) {
                statusLiveData.value = 2
                player.resume(false);
                getBinding()?.coverImageView?.visibility = View.INVISIBLE
                player.attachCallback()
                applyVolume()
            }
        }
    }

    override fun detach() {
        attachHost(null)
    }

    /**
     * An attached view moves only when forced or when its parent differs from the host's. An
     * unattached plugin goes through attachNewHost; a null host is ignored in both cases.
     */
    override fun attach(host: ViewHost?, force: Boolean) {
        if (isAttached()) {
            if (host != null && (force || getBinding()?.root?.parent != host.getParent())) {
                attachHolder(host)
            }
        } else {
            if (host != null)
                attachNewHost(host)
        }
    }

    /**
     * Moves the inflated view into host, or out of the page when host is null.
     */
    private fun attachHost(host: ViewHost?) {
        val root = getBinding()?.root ?: return
        (root.parent as? ViewGroup)?.removeView(root)
        host?.attachView(root)
    }

    /**
     * A view not yet inflated is inflated into the page and shown; an inflated one is moved into
     * host.
     */
    private fun attachNewHost(host: ViewHost) {
        if (getBinding() == null) showOrHide(true) else attachHost(host)
    }

    /**
     * True only for the same path, with the service bound and the player paused.
     */
    override fun canPlay(videoPath: String): Boolean {
        return this.videoPath == videoPath && isServiceConnected() && player.isPaused()
    }

    // 返回 true 表示该视频正在播放
    override fun isPlayingVideo(videoPath: String): Boolean {
        return this.videoPath == videoPath && isServiceConnected() && player.isPlaying()
    }
}
