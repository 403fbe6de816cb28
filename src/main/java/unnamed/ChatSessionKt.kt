/*
 * Looks up a chat by id and casts it to LiveChatSession; the cast throws on any other type.
 */
package unnamed

import com.netease.cloudmusic.live.demo.chat.session.LiveChatSession
import com.netease.live.im.manager.ISessionService

fun ISessionService.getChatSession(id: String): LiveChatSession {
    return getChat(id) as LiveChatSession
}
