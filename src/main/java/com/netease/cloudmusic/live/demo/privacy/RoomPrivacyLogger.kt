/*
 * Writes the content to the xlog debug log under a fixed tag in debug builds; in other builds it
 * sends the content as a click event under the "log" key.
 */
package com.netease.cloudmusic.live.demo.privacy

import com.netease.cloudmusic.utils.AppUtils
import com.tencent.mars.xlog.Log
import unnamed.ActionEvent

class RoomPrivacyLogger {
    fun log(content: String) {
        if (AppUtils.isAppDebug()) {
            Log.d("小黑屋", content)
        } else {
            ActionEvent.click().doLog {
                this.mspm = "RoomPrivacyLogger"
                put("log", content)
            }
        }
    }
}
