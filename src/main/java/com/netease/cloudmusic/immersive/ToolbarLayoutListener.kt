/*
 * On the toolbar's next global layout, sets the FrameLayout params' top margin to the status bar
 * height measured from the toolbar, requests a layout and unregisters itself, so it acts once.
 */
package com.netease.cloudmusic.immersive

import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import com.netease.cloudmusic.utils.StatusBarUtils

class ToolbarLayoutListener(val toolbar: Toolbar, val params: FrameLayout.LayoutParams) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        toolbar.viewTreeObserver.let {
            // If the observer is no longer alive, nothing changes and the listener stays
            // registered.
            if (it.isAlive) {
                params.topMargin = StatusBarUtils.getStatusBarHeightByView(toolbar)
                toolbar.requestLayout()
                toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
