package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows queued dialog tasks on a page while it is visible: started when the page (an activity, or
 * one of its fragments) shows, stopped when it hides.
 */
interface DispatchHandler {
    fun startDispatch(activity: FragmentActivity, fragment: Fragment?)

    fun stopDispatch(activity: FragmentActivity, fragment: Fragment?)
}
