package com.netease.cloudmusic.utils.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches an activity's content for the soft keyboard: when the visible part of the window is
 * more than a sixth shorter than the content, the keyboard counts as open, with that difference
 * as its height. The listener hears only changes.
 */
object KeyboardVisibilityEvent {

    @JvmStatic
    fun setEventListener(activity: Activity?, listener: KeyboardVisibilityEventListener): ViewTreeObserver.OnGlobalLayoutListener {
        val root: View? = activity?.findViewById(android.R.id.content)
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private val rect = Rect()
            private var open = false

            override fun onGlobalLayout() {
                val view = root ?: return
                view.getWindowVisibleDisplayFrame(rect)
                val height = view.rootView.height
                val keyboard = height - rect.bottom
                val isOpen = height > 0 && keyboard > height / 6
                if (isOpen != open) {
                    open = isOpen
                    listener.onVisibilityChanged(isOpen, if (isOpen) keyboard else 0)
                }
            }
        }
        root?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        return layoutListener
    }

    @JvmStatic
    fun unSetEventListener(listener: ViewTreeObserver.OnGlobalLayoutListener?, activity: Activity?) {
        val root: View = activity?.findViewById(android.R.id.content) ?: return
        root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
