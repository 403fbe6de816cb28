/*
 * Holds optional last and dummy messages. The session id comes from last, else dummy, else an
 * empty string.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage

class SessionMessagePair(val last: AbsMessage? = null, val dummy: AbsMessage? = null) {
    fun resolveSessionId(): String = last?.sessionId ?: dummy?.sessionId ?: ""
}
