package unnamed

import android.app.Activity

/**
 * Starts the payment provider's auth page; its result comes back to the page as the
 * onPayAuthFinished event.
 */
interface AliAuthService {
    fun launch(activity: Activity?, requestCode: Int, params: String, extra: Any?)
}
