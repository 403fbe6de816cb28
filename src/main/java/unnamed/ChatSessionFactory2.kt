/*
 * Builds a LiveChatSession for an id from the builder's factory and impressor, with a
 * NimMessageBuilder for that same id.
 */
package unnamed

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.chat.session.LiveChatSession
import java.util.concurrent.TimeUnit

class ChatSessionFactory2 : SessionFactory<BaseChatMessage, LiveChatSession> {

    override fun createSession(id: String, builder: SessionBuilder): LiveChatSession {
        // TimeUnit.DAYS.toMillis(10) passes 864,000,000 ms.
        return LiveChatSession(id, builder.factory, builder.impressor, NimMessageBuilder(id), TimeUnit.DAYS.toMillis(10))
    }
}
