/*
 * Serves queued animations by loading each file by url and md5 through DittoManager and playing it
 * in an AlphaVideoTextureView that is created on demand inside the container. Once the video is
 * prepared, the listener asks the queue through canShow whether to show it, and on start it
 * reports the sizes and time through playAfter. A finished video or a failed load releases the
 * animation: the view is hidden, state is cleared and the animation goes back to the queue through
 * update. A cleanup is then scheduled that destroys the view if nothing new arrived. The listener
 * callbacks, removalListener and the two delayed tasks all read the shared animation and videoView
 * fields.
 */
package com.netease.play.gift.queue.dynamic

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.netease.cloudmusic.alphavideo.AlphaVideoTextureView
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.ditto.structure.DittoManager
import unnamed.AnimLog
import unnamed.DisplaySize
import unnamed.DynamicAnimHandler
import unnamed.ImageRequest2
import unnamed.Sink2
import unnamed.WeakContextTarget

open class DynamicVideoAdapter(val queue: DynamicAnimHandler, val container: ViewGroup) :
    Sink2<DynamicAnim<out AbsMessage>> {
    /**
     * The animation being served; null means the sink is empty for isEmpty, and cleanupTask only
     * destroys the view in that state.
     */
    private var animation: DynamicAnim<*>? = null
    private var videoView: AlphaVideoTextureView? = null
    private var playing = false
    private var enabled = true
    private var soundEnabled = true
    /**
     * Frees and detaches the view and cancels both pending tasks so neither later runs against a
     * removed view; the next put creates a fresh view.
     */
    fun destroy() {
        if (videoView != null) {
            videoView!!.release()
            container.removeView(videoView)
            videoView = null
        }
        animation = null
        playing = false
        container.removeCallbacks(cleanupTask)
        container.removeCallbacks(releaseTask)
    }

    override fun put(t: DynamicAnim<out AbsMessage>) {
        AnimLog.log("serve", AnimLog.format(t.url))
        // Cancelling here stops a pending cleanup from destroying the view this animation will
        // use, and stops a pending release from ending it early.
        container.removeCallbacks(cleanupTask)
        container.removeCallbacks(releaseTask)
        if (videoView == null) {
            videoView = AlphaVideoTextureView(container.context)
            videoView!!.setListener(listener)
            // Sound is fixed when the view is created: volume 1 if soundEnabled, else 0.
            videoView!!.setVolume(if (soundEnabled) 1f else 0f)
            container.addView(videoView, ViewGroup.LayoutParams(0, 0))
        }
        // Set before loading so the listener callbacks and removalListener match this animation.
        animation = t
        DittoManager.getInstance().load(
            ImageRequest2.create(6)
                .url(t.url)
                .md5(t.md5)
                .decode(false)
                .target(
                    object : WeakContextTarget(container.context) {
                        override fun onLoadFailed(
                            request: ImageRequest2,
                            e: Throwable?
                        ) {
                            Log.d(
                                "DynamicVideoAdapter",
                                "onLoadFailed",
                                e
                            )
                            AnimLog.log(
                                "serve",
                                "onLoadFailed" + AnimLog.format(t.url) + "  error:" + e?.message
                            )
                            // A failed load ends like a finished video: the animation returns to
                            // the queue and cleanup is scheduled.
                            releaseCurrent()
                        }

                        override fun onLoaded(
                            request: ImageRequest2,
                            drawable: Drawable?
                        ) {
                            Log.d(
                                "DynamicVideoAdapter",
                                "onLoadSuccess"
                            )
                            AnimLog.log("serve", "onLoadSuccess" + AnimLog.format(t.url))
                            // Shown again because releaseCurrent and reset leave the view
                            // INVISIBLE.
                            videoView?.visibility = View.VISIBLE
                            videoView?.play(request.source())
                        }
                    })
        )
    }

    /**
     * Returns early when nothing is current, so a second call, such as onVideoFinished after
     * releaseTask, does not notify the queue twice.
     */
    private fun releaseCurrent() {
        if (animation == null) return
        if (videoView != null) {
            videoView!!.visibility = View.INVISIBLE
        }
        // Cleared before queue.update so isEmpty already returns true while the queue handles the
        // update.
        val anim = animation
        animation = null
        playing = false
        // Delay in milliseconds: 60000 gives 60 s, and a put in between cancels the cleanup.
        container.postDelayed(cleanupTask, 60000)
        if (anim != null) {
            queue.update(anim)
        }
    }

    /**
     * Unlike releaseCurrent, this keeps the view attached and neither notifies the queue nor
     * schedules a cleanup.
     */
    override fun reset() {
        if (videoView != null) {
            videoView!!.visibility = View.INVISIBLE
            videoView!!.reset()
        }
        animation = null
        playing = false
    }

    override fun isEmpty(): Boolean {
        return animation == null
    }

    val isEnabled: Boolean
        get() = enabled

    /**
     * Backs the view's computeSize callback; null here, and subclasses may return a size array
     * instead.
     */
    protected open fun computeVideoSize(
        viewW: Int,
        viewH: Int,
        videoW: Int,
        videoH: Int
    ): IntArray? {
        return null
    }

    private val listener: AlphaVideoTextureView.VideoListener = object : AlphaVideoTextureView.VideoListener {
        override fun onPrepared(time: Long, width: Int, height: Int): Boolean {
            // When disabled, play without asking the queue and release after the video's duration.
            if (!isEnabled) {
                playing = true
                animation?.let {
                    queue.playAfter(
                        it, DisplaySize(
                            width,
                            height,
                            if (videoView != null) videoView!!.width else 1,
                            if (videoView != null) videoView!!.height else 1
                        ), time
                    )
                }
                // time is used as the delay in milliseconds, so a 3000 passed to onPrepared
                // releases the animation 3 s later.
                container.postDelayed(releaseTask, time)
                return true
            }
            // This stays null when the view is detached; canShow then gets the video size with each
            // view dimension falling back to 1.
            var displaySize: DisplaySize? = null
            // Real sizes are taken only when the view is attached; its parent's width and height
            // stand in for the view size.
            if (videoView != null && videoView!!.parent != null) {
                val viewGroup = videoView!!.parent as View
                displaySize =
                    DisplaySize(videoView!!.videoWidth, videoView!!.videoHeight, viewGroup.width, viewGroup.height)
            }
            // Returns false when no animation is current; otherwise canShow decides. Example: a
            // detached 720x1280 video yields DisplaySize(720, 1280, 1, 1).
            return queue.canShow(animation ?: return false, displaySize ?: DisplaySize(width, height, 1, 1), removalListener)
        }

        override fun computeSize(viewW: Int, viewH: Int, videoW: Int, videoH: Int): IntArray? {
            return computeVideoSize(viewW, viewH, videoW, videoH)
        }

        override fun onVideoStart(time: Long, width: Int, height: Int) {
            AnimLog.log(
                "onVideoStart",
                "url:" + AnimLog.format(if (animation == null) null else animation?.url)
            )
            // The safe cast yields null for a non-View parent, and both container sizes then fall
            // back to 1.
            val viewGroup = if (videoView != null) videoView!!.parent as? View else null
            animation?.let {
                queue.playAfter(
                    it, DisplaySize(
                        width,
                        height,
                        viewGroup?.width ?: 1,
                        viewGroup?.height ?: 1
                    ), time
                )
            }
        }

        override fun onVideoFinished() {
            val url = if (animation == null) null else animation?.url
            AnimLog.log("onVideoFinished", "url:" + AnimLog.format(url))
            // Ending playback hands the animation back to the queue and starts the cleanup delay.
            releaseCurrent()
        }
    }

    // Stops the video when the queue drops the animation that is currently shown.
    private val removalListener =
        { input: DynamicAnim<*> -> if (animation == input) videoView?.stop() }

    // Frees the video view if no new animation arrived in the meantime.
    private val cleanupTask = Runnable { if (animation == null) destroy() }
    /**
     * Posted only on the disabled path in onPrepared; put and destroy cancel it.
     */
    private val releaseTask = Runnable { releaseCurrent() }

    companion object
}
