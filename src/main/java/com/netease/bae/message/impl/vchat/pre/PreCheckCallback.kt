/*
 * Turns the pre-check result into a decision for the interceptor chain. On failure it stops the
 * chain, first starting the living-body check when the code is 100017. On success it copies
 * charge, free time, supplier and the rest of the info into the request. It proceeds only if
 * unlockInfo is present, which BalanceCheckInterceptor later relies on.
 */
package com.netease.bae.message.impl.vchat.pre

import androidx.fragment.app.FragmentActivity
import meta.PreCheckInfo
import meta.Request
import unnamed.BaseDataObserver
import unnamed.Interceptor2
import unnamed.PreCheckedRequest
import unnamed.Resource

internal class PreCheckCallback(
    activity: FragmentActivity,
    private val request: Request,
    private val preCheckRequest: PreCheckedRequest,
    private val callback: Interceptor2.Callback2,
    private val chain: Interceptor2.Chain<PreCheckedRequest>,
    private val interceptor: PreCallCheckInterceptor
) : BaseDataObserver<String, PreCheckInfo>(activity, false, 200L) {

    override fun onFail(el: Resource<String, PreCheckInfo>?) {
        super.onFail(el)
        // A null resource gives a null code, which lands in the else branch and stops.
        val code = el?.code
        when (code) {
            100017 -> {
                val activity = chain.activity().get() as FragmentActivity?
                activity?.apply {
                    val checker = interceptor.userAuth
                    checker.checkLivingBody(this)
                }
                callback.stop()
            }
            else -> {
                callback.stop()
            }
        }
    }

    override fun onSuccess(el: Resource<String, PreCheckInfo>?) {
        super.onSuccess(el)
        val info = el?.data
        if (info != null) {
            // Picks video or audio check info by call type, and a missing part gives 0. For
            // example, a video call whose videoCheckInfo.charge is 50 gets charge 50, whatever the
            // audio info says.
            request.charge =
                if (request.isVideo()) info.videoCheckInfo?.charge
                    ?: 0 else info.audioCheckInfo?.charge ?: 0
            request.freeTime =
                if (request.isVideo()) info.videoCheckInfo?.freeTime
                    ?: 0 else info.audioCheckInfo?.freeTime ?: 0
            preCheckRequest.preCheckInfo = info
            preCheckRequest.request.supplier = info.supplier
            preCheckRequest.request.update(info)
            // unlockInfo must be set after the update above, or the chain stops.
            if (preCheckRequest.unlockInfo != null) {
                callback.proceed()
                return
            }
        }
        // Reached when the data is null or unlockInfo is missing.
        callback.stop()
    }
}
