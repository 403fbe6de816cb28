/*
 * Sends a calling invite for an intercepted request through the view model's session helper and
 * reacts to the reply. On success it copies the token and channel onto the request, runs its UI
 * callback, sets the call state to 1, schedules a toast, plays the ring and starts the timeout
 * timer. On failure it reports and logs the error and ends the match through the view model.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.message.impl.vchat.meta.CallingInviteRequest
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.utils.ToastHelper
import meta.Request
import unnamed.NetworkErrorHandler
import unnamed.RequestInterceptor
import unnamed.StringResources
import unnamed.VChatLogger

class CallingInviteController(private val viewModel: VChatViewModel) : RequestInterceptor {

    override fun intercept(request: Request) {
        viewModel.sessionHelper.invite(
            CallingInviteRequest(request.targetUid, request.type, request.supplier, request.source)
        ).observeForeverDefault(true, false, onSuccess = {
            it?.data?.let { response ->
                request.token = response.token
                request.channel = response.channel
                request.uiCallback?.invoke()
                viewModel.callState.value = 1
            } ?: run {
                viewModel.endMatchDefault()
                return@observeForeverDefault
            }

            val runnable = Runnable {
                showRemoteCancelToast()
            }
            viewModel.mainHandler.postDelayed(runnable, 60_000)
            viewModel.ringPlayer.play(1)
            viewModel.startTimeoutTimer(request.freeTime)

            VChatLogger.log("[start][invite], channel=${request.channel}, " +
                    "supplier=${request.supplier}, target=${request.targetUid}, from=${request.from}, " +
                    "source=${request.source}")
        }, onError = {
            NetworkErrorHandler.reportNetworkResult(it)
            if (it?.code == 10015) {
                VChatViewModel.currentRequest?.apply {
                    uiCallback?.invoke()
                } ?: return@observeForeverDefault
            }

            val integer = it?.code
            val channel = request.channel
            val supplier = request.supplier
            val targetUid = request.targetUid
            val from = request.from
            val source = request.source
            VChatLogger.log("[start][invite-fail], code=$integer, channel=$channel, " +
                    "supplier=$supplier, target=$targetUid, from=$from, source=$source")

            viewModel.endMatchDefault()
        })
    }

    private fun showRemoteCancelToast() {
        ToastHelper.showToast(StringResources.vchat_remoteUserCancel)
    }

}
