package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.session.P2PSession
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * The app's one-to-one session with a user, made by the P2P session factory the app registers.
 */
@Suppress("UNCHECKED_CAST")
fun ISessionService.getP2pSession(sessionId: String): P2PSession<SingleMessage> {
    return get(SessionTypeEnum.P2P, sessionId) as P2PSession<SingleMessage>
}
