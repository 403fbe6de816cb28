package unnamed

import android.content.Intent

/**
 * Receives an activity result relayed by an [ActivityHost].
 */
interface ActivityResultCallback {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
