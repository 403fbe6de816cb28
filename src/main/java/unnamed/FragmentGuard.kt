/*
 * Base for a guard bound to an activity and optionally a fragment. Subclasses prepare it
 * asynchronously, check a permission through a callback, react to visibility changes, and can be
 * cancelled or disposed. The base class keeps ready and loading state in one private bit field and
 * decides whether a given activity and fragment pair is a target. Priority defaults to 0.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

abstract class FragmentGuard {
    private val readyFlag = 0x0001
    private val loadingFlag = 0x0002
    /**
     * A bit set that combines readyFlag and loadingFlag, and setReady touches only the ready bit.
     */
    private var flags = 0

    open fun getActivityClass(): Class<out FragmentActivity>? = null
    open fun getFragmentClass(): Class<out Fragment>? = null

    abstract fun prepare(activity: FragmentActivity, callback: PreparedListener)

    open fun onVisibilityChanged(visible: Boolean, activity: FragmentActivity, fragment: Fragment?) {}

    abstract fun cancel()

    abstract fun checkPermission(activity: FragmentActivity, callback: ResultCallback)

    abstract fun dispose()

    /**
     * With no activity class, every activity matches. Otherwise the activity's exact class must
     * equal it, so subclasses do not match. When a fragment class is also given, the fragment's
     * exact class must equal it as well, so a null fragment then fails.
     */
    open fun isActivityMatching(activity: FragmentActivity, fragment: Fragment?): Boolean {
        val activityClz = getActivityClass()
        val fragmentClz = getFragmentClass()
        if (activityClz == null) return true
        return activity::class.java == activityClz && (fragmentClz == null || fragmentClz == fragment?.javaClass)
    }

    fun setReady(ready: Boolean) {
        if (ready) {
            flags = flags or readyFlag
        }else {
            // Clears only the ready bit. For example, flags 0b11 becomes 0b10.
            flags = flags and readyFlag.inv()
        }
    }

    fun isReady(): Boolean {
        return flags and readyFlag == readyFlag
    }

    fun isLoading(): Boolean {
        return flags and loadingFlag == loadingFlag
    }

    interface ResultCallback {
        fun onResult(granted: Boolean)
    }

    interface PreparedListener {
        fun onPrepared()
    }

    open fun getPriority(): Int = 0
}
