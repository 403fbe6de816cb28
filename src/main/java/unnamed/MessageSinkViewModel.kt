package unnamed

import androidx.lifecycle.ViewModel
import com.netease.cloudmusic.im.AbsMessage

/**
 * Remembers the session that a page shows, so that queues fed by every P2P message take only
 * that session's messages.
 */
class MessageSinkViewModel : ViewModel(), MessageSink {

    private var sessionId: String? = null

    override fun showMessage(message: String) {
        sessionId = message
    }

    override fun shouldHandle(message: AbsMessage): Boolean {
        return sessionId != null && message.sessionId == sessionId
    }
}
