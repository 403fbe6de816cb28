/*
 * Lets a handler see an activity result along with the JS bridge dispatcher, and report whether it
 * took the result.
 */
package unnamed

import android.content.Intent
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher

interface ActivityResultHandler2 {

    /**
     * @return true consume or not.
     */
    fun onActivityResult(dispatcher: JSBridgeDispatcher, requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
