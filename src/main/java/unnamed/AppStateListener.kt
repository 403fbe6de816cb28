package unnamed

import android.app.Activity

/**
 * Hears the app going to the foreground or background: in this process with the activity that
 * caused it, and in every process of the app through the WithMultiProcess calls.
 */
interface AppStateListener : AppGroundListener {
    override fun onAppForeground(activity: Activity?) {}

    override fun onAppBackground(activity: Activity?) {}

    fun onAppForegroundWithMultiProcess() {}

    fun onAppBackgroundWithMultiProcess() {}
}
