/*
 * A BaseVideoView that feeds a Surface made from its own texture to the inherited
 * mVideoPlayManager, holds audio focus and keeps the screen on while playing, and resizes itself
 * to the video's shape. Playback starts when prepareAndPlay is called after setDataSource, or when
 * the texture becomes available while no player is active; an active player only gets the new
 * Surface. Pausing or stopping clears screen-on and gives up focus. Focus events from
 * AudioFocusHelper come back as pause and resumePlayback.
 */
package com.netease.cloudmusic.video.demo.videoplay

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import com.netease.cloudmusic.media.player.IMediaDataSource
import com.netease.cloudmusic.utils.AudioFocusHelper
import com.netease.cloudmusic.video.ui.BaseVideoView
import unnamed.VideoDataSource

class DemoVideoTextureView @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVideoView(context, attrs, defStyleAttr), AudioFocusHelper.AudioFocusChangeListener {


    var mAudioFocusHelper: AudioFocusHelper = AudioFocusHelper(getContext(), this)

    var mDataSource: VideoDataSource? = null
    var surface: Surface? = null



    fun bindSurface() {
        // Does nothing until both a Surface and a texture exist; the texture's hash code is passed
        // along with the Surface.
        if (surface == null || getSurfaceTexture() == null) {
            return
        }
        mVideoPlayManager.setSurface(
            surface,
            getSurfaceTexture().hashCode()
        )
    }

    fun prepareAndPlay() {
        setKeepScreenOn(true)
        mAudioFocusHelper.requestAudioFocus()
        mVideoPlayManager.setMediaSource(mDataSource as IMediaDataSource?)
        // Play-when-prepared and the callback are set before prepare, so the prepared player
        // starts at once and reports to videoCallback.
        mVideoPlayManager.setPlayWhenPrepared(true)
        mVideoPlayManager.setCallback(videoCallback)
        bindSurface()
        mVideoPlayManager.prepare()
    }

    fun resumePlayback() {
        setKeepScreenOn(true)
        if (isPlayerActive()) {
            if (isPaused()) {
                mAudioFocusHelper.requestAudioFocus()
                mVideoPlayManager.resume( true)
            }
        }
    }

    /**
     * Ignored while no player is active.
     */
    fun seekTo(postion:Int){
        if (isPlayerActive()) {
            mVideoPlayManager.seekTo(postion, true)
        }
    }

    fun getDuration(): Int{
        if (isPlayerActive()) {
            return mVideoPlayManager.duration
        }
        // -1 marks an inactive player.
        return -1
    }

    override fun onSizeChange(width: Int, height: Int) {
        super.onSizeChange(width, height)
        // Landscape keeps the view width and scales the height, e.g. 1920x1080 in a 1080-wide view
        // gives 1080 * 1080 / 1920 = 607. Portrait fixes the height at 1080 and scales the width,
        // e.g. 720x1280 gives 720 * 1080 / 1280 = 607.
        if (width > height) {
            //横向格式的视频
            this@DemoVideoTextureView.getLayoutParams().height = height * getWidth() / width
        } else {
            //纵向格式的视频，高度固定为1080
            this@DemoVideoTextureView.getLayoutParams().height = 1080
            this@DemoVideoTextureView.getLayoutParams().width =
                width * this@DemoVideoTextureView.getLayoutParams().height / height
        }

        requestLayout() //刷新
    }

    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        super.onSurfaceTextureAvailable(surfaceTexture, width, height)
        // A new Surface is made for the new texture, with the old one released first; an active
        // player only rebinds it, and otherwise playback starts from scratch.
        this.surface?.release()
        this.surface = Surface(getSurfaceTexture())
        if (isPlayerActive()) {
            bindSurface()
        } else {
            prepareAndPlay()
        }
    }


    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        super.onSurfaceTextureSizeChanged(surfaceTexture, width, height)
    }


    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // The texture itself is released, then the player is reset and its Surface released before
        // the result is passed on.
        surfaceTexture.release()
        stop()
        this.surface?.release()
        this.surface = null
        return super.onSurfaceTextureDestroyed(surfaceTexture)
    }

    fun pause() {
        setKeepScreenOn(false)
        if (isPlayerActive()) {
            // Focus is given up and the player paused only while it is playing, so a repeated
            // pause releases nothing twice; screen-on is cleared in every case.
            if (mVideoPlayManager.isPlaying) {
                mAudioFocusHelper.abandonAudioFocus()
                mVideoPlayManager.pause( true)
            }
        }
    }

    fun stop() {
        setKeepScreenOn(false)
        mAudioFocusHelper.abandonAudioFocus()
        mVideoPlayManager.reset()
    }


    /**
     * Adds nothing to stop.
     */
    fun reset(){
        stop()
    }


    fun isPlayerActive(): Boolean {
        return mVideoPlayManager.isActive
    }

    override fun isAudioPlaying(): Boolean {
        return mVideoPlayManager.isPlaying
    }
    fun isPaused(): Boolean{
        return mVideoPlayManager.isPaused
    }

    fun getCurrentPosition(): Int{
        return mVideoPlayManager.currentPosition
    }


    override fun isSilent(): Boolean {
        return false
    }

    /**
     * Even when asked to resume, resumePlayback acts only on an active, paused player.
     */
    override fun onAudioResume(shouldResume: Boolean) {
        if (shouldResume) resumePlayback()
    }

    override fun onAudioDuck() {
    }

    override fun onAudioPause() {
        pause()
    }


    fun setDataSource(dataSource:VideoDataSource){
        mDataSource = dataSource
    }
}
