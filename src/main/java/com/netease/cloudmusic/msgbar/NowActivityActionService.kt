/*
 * Keeps a weak reference to the most recently resumed FragmentActivity, so nowActiveActivity
 * returns it, or null before any such resume or once it has been collected.
 */
package com.netease.cloudmusic.msgbar

import android.app.Activity
import android.app.Application

import androidx.fragment.app.FragmentActivity

import com.netease.cloudmusic.INoProguard

import java.lang.ref.WeakReference

import unnamed.ActivityLifecycleListener
import unnamed.ActivityProvider

class NowActivityActionService(application: Application) : ActivityProvider, INoProguard {

    private var mReference: WeakReference<FragmentActivity>? = null

    init {
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleListener {
            override fun onActivityResumed(activity: Activity) {
                // Resumes of other activity types leave the previous reference in place.
                if(activity is FragmentActivity){
                    mReference = WeakReference(activity)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    override val nowActiveActivity: FragmentActivity?
        get() = mReference?.get()
}
