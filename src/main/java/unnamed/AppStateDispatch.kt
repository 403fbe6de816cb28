/*
 * Each process that registers a listener watches one preferences flag. dispatchForeground and
 * dispatchBackground write that flag, and every change to it is relayed to the listeners as a
 * WithMultiProcess call.
 */
package unnamed

import android.app.Activity
import android.content.SharedPreferences

/**
 * Shares the app's foreground state between its processes through the APM preferences
 * ("apm_current_foreground"), and tells the registered listeners each time it changes.
 */
object AppStateDispatch {
    private const val KEY_FOREGROUND = "apm_current_foreground"

    /**
     * Guarded by its own lock, because register and the preference callback may run on different
     * threads.
     */
    private val listeners = LinkedHashSet<AppStateListener>()

    /**
     * Held in a field because SharedPreferences keeps its change listeners only weakly; a listener
     * that only the preferences referred to could be collected.
     */
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == KEY_FOREGROUND) {
            // A missing key reads as true, that is, as foreground.
            val foreground = prefs.getBoolean(KEY_FOREGROUND, true)
            // Listeners are copied under the lock so that one registering during dispatch does not
            // disturb the loop.
            for (listener in synchronized(listeners) { listeners.toList() }) {
                if (foreground) {
                    listener.onAppForegroundWithMultiProcess()
                } else {
                    listener.onAppBackgroundWithMultiProcess()
                }
            }
        }
    }

    fun register(listener: AppStateListener) {
        val first = synchronized(listeners) {
            listeners.add(listener)
            listeners.size == 1
        }
        // Only the first listener attaches the preference listener, so it is never attached twice.
        if (first) {
            ApmHelper.prefs.registerOnSharedPreferenceChangeListener(prefsListener)
        }
    }

    fun dispatchForeground(source: AppStateListener, cur: Activity?) {
        ApmHelper.logDebug("AppStateDispatch foreground from $source, activity: $cur")
        // commit writes the flag before returning.
        ApmHelper.prefs.edit().putBoolean(KEY_FOREGROUND, true).commit()
    }

    fun dispatchBackground(source: AppStateListener, cur: Activity?) {
        ApmHelper.logDebug("AppStateDispatch background from $source, activity: $cur")
        ApmHelper.prefs.edit().putBoolean(KEY_FOREGROUND, false).commit()
    }
}
