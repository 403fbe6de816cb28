package com.netease.cloudmusic.livemini

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.ActivityProvider
import unnamed.ServiceLocator

/**
 * A floating tag on the current screen. [getDelay] ms after the floating view is shown, a
 * container tagged [getTagKey] is put into the resumed activity's content, [getContentHeight] px
 * from the top and [getTagOffset] px in from the side that [getTagGravity] names (0 the start
 * side, anything else the end side); then [show] fills it. Hiding takes the container away again
 * after [release].
 */
abstract class LiveMiniPlugin : BaseViewModel() {

    private var container: FrameLayout? = null

    private val handler = Handler(Looper.getMainLooper())

    private val attachTask = Runnable { attachContainer() }

    abstract fun getTagKey(): String

    abstract fun getDelay(): Long

    abstract fun getTagOffset(): Int

    abstract fun getTagGravity(): Int

    abstract fun getContentHeight(): Int

    abstract fun show()

    abstract fun release()

    /**
     * Null while the tag is not on screen.
     */
    fun getContainer(): FrameLayout? = container

    override fun onShow() {
        handler.removeCallbacks(attachTask)
        handler.postDelayed(attachTask, getDelay())
    }

    override fun onHide() {
        handler.removeCallbacks(attachTask)
        release()
        container?.let { (it.parent as? ViewGroup)?.removeView(it) }
        container = null
    }

    private fun attachContainer() {
        // With no resumed activity there is nowhere to show the tag.
        val activity = ServiceLocator.getService(ActivityProvider::class.java).nowActiveActivity ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val group = container ?: FrameLayout(activity).also {
            it.tag = getTagKey()
            container = it
        }
        (group.parent as? ViewGroup)?.removeView(group)
        val side = if (getTagGravity() == 0) Gravity.START else Gravity.END
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or side
        ).apply {
            topMargin = getContentHeight()
            marginStart = getTagOffset()
            marginEnd = getTagOffset()
        }
        content.addView(group, params)
        show()
    }
}
