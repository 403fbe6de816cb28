/*
 * Logs a fixed success text through Logger3.e under the downloadAttachment tag; the incoming
 * resource is not read.
 */
package com.netease.live.im.operator

import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.Logger3
import unnamed.Resource

object DownloadSuccessLogger : Function1<Resource<IMMessage, Void>?, Unit> {
    override fun invoke(it: Resource<IMMessage, Void>?) {
        Logger3.e("downloadAttachment", "success")
    }
}
