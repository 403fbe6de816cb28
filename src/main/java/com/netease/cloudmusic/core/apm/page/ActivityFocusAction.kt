/*
 * Invokable action that finishes the default-page timing for the given activity by passing its
 * class name to PageTimeTracker.
 */
package com.netease.cloudmusic.core.apm.page

import android.app.Activity

// 完成该Activity默认页面的计时
internal class ActivityFocusAction(private val activity: Activity) : Function0<Unit> {
    override fun invoke() {
        PageTimeTracker.completeDefaultPage(activity.javaClass.name)
    }
}
