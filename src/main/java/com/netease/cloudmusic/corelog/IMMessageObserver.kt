/*
 * Receives batches of IM messages from the NIM SDK and, in one IO coroutine per batch, writes
 * every message as JSON to the im_log module log under tag IM_MSG.
 */
package com.netease.cloudmusic.corelog

import com.netease.cloudmusic.utils.JSONUtils
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope

internal object IMMessageObserver : Observer<List<IMMessage>> {
    override fun onEvent(messages: List<IMMessage>) {
        GlobalCoroutineScope.launch(Dispatchers.IO) {
            messages.forEach { msg ->
                LogWrapper.writeModuleLog("IM_MSG", JSONUtils.objectToJsonStr(msg), "im_log")
            }
        }
    }
}
