/*
 * Starts an outgoing call from the caller's side. It asks the server to dial the target through
 * the view model's dial source. On a reply with data, it copies the returned token and channel
 * into the shared Request and sets the view model's callState to 1; an empty or failed reply ends
 * the match instead. Without waiting for that reply, it schedules a prompt and a toast on the main
 * handler and starts ring 1.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.message.impl.vchat.meta.DialRequest
import com.netease.bae.message.impl.vchat.meta.PromptInfo
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.utils.ToastHelper
import meta.Request
import unnamed.NetworkErrorHandler
import unnamed.RequestInterceptor
import unnamed.StringResources
import unnamed.VChatLogger

/**
 * 请求拦截器, 主叫方拨号并获取 token 与频道
 */
class CallerDialHandler(private val vm: VChatViewModel) : RequestInterceptor {

    override fun intercept(request: Request) {
        vm.pornMonitor.dial(
            DialRequest(
                targetUserId = request.targetUid,
                type = request.type,
                supplier = request.supplier,
                userType = request.userType,
                source = request.source
            )
        )
            .observeForeverDefault(true, false, {
                // A successful reply whose data is null is handled like a failure: the match ends
                // and token and channel are not assigned here.
                val body = it?.data
                if (body != null) {
                    request.token = body.token
                    request.channel = body.channel
                    vm.callState.value = 1
                    VChatLogger.log("[start][caller], channel=${request.channel}, supplier=${request.supplier}, target=${request.targetUid}, from=${request.from}, source=${request.source}")
                } else {
                    VChatLogger.log("[start][caller-empty], channel=${request.channel}, supplier=${request.supplier}, target=${request.targetUid}, from=${request.from}, source=${request.source}")
                    vm.endMatchDefault()
                }
            }, {
                // The error callback reports the network result before logging and ending the
                // match, so the report runs even when ending the match tears things down.
                NetworkErrorHandler.reportNetworkResult(it)
                VChatLogger.log("[start][caller-fail], code=${it?.code}, channel=${request.channel}, supplier=${request.supplier}, target=${request.targetUid}, from=${request.from}, source=${request.source}")
                vm.endMatchDefault()
            })
        // These delayed posts run whatever the dial reply is: the offline prompt after 30000 ms
        // and the timeout toast after 60000 ms, unless they are removed from mainHandler first.
        vm.mainHandler.postDelayed({
            val promptInfo = PromptInfo(
                text = ApplicationWrapper.getInstance()
                    .getString(StringResources.vchat_remoteUserOfflineTip)
            )
            vm.showPrompt(promptInfo)
        }, 30000L)
        vm.mainHandler.postDelayed({
            ToastHelper.showToast(StringResources.vchat_remoteUserTimeout)
        }, 60000L)
        vm.ringPlayer.play(1)
    }
}
