package unnamed

import com.netease.bae.message.impl.external.ExternalMessage
import com.netease.bae.message.impl.external.ExternalMeta
import com.netease.bae.message.impl.message.DraftMessage
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class DraftExternalFactory : ExternalMessageFactory() {

    /**
     * Builds the one-to-one draft entry of session id: its text is the draft content and its time
     * the draft's last save. A null meta yields null.
     */
    override fun createExternalMessage(id: String, meta: ExternalMeta?): ExternalMessage? {
        val draft = meta ?: return null
        val nimMessage = MessageBuilder.createTextMessage(id, SessionTypeEnum.P2P, draft.content)
        return DraftMessage(nimMessage).also {
            it.charSequence = draft.content
            it.time = draft.lastSaveTime
        }
    }
}
