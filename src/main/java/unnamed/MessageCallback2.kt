/*
 * Callback that receives an IM message with optional serializable extra data.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import java.io.Serializable

interface MessageCallback2 {

    fun onMessage(message: AbsMessage, meta: Serializable?)
}
