/*
 * Starts the callee side of a call after checking that the caller is still there. When
 * request.from is 4, the call is marked active (callState 1) and the timeout timer starts directly
 * with the request's freeTime. Otherwise the server's incoming-call state is loaded, and only a
 * match copies channel, pricing, freeTime and target user type into the shared Request before the
 * same state change and timer. A mismatch or failure ends the match instead. In every case a
 * cancel toast is scheduled for 60000 ms and ring 2 plays.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.utils.ToastHelper
import meta.Request
import unnamed.NetworkErrorHandler
import unnamed.RequestInterceptor
import unnamed.StringResources
import unnamed.VChatLogger

/**
 * 请求拦截器, 检测对方是否取消通话
 */
class RemoteCancelHandler(private val vm: VChatViewModel) : RequestInterceptor {

    override fun intercept(request: Request) {
        //判断对方是否还在通话
        if (request.from == 4) {
            vm.callState.value = 1
            vm.startTimeoutTimer(request.freeTime)
        } else {
            vm.filterDispatcher.loadCallee().observeForeverDefault(true, false, {
                val calleeInfo = it?.data
                // A null reply, beingCalled not true, or a thatUserId other than targetUid all
                // take the leave branch.
                if (calleeInfo?.beingCalled == true && calleeInfo.thatUserId == request.targetUid) {
                    request.channel = calleeInfo.channel
                    request.price = calleeInfo.price
                    request.freeTime = calleeInfo.freeTime
                    request.receivePrice = calleeInfo.receivePrice
                    request.targetUserType = calleeInfo.targetUserType
                    vm.callState.value = 1
                    // freeTime was just overwritten from the server reply, so the timer uses the
                    // server's value rather than the one the request arrived with.
                    vm.startTimeoutTimer(request.freeTime)
                    VChatLogger.log("[start][callee], channel=${request.channel}, supplier=${request.supplier}, target=${request.targetUid}, from=${request.from}, source=${request.source}")
                } else {
                    VChatLogger.log("[start][callee-leave], channel=${request.channel}, supplier=${request.supplier}, target=${request.targetUid}, from=${request.from}, source=${request.source}")
                    ToastHelper.showToast(StringResources.vchat_callerAlreadyLeave)
                    vm.endMatchDefault()
                }
            }, {
                VChatLogger.log("[start][callee-fail], code=${it?.code}, channel=${request.channel}, supplier=${request.supplier}, target=${request.targetUid}, from=${request.from}, source=${request.source}")
                NetworkErrorHandler.reportNetworkResult(it)
                vm.endMatchDefault()
            })
        }
        // This is scheduled before the lookup returns, so it fires after 60000 ms whatever the
        // outcome, unless it is removed from mainHandler first.
        vm.mainHandler.postDelayed({
            ToastHelper.showToast(StringResources.vchat_remoteUserCancel)
        }, 60000L)
        vm.ringPlayer.play(2)
    }
}
