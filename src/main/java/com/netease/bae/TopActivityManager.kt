/*
 * Tracks the most recently resumed activity of the application and answers ITopActivityManager
 * queries about it. The init block registers lifecycle callbacks, and only onActivityResumed does
 * work, replacing top with a weak reference to that activity. Every query reads top, so each
 * answers about the last resumed activity, which may already be paused; once it is collected,
 * queries return null or false and router does nothing.
 */
package com.netease.bae

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.netease.appcommon.topactivity.ITopActivityManager
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.match.privacy.PrivacyMatchActivity
import com.netease.bae.message.impl.detail.MessageDetailActivity
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.cloudmusic.live.demo.room.PartyActivity
import java.lang.ref.WeakReference

class TopActivityManager(val application: Application) : ITopActivityManager {
    /**
     * Weak so it does not keep a destroyed activity from being collected; null until the first
     * resume.
     */
    private var top: WeakReference<Activity>? = null

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                // No other callback clears top, so after a pause or destroy it still points to
                // that activity until another resumes or it is collected.
                top = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}

        })
    }

    override fun top(): Class<out Activity>? {
        return top?.get()?.javaClass
    }

    override fun isChatOrPartyOrVChat(): Boolean {
        val activity: Activity? = top?.get()
        activity?.let {
            return (activity is MessageDetailActivity) || (activity is PartyActivity) || activity is VChatActivity
        }
        return false

    }

    override fun isMainPageAndPartyTab(): Boolean {
        // With no live activity the elvis yields the Boolean false, so the MainActivity check
        // fails and the method returns false.
        val activity: Any = top?.get() ?: false
        if (activity is MainActivity) {
            // tab index 2 is the party tab
            return activity.currentTabIndex == 2
        }
        return false
    }

    override fun isMainPage(): Boolean {
        // Compares classes exactly, so unlike the is checks elsewhere a subclass of MainActivity
        // does not count.
        return (top() == MainActivity::class.java)
    }

    override fun isPartyActivity(): Boolean {
        return (top?.get() is PartyActivity)
    }

    override fun isPrivacyMatchPage(): Boolean {
        return (top?.get() is PrivacyMatchActivity)
    }

    /**
     * Routes from the last resumed activity; when that reference is empty, the uri is dropped
     * without any signal.
     */
    override fun router(uri:String) {
        top?.get()?.let {
            KRouter.routeInternal(it,uri)
        }
    }
}
