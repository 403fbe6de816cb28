package unnamed

import androidx.fragment.app.FragmentActivity

interface ActivityProvider {
    /**
     * This is non-null by type, so implementers must supply an activity whenever it is read.
     */
    val nowActiveActivity: FragmentActivity
}
