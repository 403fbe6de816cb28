/*
 * Wraps a MaleFreeMeta as an external message: a P2P text message to the meta's accId carrying its
 * content, tagged with the MaleFreeVChat reminder type.
 */
package com.netease.bae.message.impl.external.malefree

import com.netease.bae.message.impl.external.ExternalMessage
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

import unnamed.ReminderType

class MaleFreeExternalMessage(
        val maleFreeMeta: MaleFreeMeta
) : ExternalMessage(MessageBuilder.createTextMessage(maleFreeMeta.accId, SessionTypeEnum.P2P, maleFreeMeta.content), ReminderType.MaleFreeVChat)
