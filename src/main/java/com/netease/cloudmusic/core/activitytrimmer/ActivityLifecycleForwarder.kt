/*
 * Receives activity lifecycle callbacks once ActivityStackTracker.register adds it to the
 * application, and hands only resume and destroy to ActivityStackTracker, which appends or drops
 * the activity in its task's list; every other callback goes to a proxy that ignores it.
 */
package com.netease.cloudmusic.core.activitytrimmer

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityLifecycleForwarder : Application.ActivityLifecycleCallbacks {

    /**
     * Proxy backed by NoOpInvocationHandler, so the calls below return without any effect.
     */
    private val delegate = ActivityTrimmer.noOpDelegate<Application.ActivityLifecycleCallbacks>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        delegate.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        delegate.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityStackTracker.handleResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        delegate.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        delegate.onActivityStopped(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        delegate.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStackTracker.handleDestroyed(activity)
    }
}
