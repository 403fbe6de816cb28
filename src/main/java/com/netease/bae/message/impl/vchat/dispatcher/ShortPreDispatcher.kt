/*
 * Runs a short pre-call chain over the request, wrapped in PreCheckedRequest, through StepChain
 * with a weakly held activity. The started flag blocks re-entry. The chain's stop callback clears
 * it, and onComplete leaves it set, so a completed instance will not start again.
 */
package com.netease.bae.message.impl.vchat.dispatcher

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.structure.StepChain
import com.netease.bae.message.impl.vchat.pre.CalleeInfoInterceptor
import meta.Request
import unnamed.Interceptor2
import unnamed.NetworkConnectivityInterceptor
import unnamed.PhoneCallInterceptor
import unnamed.PreCheckedRequest
import unnamed.SessionLoginInterceptor
import unnamed.VChatEnterInterceptor
import unnamed.VchatEnterInterceptor
import java.lang.ref.WeakReference

class ShortPreDispatcher {

    private var started: Boolean = false

    fun start(activity: FragmentActivity, request: Request) {
        if (started) return
        started = true
        val checkedRequest = PreCheckedRequest(request)
        // Starts with session login and callee info and skips the status and pre-call checks. Its
        // network and phone-call interceptors are built with false, unlike those in the other
        // dispatchers.
        val middleware: List<Interceptor2<PreCheckedRequest>> = listOf(
            SessionLoginInterceptor(),
            CalleeInfoInterceptor(),
            NetworkConnectivityInterceptor(false),
            PhoneCallInterceptor(false),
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

            override fun stop() {
                // Clearing the flag here lets the same instance retry after the chain stops.
                started = false
            }
        })
    }
}
