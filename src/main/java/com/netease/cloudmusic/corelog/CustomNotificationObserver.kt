/*
 * Receives single custom notifications from the NIM SDK and writes each one as JSON to the im_log
 * module log under tag IM_CUSTOM_NOTIFICATION, on the IO dispatcher.
 */
package com.netease.cloudmusic.corelog

import com.netease.cloudmusic.utils.JSONUtils
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.CustomNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope

object CustomNotificationObserver : Observer<CustomNotification> {
    override fun onEvent(msg: CustomNotification) {
        GlobalCoroutineScope.launch(Dispatchers.IO) {
            LogWrapper.writeModuleLog("IM_CUSTOM_NOTIFICATION", JSONUtils.objectToJsonStr(msg), "im_log")
        }
    }
}
