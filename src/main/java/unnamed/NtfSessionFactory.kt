package unnamed

import com.netease.live.im.message.NtfMessage
import com.netease.live.im.session.NtfSession

class NtfSessionFactory : SessionFactory<NtfMessage, NtfSession<NtfMessage>> {
    override fun createSession(
        id: String,
        builder: SessionBuilder
    ): NtfSession<NtfMessage> {
        // The session id comes from the builder, not the id argument.
        return NtfSession(builder.getSessionId(), NtfMessage::class.java)
    }
}
