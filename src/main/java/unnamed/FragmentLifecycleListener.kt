/*
 * Listener told when a fragment is shown, hidden or removed, on top of PairCallback3.
 */
package unnamed

import androidx.fragment.app.Fragment

interface FragmentLifecycleListener: PairCallback3 {
    fun onFragmentShown(fragment: Fragment)
    fun onFragmentHidden(fragment: Fragment)
    fun onFragmentRemoved(fragment: Fragment)
}
