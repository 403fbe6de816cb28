package unnamed

import android.app.Activity

/**
 * An AppGroundListener that ignores both changes, for listeners that care about one of them.
 */
open class AppGroundAdapter : AppGroundListener {
    override fun onAppForeground(activity: Activity) {
    }

    override fun onAppBackground(activity: Activity) {
    }
}
