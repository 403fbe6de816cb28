/*
 * Passes debug messages to Android's Log.d under the given tag.
 */
package unnamed

import android.util.Log

object Logger2 {

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
