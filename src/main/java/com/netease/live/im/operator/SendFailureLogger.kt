/*
 * Logs a fixed template text through Logger3.e under the template tag, appending the resource code
 * or null.
 */
package com.netease.live.im.operator

import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.Logger3
import unnamed.Resource

object SendFailureLogger : Function1<Resource<IMMessage, Void>?, Unit> {
    override fun invoke(it: Resource<IMMessage, Void>?) {
        Logger3.e("template", "template发送失败${it?.code}")
    }
}
