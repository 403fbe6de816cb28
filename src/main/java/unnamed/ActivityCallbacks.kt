/*
 * Declares Activity create, destroy and resume hooks on top of PairCallback3.
 */
package unnamed

import android.app.Activity

interface ActivityCallbacks : PairCallback3 {

    fun onCreate(activity: Activity)

    fun onDestroy(activity: Activity)

    fun onResume(activity: Activity)
}
