/*
 * Runs a one-step chain that holds only the call-permission interceptor, through StepChain with a
 * weakly held activity. The started flag stops a second start while the step is pending. Only the
 * stop callback clears it. After onComplete the instance stays blocked for good.
 */
package com.netease.bae.message.impl.vchat.dispatcher

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.structure.StepChain
import com.netease.bae.message.impl.vchat.pre.CallPermissionInterceptor
import meta.Request
import unnamed.Interceptor2
import unnamed.PreCheckedRequest
import java.lang.ref.WeakReference

/**
 * 仅仅进行权限
 *
 */
class SingleStepDispatcher {

    private var started: Boolean = false

    fun start(activity: FragmentActivity, request: Request) {
        if (started) return
        started = true
        val checkedRequest = PreCheckedRequest(request)
        // A list of one, so the StepChain ends after this single interceptor.
        val middleware: List<Interceptor2<PreCheckedRequest>> = listOf(
            CallPermissionInterceptor()
        )

        StepChain(
            WeakReference(activity),
            middleware,
            checkedRequest
        ).proceed(object : Interceptor2.Callback2 {
            override fun onComplete() {
            }

            override fun stop() {
                // Resetting here lets the permission step run again after it stops.
                started = false
            }
        })
    }
}
