/*
 * Checks whether the call's permissions are already held, then always routes the request through
 * BaePermission. It hands the earlier check to CallPermissionCallback, which uses it to decide
 * whether to restart the chat after a fresh grant.
 */
package com.netease.bae.message.impl.vchat.pre

import com.netease.appcommon.permission.BaePermission
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import unnamed.Interceptor2
import unnamed.PermissionChecker2
import unnamed.PreCheckedRequest

class CallPermissionInterceptor : Interceptor2<PreCheckedRequest> {

    internal val viewModel: VChatViewModel = VChatViewModel

    override fun process(chain: Interceptor2.Chain<PreCheckedRequest>, callback: Interceptor2.Callback2) {
        // Video calls ask for the combined camera-and-record key, voice calls only for audio
        // recording.
        val permission = if (chain.data().request.isVideo()) "CAMERA_AND_RECORD" else "android.permission.RECORD_AUDIO"

        // This snapshot is taken before the request, so the callback can tell an earlier grant
        // from a new one.
        var granted = false
        val activityWeakReference = chain.activity()
        if (chain.data().request.isVideo()) {
            // With no live activity the method returns without calling proceed or stop on the
            // callback.
            val act = activityWeakReference.get() ?: return
            granted = PermissionChecker2.hasPermission(act, "android.permission.CAMERA") &&
                    PermissionChecker2.hasPermission(act, "android.permission.RECORD_AUDIO")
        } else {
            granted = PermissionChecker2.hasPermission(activityWeakReference.get(), "android.permission.RECORD_AUDIO")
        }

        val act = chain.activity().get() ?: return
        BaePermission.requestPermission(act, permission, CallPermissionCallback(callback, granted, this, chain, activityWeakReference))
    }

}
