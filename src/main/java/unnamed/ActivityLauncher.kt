/*
 * Single-method interface for launching an activity with a request code, type and description.
 */
package unnamed

import android.app.Activity

fun interface ActivityLauncher {
    fun launch(activity: Activity, requestCode: Int, type: String, description: String)
}
