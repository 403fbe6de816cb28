/*
 * Fills a BI log event for a family guide message with a fixed mspm, the family id and the chat's
 * session id as resources.
 */
package com.netease.bae.message.impl.detail.holder

import com.netease.bae.message.impl.message.FamilyGuideMessage
import unnamed.BILogEvent

internal class FamilyGuideLogger(
    private val message: FamilyGuideMessage,
    private val holder: SingleChatHolder
) : ((BILogEvent) -> Unit) {
    override fun invoke(event: BILogEvent) {
        event.mspm = "26.P17.S000.M000.K380.22161"
        // A null attachment or family id becomes the text "null" here.
        event.addResource(false, message.attachment?.familyId.toString(), "liveroomno")
        event.addResource(false, holder.detailViewModel.sessionIdData.value, "accid")
    }
}
