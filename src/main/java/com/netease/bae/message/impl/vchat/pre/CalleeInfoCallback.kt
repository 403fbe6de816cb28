/*
 * Receives the callee details loaded for an incoming call. Valid details are copied onto the
 * chain's request, the request is marked as not from the caller, and the chain proceeds. An error,
 * missing data, a state that is not being called or an empty other-user id stops the chain.
 */
package com.netease.bae.message.impl.vchat.pre

import com.netease.bae.message.impl.vchat.meta.CalleeInfo
import meta.Request
import unnamed.Interceptor2
import unnamed.Resource
import unnamed.ResultObserver2

class CalleeInfoCallback(private val request: Request, private val callback: Interceptor2.Callback2) :
    ResultObserver2<String, CalleeInfo?>(false) {
    public override fun onSuccess(el: Resource<String, CalleeInfo?>?) {
        super.onSuccess(el)
        val calleeInfo = el?.data

        // Any one of these conditions stops the chain before the request is modified.
        if (calleeInfo == null || !calleeInfo.beingCalled || calleeInfo.thatUserId.isEmpty()) {
            callback.stop()
            return
        }
        request.type = calleeInfo.type
        request.targetUser = calleeInfo.generateProfile()
        request.channel = calleeInfo.channel
        request.supplier = calleeInfo.supplier
        // Marks this side as the callee, because the details come from an incoming call.
        request.caller = false
        request.price = calleeInfo.price
        request.freeTime = calleeInfo.freeTime
        request.receivePrice = calleeInfo.receivePrice
        request.targetUserType = calleeInfo.targetUserType

        callback.proceed()
    }

    public override fun onError(el: Resource<String, CalleeInfo?>?) {
        super.onError(el)
        callback.stop()
    }
}
