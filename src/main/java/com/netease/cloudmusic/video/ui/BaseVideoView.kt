package com.netease.cloudmusic.video.ui

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import com.netease.cloudmusic.video.manager.client.VideoPlayManager
import unnamed.ScanCallback
import unnamed.VideoCallbackListener

/**
 * A TextureView that owns one VideoPlayManager and listens to its own surface texture. Subclasses
 * hand [videoCallback] to the manager; player events then reach the view ([onSizeChange]) and the
 * callback set with [setVideoStateCallback], on the main thread.
 */
open class BaseVideoView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
    TextureView(context!!, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    protected val mVideoPlayManager = VideoPlayManager()

    private var videoStateCallback: ScanCallback? = null

    /**
     * Buffering start and end, prepared, error, first frame, completion, size, info and pause are
     * passed on to the state callback.
     */
    protected val videoCallback = object : VideoCallbackListener {
        override fun onBufferStart() {
            post { videoStateCallback?.onResume() }
        }

        override fun onBufferEnd(position: Int) {
            post { videoStateCallback?.onStart(position) }
        }

        override fun onPrepared(preMaxDuration: Int, preMinDuration: Int) {
            post { videoStateCallback?.onPositionChange(preMaxDuration, preMinDuration) }
        }

        override fun onError(frameworkErr: Int, implErr: Int) {
            post { videoStateCallback?.onRangeUpdate(frameworkErr, implErr) }
        }

        override fun onFirstFrame() {
            post { videoStateCallback?.onCancel() }
        }

        override fun onComplete() {
            post { videoStateCallback?.onCompleted() }
        }

        override fun onPaused() {
            post { videoStateCallback?.onPause() }
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            post {
                onSizeChange(width, height)
                videoStateCallback?.onSizeChange(width, height)
            }
        }

        override fun onVideoInfo(what: Int, msg: String?) {
            post { videoStateCallback?.onTextChange(what, msg) }
        }
    }

    init {
        surfaceTextureListener = this
    }

    fun setVideoStateCallback(callback: ScanCallback?) {
        videoStateCallback = callback
    }

    /**
     * Called with the video's size once the player knows it.
     */
    open fun onSizeChange(width: Int, height: Int) {}

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
}
