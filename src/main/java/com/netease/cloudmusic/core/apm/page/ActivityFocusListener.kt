package com.netease.cloudmusic.core.apm.page

import android.app.Activity
import android.view.ViewTreeObserver

// 窗口首次获得焦点时完成该Activity默认页面的计时
internal class ActivityFocusListener(private val activity: Activity) :
    ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Only the first focus counts, so the listener leaves the tree once it has run.
            activity.window.decorView.viewTreeObserver.removeOnWindowFocusChangeListener(this)
            ActivityFocusAction(activity).invoke()
        }
    }
}
