package com.netease.appcommon

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Seek bar of the video preview. While ticking it asks its callback every progressInterval() ms to
 * read the player's position; the callback moves the bar through the bound progress.
 */
class VideoPreviewSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    interface OnVideoPreviewSeekBarCallback {
        fun onProgressUpdate()
    }

    companion object {
        private const val PROGRESS_INTERVAL = 100L

        fun progressInterval(): Long = PROGRESS_INTERVAL
    }

    private var callback: OnVideoPreviewSeekBarCallback? = null

    private val tick = object : Runnable {
        override fun run() {
            callback?.onProgressUpdate()
            postDelayed(this, PROGRESS_INTERVAL)
        }
    }

    fun setOnVideoPreviewSeekBarCallback(callback: OnVideoPreviewSeekBarCallback?) {
        this.callback = callback
    }

    fun startProgress() {
        removeCallbacks(tick)
        post(tick)
    }

    fun pauseProgress() {
        removeCallbacks(tick)
    }

    /**
     * Restarts ticking after delay ms.
     */
    fun resumeProgress(delay: Long) {
        removeCallbacks(tick)
        postDelayed(tick, delay)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
