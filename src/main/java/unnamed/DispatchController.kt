/*
 * Contract to start and stop dispatching for an activity, optionally scoped to one fragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface DispatchController {
    fun startDispatch(activity: FragmentActivity, fragment: Fragment? = null)

    fun stopDispatch(activity: FragmentActivity, fragment: Fragment? = null)
}
