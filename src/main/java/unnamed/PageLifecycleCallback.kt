package unnamed

import android.app.Activity

/**
 * Follows one page (activity): created once its window exists, resumed, paused and destroyed.
 */
interface PageLifecycleCallback : ApmCallbacks {
    fun onPageCreated(activity: Activity)

    fun onResume(activity: Activity)

    fun onPause(page: Activity)

    fun onDestroy(activity: Activity)
}
