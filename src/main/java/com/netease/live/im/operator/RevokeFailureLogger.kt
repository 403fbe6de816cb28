/*
 * Logs a fixed revoke text through Logger3.e under the revoke tag, appending the resource code or
 * null.
 */
package com.netease.live.im.operator

import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.Logger3
import unnamed.Resource

object RevokeFailureLogger : Function1<Resource<IMMessage, Void>?, Unit> {
    override fun invoke(it: Resource<IMMessage, Void>?) {
        Logger3.e("revoke", "撤回失败${it?.code}")
    }
}
