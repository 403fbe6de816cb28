/*
 * Creates a VChatFloatingPlugin and stores one FaceController when init runs. getChatFaceManager
 * returns null until init has been called.
 */
package unnamed

import android.app.Application
import com.netease.bae.message.impl.vchat.face.FaceController

object ChatFaceManager {
    private var chatFaceManager: FaceController? = null

    fun init(application: Application) {
        VChatFloatingPlugin(application)
        chatFaceManager = FaceController(application)
    }

    fun getChatFaceManager(): FaceController? {
        return chatFaceManager
    }
}
