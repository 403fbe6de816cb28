/*
 * Turns a failed send result into user feedback by its code. Most known codes show a matching
 * toast, while 20010 instead marks the message as sent and pushes the update through the operator
 * passed in. Any other code, including a missing result, shows a generic failure toast with the
 * code text, so code 500 shows "500" and a null result shows "null".
 */
package com.netease.bae.message.impl.vchat.msg.vm

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.AbstractIMSessionHandler
import unnamed.MessageResource
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.StringResources3

class SendMessageCallback(
    private val operator: AbstractIMSessionHandler<MessageResource>,
) : ResultObserver2<IMMessage, Void>(
){
    override fun onError(result: Resource<IMMessage, Void>?) {
        when (result?.code) {
            408 -> ToastHelper.showToast(StringResources3.message_sendMsgFailed)
            415 -> ToastHelper.showToast(StringResources3.common_networkError)
            20001 -> ToastHelper.showToast(StringResources3.message_antiSpamMessage)
            20010 -> {
                // Mark the message as sent locally
                val msg = result?.param2
                // Without a message in the result, code 20010 does nothing at all, not even a
                // toast.
                if(msg != null) {
                    msg.status = MsgStatusEnum.success
                    this.operator.updateMessage(msg)
                }
            }
            20035 -> ToastHelper.showToast(
                ApplicationWrapper.getInstance().getString(
                    StringResources3.message_accountCancelled
                )
            )

            else -> ToastHelper.showToast(
                ApplicationWrapper.getInstance().getString(
                    StringResources3.common_operationFailedWithCode,
                    "${result?.code}"
                )
            )
        }
    }
}
