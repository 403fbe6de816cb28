/*
 * Builds a chat room session for the given id, reusing the builder's factory and impressor, with a
 * NIM message builder fixed to the ChatRoom session type.
 */
package unnamed

import com.netease.live.im.message.ChatMessage
import com.netease.live.im.session.ChatSession
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * Chat room sessions; their history is loaded without an age limit.
 */
class ChatRoomSessionFactory : SessionFactory<ChatMessage, ChatSession<ChatMessage>> {
    override fun createSession(id: String, builder: SessionBuilder): ChatSession<ChatMessage> {
        // Each call returns a new session; nothing is cached here.
        return ChatSession(
            id, builder.factory, builder.impressor,
            NimMessageBuilder(id, SessionTypeEnum.ChatRoom),
            Long.MAX_VALUE,
            ChatMessage::class.java
        )
    }
}
