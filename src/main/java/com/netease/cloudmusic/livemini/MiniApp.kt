package com.netease.cloudmusic.livemini

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.ActivityProvider
import unnamed.EmptyLifecycleCallbacks
import unnamed.ServiceLocator

/**
 * A mini window over the current screen, such as a minimized room. On show a frame tagged
 * [getKey] is put into the resumed activity's content, [getHeight] px from the top on the side
 * that [getGravity] names (0 the start side, anything else the end side), with [getStrokeWidth]
 * px of padding around its content, and [attach] fills it; on hide [release] runs and the frame
 * is taken away. While shown, the window moves to each screen that resumes, shown there afresh.
 */
abstract class MiniApp : BaseViewModel() {

    private var container: FrameLayout? = null

    private var following = false

    private val follow = object : EmptyLifecycleCallbacks() {
        override fun onActivityResumed(activity: Activity) {
            if (container != null && container?.context !== activity) {
                onHide()
                onShow()
            }
        }
    }

    abstract fun getKey(): String

    abstract fun getType(): Long

    abstract fun attach()

    abstract fun release()

    abstract fun getGravity(): Int

    abstract fun getStrokeWidth(): Int

    abstract fun getHeight(): Int

    /**
     * Null while the window is not on screen.
     */
    fun getContainer(): ViewGroup? = container

    override fun onShow() {
        // With no resumed activity there is nowhere to show the window.
        val activity = ServiceLocator.getService(ActivityProvider::class.java).nowActiveActivity ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (!following) {
            following = true
            activity.application.registerActivityLifecycleCallbacks(follow)
        }
        val frame = container ?: FrameLayout(activity).also {
            it.tag = getKey()
            container = it
        }
        (frame.parent as? ViewGroup)?.removeView(frame)
        val stroke = getStrokeWidth()
        frame.setPadding(stroke, stroke, stroke, stroke)
        val side = if (getGravity() == 0) Gravity.START else Gravity.END
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or side
        ).apply {
            topMargin = getHeight()
        }
        content.addView(frame, params)
        attach()
    }

    override fun onHide() {
        if (following) {
            following = false
            (container?.context as? Activity)?.application?.unregisterActivityLifecycleCallbacks(follow)
        }
        release()
        container?.let { (it.parent as? ViewGroup)?.removeView(it) }
        container = null
    }
}
