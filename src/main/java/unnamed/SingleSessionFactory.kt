/*
 * Creates a SingleSession from the builder's factory, impressor and callback, adding a
 * SysTipMessageBuilder made for the same session id.
 */
package unnamed

import com.netease.bae.message.impl.SingleSession
import com.netease.bae.message.impl.message.SingleMessage

class SingleSessionFactory : SessionFactory<SingleMessage, SingleSession> {
    override fun createSession(
        id: String,
        builder: SessionBuilder
    ): SingleSession {
        return SingleSession(
            id, builder.factory, builder.impressor,
            builder.callback, SysTipMessageBuilder(id)
        )
    }
}
