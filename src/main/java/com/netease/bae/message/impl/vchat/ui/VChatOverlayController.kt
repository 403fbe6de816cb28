/*
 * Fades the call screen's root view in and out during video calls and hides it again after 5000 ms
 * without a tap. It observes state, isVideo and showOverlay on the shared VChatViewModel, and
 * turns touch handling on only for video calls in state 2 or 3. While touch handling is on, every
 * touch goes to a GestureDetector: a single tap toggles the overlay, and a double tap shows it and
 * stamps doubleTapTime. All visibility changes go through animateOverlay, which updates isHidden
 * and starts or clears the main-thread hide callback.
 */
package com.netease.bae.message.impl.vchat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.utils.attach
import com.netease.cloudmusic.utils.getAlwaysLifecycle

class VChatOverlayController(host: FragmentActivity, private val root: View) {

    private val viewModel = VChatViewModel
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hideOverlayDelayed() }
    private val gestureDetector: GestureDetector
    /**
     * Progress runs from 0 (fully shown) to 1 (fully hidden), and alpha is set to 1 minus
     * progress.
     */
    private var animator: ValueAnimator? = null
    /**
     * Set as soon as a fade starts, not when it ends, so a tap mid-fade toggles against the target
     * state.
     */
    private var isHidden = false
    private var touchEnabled = false

    init {
        // The attach block clears the pending hide and cancels any running fade.
        host.attach {
            cancelAutoHide()
            animator?.cancel()
        }
        viewModel.state.observe(host.getAlwaysLifecycle()) {
            onStateChanged(it)
        }
        viewModel.isVideo.observe(host.getAlwaysLifecycle()) {
            onVideoModeChanged(it)
        }
        viewModel.showOverlay.observe(host.getAlwaysLifecycle()) {
            onOverlayRequested(it)
        }
        gestureDetector = GestureDetector(host, object : GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent): Boolean {
                // A touch-down in state 2 once callDuration exceeds 60000 clears the tap hint.
                // Returning false does not drop the gesture, because onTouch consumes every event
                // anyway.
                if (viewModel.state.value == 2 && viewModel.callDuration.value!!.toLong() > 60000) {
                    viewModel.showTapHint.value = false
                }
                return false
            }

            override fun onShowPress(e: MotionEvent) {}
            override fun onSingleTapUp(e: MotionEvent): Boolean = false
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false
            override fun onLongPress(e: MotionEvent) {}
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false
        })
        gestureDetector.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Shows the overlay when hidden and hides it when shown.
                animateOverlay(isHidden)
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                animateOverlay(true)
                viewModel.doubleTapTime.value = System.currentTimeMillis()
                return true
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean = false
        })
    }

    private fun cancelAutoHide() {
        handler.removeCallbacks(hideRunnable)
    }

    private fun hideOverlayDelayed() {
        if (!isHidden) {
            animateOverlay(false)
        }
    }

    private fun scheduleAutoHide() {
        if (isHidden) return
        // Removing the callback before posting keeps at most one hide pending, so each call
        // restarts the full 5000 ms wait.
        cancelAutoHide()
        handler.postDelayed(hideRunnable, 5000L)
    }

    /**
     * Example: a hide from rest animates progress from 0 to 1. If a show arrives at 0.4 (alpha
     * 0.6), the new animator runs from 0.4 to 0, so alpha climbs from 0.6 without a jump. With
     * nothing running, it starts from the end opposite the target.
     */
    private fun animateOverlay(visible: Boolean) {
        // Continue from the running animation's value, if any
        val current = animator?.takeIf { it.isRunning }?.let { existing ->
            val value = existing.animatedValue as Float
            existing.cancel()
            value
        } ?: if (visible) 1f else 0f
        val target = if (visible) 0f else 1f
        val newAnimator = ValueAnimator.ofFloat(current, target).apply {
            duration = 250L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                root.alpha = 1 - progress
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    if (visible) {
                        root.alpha = 1f
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!visible) {
                        root.alpha = 0f
                    }
                }
            })
        }
        newAnimator.start()
        animator = newAnimator
        isHidden = !visible
        if (visible) {
            scheduleAutoHide()
        } else {
            cancelAutoHide()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun refreshTouchState() {
        // Leaving video or states 2 and 3 restores full alpha, removes the listener and stops the
        // timer.
        val enabled = viewModel.isVideo.value == true && (viewModel.stateValue() == 2 || viewModel.stateValue() == 3)
        if (enabled) {
            root.setOnTouchListener(::onTouch)
            scheduleAutoHide()
        } else {
            cancelAutoHide()
            root.alpha = 1f
            root.setOnTouchListener(null)
        }
        touchEnabled = enabled
    }

    fun onFocusChanged(hasFocus: Boolean) {
        // Ignored while touch handling is off. Regaining window focus restarts the 5000 ms wait,
        // and losing focus cancels the pending hide.
        if (!touchEnabled) return
        if (hasFocus) {
            scheduleAutoHide()
        } else {
            cancelAutoHide()
        }
    }

    private fun onStateChanged(state: Int?) {
        refreshTouchState()
    }

    private fun onVideoModeChanged(isVideo: Boolean?) {
        refreshTouchState()
    }

    private fun onOverlayRequested(show: Boolean?) {
        // Only true shows the overlay; false or null leaves it as it is.
        if (show == true) {
            animateOverlay(true)
        }
    }

    private fun onTouch(view: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Returning true keeps the root receiving the rest of each gesture, which the detector
        // needs in order to see up events and double taps.
        return true
    }

    companion object
}
