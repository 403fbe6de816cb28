/*
 * Runs a fixed chain of pre-call interceptors over the request, wrapped in PreCheckedRequest,
 * through StepChain. StepChain holds the activity only weakly. The started flag blocks a second
 * start while the chain is running. Only the chain's stop callback resets the flag. onComplete
 * leaves it set, so after a completed run this instance ignores later calls to start.
 */
package com.netease.bae.message.impl.vchat.dispatcher

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.structure.StepChain
import com.netease.bae.message.impl.vchat.pre.PreCallCheckInterceptor
import com.netease.bae.message.impl.vchat.pre.RecordPermissionInterceptor
import meta.Request
import unnamed.Interceptor2
import unnamed.NetworkConnectivityInterceptor
import unnamed.PhoneCallInterceptor
import unnamed.PreCheckedRequest
import unnamed.UnlockInfoInterceptor
import unnamed.VChatEnterInterceptor
import unnamed.VChatStatusInterceptor
import unnamed.VchatEnterInterceptor
import java.lang.ref.WeakReference

class AltPreDispatcher {

    private var started: Boolean = false

    fun start(activity: FragmentActivity, request: Request) {
        if (started) return
        started = true

        val checkedRequest = PreCheckedRequest(request)
        // The network and phone-call checks run twice, once before and once after the unlock and
        // record-permission steps. The pre-call check here is built with true.
        val middleware: List<Interceptor2<PreCheckedRequest>> = listOf(
            VChatStatusInterceptor(),
            NetworkConnectivityInterceptor(),
            PhoneCallInterceptor(),
            PreCallCheckInterceptor(true),
            UnlockInfoInterceptor(),
            RecordPermissionInterceptor(),
            NetworkConnectivityInterceptor(),
            PhoneCallInterceptor(),
            VChatEnterInterceptor(),
            VchatEnterInterceptor()
        )

        StepChain(
            WeakReference(activity),
            middleware,
            checkedRequest
        ).proceed(object : Interceptor2.Callback2 {
            override fun onComplete() {
            }

            // Re-arms this dispatcher so a later start can run the chain again.
            override fun stop() {
                started = false
            }
        })
    }
}
