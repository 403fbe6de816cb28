/*
 * A multi-type adapter for SingleMessage items that also does click and impression logging.
 * Impressions are logged only for the three secretary message types. Clicks are passed to
 * AutoLogHelper, and tracking is off whenever AutoLogHelper says to ignore this adapter.
 */
package com.netease.bae.message.impl.detail.official

import android.view.View
import com.netease.bae.message.impl.message.SecretaryLargeImageMessage
import com.netease.bae.message.impl.message.SecretaryTextMessage
import com.netease.bae.message.impl.message.SecretaryThumbnailMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import com.netease.cloudmusic.log.auto.base.LogInfo
import unnamed.AutoLogHelper
import unnamed.BILog
import unnamed.ClickTrackable

class SecretaryMessageViewHolder : MultiTypeAdapter<SingleMessage>(), ClickTrackable {

    override fun onViewLog(view: View?, logInfo: LogInfo?) {
        // A null logInfo or data, or any other message type, logs nothing.
        logInfo?.data?.let { data->
            if (data is SecretaryLargeImageMessage) {
                BILog.impress().doLog {
                    setMspm("26.P37.S000.M000.K90.5356")
                    // A null attachment or planId becomes the string "null" through toString(), so
                    // the impression is still logged.
                    appendBIResource(id = data.attachment?.planId.toString(), type = "message")
                }
            }else if (data is SecretaryTextMessage) {
                BILog.impress().doLog {
                    setMspm("26.P37.S000.M000.K90.5356")
                    appendBIResource(id = data.attachment?.planId.toString(), type = "message")
                }
            }else if (data is SecretaryThumbnailMessage) {
                BILog.impress().doLog {
                    setMspm("26.P37.S000.M000.K90.5356")
                    appendBIResource(id = data.attachment?.planId.toString(), type = "message")
                }
            }
        }
    }

    override fun isTrackingEnabled() : Boolean {
        return !AutoLogHelper.shouldIgnore(this)
    }

    override fun bindLogInfo(view: View?, logInfo: LogInfo?) {
        AutoLogHelper.logClick(this, view, logInfo)
    }
}
