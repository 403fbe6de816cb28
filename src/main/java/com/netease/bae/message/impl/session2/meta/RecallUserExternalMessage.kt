/*
 * Wraps a RecallExternalMeta as an ExternalMessage: a peer-to-peer text message to meta.accId
 * carrying meta.content, tagged ReminderType.Recall.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.bae.message.impl.external.ExternalMessage
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.ReminderType

internal class RecallUserExternalMessage(
    val meta: RecallExternalMeta
) : ExternalMessage(
    MessageBuilder.createTextMessage(meta.accId, SessionTypeEnum.P2P, meta.content),
    ReminderType.Recall
)
