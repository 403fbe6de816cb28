/*
 * Bound to one message and the MessageOperator that sent it. When invoked, it sets that message's
 * status to fail and posts a status item on the owner's stateLiveData. sendAndObserve registers it
 * as the last callback of observeForeverDefault.
 */
package com.netease.live.im.operator

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.ChatMessageItem
import unnamed.Resource

class SendFailureHandler(
    private val message: IMMessage,
    private val owner: MessageOperator
) : Function1<Resource<IMMessage, Void>?, Unit> {
    private fun markSendFailed(result: Resource<IMMessage, Void>?) {
        this.message.status = MsgStatusEnum.fail
        owner.stateLiveData.value = ChatMessageItem.FACTORY.createWithStatus(
            this.message
        )
    }

    override fun invoke(result: Resource<IMMessage, Void>?) {
        this.markSendFailed(result)
    }
}
