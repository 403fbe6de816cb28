/*
 * Creates notification sessions from the builder's factory, typed to NtfMessage; the session id is
 * not used.
 */
package unnamed

import com.netease.live.im.message.NtfMessage
import com.netease.live.im.session.NtfSession

class NtfSessionFactory : SessionFactory<NtfMessage, NtfSession<NtfMessage>> {
    override fun createSession(
        id: String,
        builder: SessionBuilder
    ): NtfSession<NtfMessage> {
        return NtfSession(builder.factory, NtfMessage::class.java)
    }
}
