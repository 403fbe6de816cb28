/*
 * Receives batches of chat-room messages from the NIM SDK and, in one IO coroutine per batch,
 * writes each message as JSON to the im_log module log under tag IM_CHATROOM_MSG.
 */
package com.netease.cloudmusic.corelog

import com.netease.cloudmusic.utils.JSONUtils
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope

internal object ChatRoomMessageObserver : Observer<List<ChatRoomMessage>> {
    override fun onEvent(messages: List<ChatRoomMessage>) {
        GlobalCoroutineScope.launch(Dispatchers.IO) {
            messages.forEach { msg ->
                LogWrapper.writeModuleLog("IM_CHATROOM_MSG", JSONUtils.objectToJsonStr(msg), "im_log")
            }
        }
    }
}
