/*
 * Logs a download failure through Logger3.e under the downloadAttachment tag, appending the
 * resource code, or null when none arrives.
 */
package com.netease.live.im.operator

import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.Logger3
import unnamed.Resource

object DownloadFailureLogger : Function1<Resource<IMMessage, Void>?, Unit> {
    override fun invoke(it: Resource<IMMessage, Void>?) {
        Logger3.e("downloadAttachment", "fail${it?.code}")
    }
}
