package com.netease.cloudmusic.msgbar

import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import unnamed.ActivityProvider
import unnamed.DecodeCallback
import unnamed.InfoBinder
import unnamed.Logger
import unnamed.ServiceLocator
import unnamed.TopBarFloatingCallback
import unnamed.ViewGroupHolder
import unnamed.canShowOverlay

/**
 * Shows one decoded message bar at a time over the activity that is in front. A bar is a
 * [TopBarFloatingFrameLayout] added to the activity's content view, at the top or (position 1)
 * at the bottom with the configured bottom margin; the config's plugin creator fills it. The bar
 * In the background, a config that allows it and the overlay permission put the bar in a window of
 * its own over other apps instead. The bar
 * hides by itself after the show duration, when the user swipes it away, or on [hide]/[clear].
 * While the user drags the bar the scheduler is paused, and resumed once the bar is gone.
 */
class MsgBarController<T : Any>(val config: MsgBarConfig<T>) : TopBarFloatingCallback {

    companion object {
        private const val TAG = "MsgBarController"
        const val POSITION_BOTTOM = 1
    }

    /** The result whose bar is showing, or null when no bar shows. */
    var current: DecodeResult<T>? = null
        private set

    private var callback: DecodeCallback<T>? = null

    private var container: TopBarFloatingFrameLayout? = null

    private var binder: InfoBinder<DecodeResult<T>>? = null

    /** The window manager holding the bar when it shows over other apps. */
    private var overlay: WindowManager? = null

    private var paused = false

    private val handler = Handler(Looper.getMainLooper())

    private val hideRunnable = Runnable { hide() }

    fun attach(callback: DecodeCallback<T>) {
        this.callback = callback
    }

    /**
     * Shows [result] for [duration] ms in place of any bar showing now. Nothing shows when no
     * activity is in front or it is finishing; the result is then dropped.
     */
    fun show(result: DecodeResult<T>, duration: Long) {
        val front = activeActivity()
        val activity = front ?: backgroundActivity()
        if (activity == null) {
            Logger.e(TAG, "no active activity, drop ${result.data.javaClass.simpleName}")
            return
        }
        removeBar()
        val bar = TopBarFloatingFrameLayout(activity)
        if (front != null) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                if (config.position == POSITION_BOTTOM) Gravity.BOTTOM else Gravity.TOP
            )
            if (config.position == POSITION_BOTTOM) {
                params.bottomMargin = config.bottom
            }
            content.addView(bar, params)
        } else {
            val windowManager = activity.applicationContext.getSystemService(WindowManager::class.java)
            windowManager.addView(bar, WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            ).apply { gravity = Gravity.TOP })
            overlay = windowManager
        }
        bar.callback = this
        val holder = ViewGroupHolder<FrameLayout>(bar)
        val created = config.pluginCreator.createDecodedView(activity, holder, this, result)
        created.bind(result)
        container = bar
        binder = created
        current = result
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, duration)
    }

    /** Updates the bar that shows with a newer result of the same item. */
    fun refresh(result: DecodeResult<T>) {
        val b = binder ?: return
        current = result
        b.refresh(result)
    }

    /** Takes the bar away; the scheduler goes on with the next result. */
    fun hide() {
        handler.removeCallbacks(hideRunnable)
        removeBar()
        if (paused) {
            paused = false
            callback?.onStop()
        }
    }

    /** Takes the bar away and forgets the scheduler (on release). */
    fun clear() {
        handler.removeCallbacks(hideRunnable)
        removeBar()
        paused = false
        callback = null
    }

    private fun removeBar() {
        container?.let { bar ->
            bar.callback = null
            overlay?.removeView(bar) ?: (bar.parent as? ViewGroup)?.removeView(bar)
        }
        overlay = null
        container = null
        binder = null
        current = null
    }

    private fun activeActivity(): FragmentActivity? {
        val activity = ServiceLocator.getService(ActivityProvider::class.java)?.nowActiveActivity
            ?: return null
        if (activity.isFinishing || activity.isDestroyed) return null
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return null
        return activity
    }

    /** The last activity of the app, when the app is in the background and the bar may show over it. */
    private fun backgroundActivity(): FragmentActivity? {
        if (!canShowOverlay(config)) return null
        val activity = ServiceLocator.getService(ActivityProvider::class.java)?.nowActiveActivity
        return activity?.takeUnless { it.isFinishing || it.isDestroyed }
    }

    override fun onAttach(topBar: TopBarFloatingFrameLayout) {
        container = topBar
    }

    override fun onSlide(offset: Float) {
        // A drag keeps the bar up: the timer stops and the scheduler waits until it is gone.
        handler.removeCallbacks(hideRunnable)
        if (!paused) {
            paused = true
            callback?.onStart()
        }
    }

    override fun onHide() {
        hide()
    }
}
