/*
 * Tracks which screen the app is on for APM and triggers page-view reports. init attaches a
 * lifecycle listener to the Application and registers this object with the data-report proxy and
 * the app foreground/background manager. After that, each resumed activity stores its class name
 * in the APM preferences. When the data-report proxy has no delegate, the resume also invokes the
 * page-view callback given to init. getCurrentOid reads those preferences back, preferring the
 * stored oid over the activity name, while foreground and background changes are forwarded to
 * AppStateDispatch with this object as the source.
 */
package com.netease.cloudmusic.core.apm.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.datareport.operator.DataReportOperatorProxy
import java.lang.reflect.Proxy
import unnamed.ApmCallbacks
import unnamed.ApmHelper
import unnamed.AppStateDispatch
import unnamed.AppStateListener
import unnamed.NoOpProxyHandler
import unnamed.ProcessNameResolver
import unnamed.ServiceFacade
import unnamed.ValueProvider

object ApmTracker : ApmCallbacks, AppStateListener {

    /**
     * Filled by addCallbacks; being a HashSet, adding the same instance twice keeps a single
     * entry.
     */
    private val callbacks: MutableSet<ApmCallbacks> = HashSet()
    private val lifecycleListener = LifecycleListener()

    /**
     * Null until init runs, so reportPv does nothing before then.
     */
    private var pvReportCallback: ValueProvider<Unit>? = null

    fun getCurrentOid(): String {
        val currentOid = ApmHelper.prefs
            .getString("apm_current_oid", "")
        // An empty or missing oid falls back to the last resumed activity's class name, and to an
        // empty string if that is also absent.
        if (currentOid.isNullOrEmpty()) {
            return ApmHelper.prefs.getString("apm_current_activity", "") ?: ""
        }

        return currentOid
    }

    fun init(application: Application, pvReport: ValueProvider<Unit>) {

        application.registerActivityLifecycleCallbacks(lifecycleListener)
        DataReportOperatorProxy.getInstance().addListener(this)
        ServiceFacade.getService(IAppGroundManager::class.java).addAppGroundListener(this)

        // Only the main process resets the stored oid and spm to empty; other processes calling
        // init leave them as they are.
        if (ProcessNameResolver.isMainProcess()) {
            ApmHelper.putPref("apm_current_oid", "")
            ApmHelper.putPref("apm_current_spm", "")
        }

        pvReportCallback = pvReport
    }

    fun addCallbacks(callbacks: ApmCallbacks) {
        this.callbacks.add(callbacks)
    }

    fun removeCallbacks(callbacks: ApmCallbacks) {
        this.callbacks.remove(callbacks)
    }

    private class LifecycleListener : Application.ActivityLifecycleCallbacks {

        // No-op proxy that receives the callbacks this listener does not handle itself
        private val delegate = Proxy.newProxyInstance(
            Application.ActivityLifecycleCallbacks::class.java.classLoader,
            arrayOf(Application.ActivityLifecycleCallbacks::class.java),
            NoOpProxyHandler
        ) as Application.ActivityLifecycleCallbacks

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            delegate.onActivityCreated(activity, savedInstanceState)
        }

        override fun onActivityStarted(activity: Activity) {
            delegate.onActivityStarted(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            val clsName = activity.javaClass.name
            // Written on every resume so getCurrentOid has a fallback when no oid has been stored.
            ApmHelper.putPref("apm_current_activity", clsName)
            // Page views are reported from here only while the data-report proxy has no delegate;
            // otherwise this listener leaves reporting alone.
            if (!DataReportOperatorProxy.getInstance().hasDelegate()) {
                reportPv()
            }
        }

        /**
         * Pause is dropped here instead of being forwarded to the delegate.
         */
        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) {
            delegate.onActivityStopped(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            delegate.onActivitySaveInstanceState(activity, outState)
        }

        override fun onActivityDestroyed(activity: Activity) {
            delegate.onActivityDestroyed(activity)
        }
    }

    fun reportPv() {
        pvReportCallback?.invoke()
    }

    override fun onAppBackground(cur: Activity?) {
        AppStateDispatch.dispatchBackground(this, cur)
    }

    override fun onAppForeground(cur: Activity?) {
        AppStateDispatch.dispatchForeground(this, cur)
    }
}
