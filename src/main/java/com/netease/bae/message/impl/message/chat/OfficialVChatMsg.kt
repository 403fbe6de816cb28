/*
 * Wraps a text as a single message of type 16, backed by an empty peer-to-peer message stamped
 * with the creation time.
 */
package com.netease.bae.message.impl.message.chat

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class OfficialVChatMsg(val text: String) : SingleMessage(
    16,
    MessageBuilder.createEmptyMessage("", SessionTypeEnum.P2P, System.currentTimeMillis())
)
