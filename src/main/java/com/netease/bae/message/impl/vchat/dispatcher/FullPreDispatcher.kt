/*
 * Runs the longest pre-call chain of interceptors over the request, wrapped in PreCheckedRequest,
 * through StepChain with a weakly held activity. The started flag is set before the chain starts,
 * so repeated taps while it runs are ignored. The flag is cleared only when the chain calls stop.
 * After onComplete it stays set, and further calls to start on this instance return at once.
 */
package com.netease.bae.message.impl.vchat.dispatcher

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.structure.StepChain
import com.netease.bae.message.impl.vchat.pre.BalanceCheckInterceptor
import com.netease.bae.message.impl.vchat.pre.ChargeConfirmInterceptor
import com.netease.bae.message.impl.vchat.pre.RecordPermissionInterceptor
import com.netease.bae.message.impl.vchat.pre.IntimacyInterceptor
import com.netease.bae.message.impl.vchat.pre.PreCallCheckInterceptor
import meta.Request
import unnamed.CallAuthInterceptor
import unnamed.CallEntryInterceptor
import unnamed.Interceptor2
import unnamed.NetworkConnectivityInterceptor
import unnamed.PhoneCallInterceptor
import unnamed.PreCheckedRequest
import unnamed.VChatEnterInterceptor
import unnamed.VChatStatusInterceptor
import unnamed.VchatEnterInterceptor
import java.lang.ref.WeakReference

class FullPreDispatcher {

    private var started: Boolean = false

    fun start(activity: FragmentActivity, request: Request) {
        if (started) return
        started = true

        val checkedRequest = PreCheckedRequest(request)
        // Between the pre-call check and record permission, the chain adds the intimacy, call
        // auth, charge confirmation and balance steps. The network and phone-call checks are
        // repeated after permission, just before the enter steps.
        val middleware: List<Interceptor2<PreCheckedRequest>> = listOf(
            CallEntryInterceptor(),
            VChatStatusInterceptor(),
            NetworkConnectivityInterceptor(),
            PhoneCallInterceptor(),
            PreCallCheckInterceptor(),
            IntimacyInterceptor(),
            CallAuthInterceptor(),
            ChargeConfirmInterceptor(),
            BalanceCheckInterceptor(),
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

            override fun stop() {
                // The only place that re-arms the dispatcher. A run that reached onComplete cannot
                // be restarted.
                started = false
            }
        })
    }
}
