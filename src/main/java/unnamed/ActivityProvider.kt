package unnamed

import androidx.fragment.app.FragmentActivity

interface ActivityProvider {
    /**
     * The activity that was resumed last, or null when none is (or it was collected).
     */
    val nowActiveActivity: FragmentActivity?
}
