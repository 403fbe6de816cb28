/*
 * Exposes a Facebook CallbackManager together with an ActivityResultCallback for result delivery.
 */
package unnamed

import com.facebook.CallbackManager

interface FacebookSessionHolder {
    val callbackManager: CallbackManager
    val facebookResult: ActivityResultCallback
}
