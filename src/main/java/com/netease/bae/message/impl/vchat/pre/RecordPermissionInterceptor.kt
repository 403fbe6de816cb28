/*
 * Requests the permissions the call type needs without checking them first, and lets
 * RecordPermissionCallback proceed or stop the chain based on the result.
 */
package com.netease.bae.message.impl.vchat.pre

import com.netease.appcommon.permission.BaePermission
import unnamed.Interceptor2
import unnamed.PreCheckedRequest

class RecordPermissionInterceptor : Interceptor2<PreCheckedRequest> {
    override fun process(chain: Interceptor2.Chain<PreCheckedRequest>, callback: Interceptor2.Callback2) {
        val permission = if (chain.data().request.isVideo()) "CAMERA_AND_RECORD" else "android.permission.RECORD_AUDIO"
        // With no live activity nothing is requested and the callback is never called.
        val act = chain.activity().get() ?: return
        BaePermission.requestPermission(
            act,
            permission,
            RecordPermissionCallback(callback)
        )
    }

}
