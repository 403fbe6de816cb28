/*
 * Base for handlers that turn a TextInputState into Facebook ShareContent, or into a
 * FacebookCodedException, reported through a callback; create picks the handler by content type.
 */
package unnamed

import android.app.Activity
import com.facebook.share.model.ShareContent
import com.netease.cloudmusic.live.overseas.fb.handler.ImageShareHandler
import com.netease.cloudmusic.live.overseas.fb.handler.VideoShareHandler

abstract class ShareHandler {
    abstract fun handle(share: TextInputState, callback: (ShareContent<*, *>?, FacebookCodedException?) -> Unit)


    companion object {

        fun create(activity: Activity, contentType: Int): ShareHandler? {
            // Types 0 and 3 both give a link handler, 2 gives an image handler that needs the
            // activity, 7 gives a video handler, and any other type gives null.
            return when (contentType) {
                0 -> LinkShareHandler()
                2 -> ImageShareHandler(activity)
                7 -> VideoShareHandler()
                3 -> LinkShareHandler()
                else -> null
            }
        }
    }
}
