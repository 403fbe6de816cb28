/*
 * Holds a Context and a broadcastInIO flag, false by default.
 */
package unnamed

import android.content.Context

class BroadcastConfig(val context: Context, val broadcastInIO: Boolean = false) {

}
