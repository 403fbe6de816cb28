/*
 * Builds the message shown for a recalled message from the session id and the localized recall
 * text, ignoring the meta passed in.
 */
package unnamed

import com.netease.bae.message.impl.external.ExternalMessage
import com.netease.bae.message.impl.external.ExternalMeta
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.message.impl.session2.meta.RecallExternalMeta
import com.netease.bae.message.impl.session2.meta.RecallUserExternalMessage

class RecallMessageFactory : ExternalMessageFactory() {

    override fun createExternalMessage(sessionId: String, meta: ExternalMeta?): ExternalMessage {
        val message = getResString(StringResources3.message_recallMsgExternal)
        // This local shadows the meta parameter, so the incoming meta never reaches the result.
        val meta = RecallExternalMeta(sessionId, message)
        return RecallUserExternalMessage(meta)
    }
}
