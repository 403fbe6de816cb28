package unnamed

import android.app.Activity

/**
 * Runs [block] on the UI thread unless this activity is finishing or destroyed, both when called
 * and when the block gets its turn.
 */
fun Activity.runOnUiSafely(block: () -> Unit) {
    if (isFinishing || isDestroyed) return
    runOnUiThread {
        if (!isFinishing && !isDestroyed) block()
    }
}
