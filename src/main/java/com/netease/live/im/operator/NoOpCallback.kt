/*
 * A callback that does nothing, passed where sendAndObserve needs a callback in the third slot.
 */
package com.netease.live.im.operator

import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.Resource

object NoOpCallback : Function1<Resource<IMMessage, Void>?, Unit> {
    override fun invoke(it: Resource<IMMessage, Void>?) {
    }
}
