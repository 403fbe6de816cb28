/*
 * Checks text before it is sent and reports the result through the callback. It returns false,
 * after a toast, for text under 15 characters, for text where any character appears 15 or more
 * times, or for text matching one of this user's recent shown text messages in the P2P session
 * named by action. Otherwise it returns true. The first two checks run on the caller's thread. The
 * duplicate check runs on the IO dispatcher, so that callback may arrive on a background thread.
 */
package com.netease.bae.message.impl.input

import com.netease.bae.message.impl.SingleSession
import com.netease.bae.message.impl.message.TextMessage
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.launch
import unnamed.CallbackDispatcher
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.ServiceLocator
import unnamed.StringResources3

/**
 * 聊天文本相关检验
 */
class TextMessagePreSender : CallbackDispatcher() {

    /**
     * Counts every occurrence of a character, not only consecutive runs. For example, 15 'a's
     * spread between other letters returns true.
     */
    private fun hasRepeatedChars(content: String): Boolean {
        // 统计字符出现次数
        val counts = content.groupingBy { it }.eachCount()
        return counts.values.any { it >= 15 }
    }

    override fun performAction(
        action: String?,
        params: Any?,
        callback: (Boolean) -> Unit
    ) {
        val textContent: String? = params as? String
        // Null or non-String params fail at once, without a toast.
        textContent ?: return callback.invoke(false)

        // Length counts UTF-16 chars, so 14 characters fail and 15 pass this check.
        if (textContent.length < 15) {
            ToastHelper.showToast(StringResources3.message_mothenFifteen)
            return callback.invoke(false)
        } else if (hasRepeatedChars(textContent)) {
            ToastHelper.showToast(StringResources3.message_noRepeatTip)
            return callback.invoke(false)
        } else {
            GlobalCoroutineScope.launch(IoDispatcher.io()) {
                if (action != null) {
                    val session = ServiceLocator.instance.getService(ISessionService::class.java)
                        .get(SessionTypeEnum.P2P, action)
                    // If the session is not a SingleSession, data is empty, no duplicate is found
                    // and the callback gets true.
                    val data = (session as? SingleSession)?.let {
                        it.get(30, null).data
                    }.orEmpty()

                    // Only shown text messages sent by this user, among those returned by
                    // get(30, null), are compared.
                    val dataTry = data.filter { (it.isShow() && it is TextMessage && !it.isReceivedMsg) }
                    val samePreContent = dataTry.find {
                        // 查询发送过的消息中是否包含本次相同的文本内容
                        (it as? TextMessage)?.content == textContent
                    }

                    if (samePreContent != null) {
                        ToastHelper.showToast(StringResources3.message_noSameContentTip)
                        return@launch callback.invoke(false)
                    }
                    callback.invoke(true)
                } else {
                    // With no session id there is nothing to compare against, so the text passes.
                    callback.invoke(true)
                }
            }
        }

    }
}
