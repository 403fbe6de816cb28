/*
 * Success handler for answering a call: runs the optional callback, records the receiver click
 * from the original request's type, supplier and channel, copies the returned channel and token
 * onto the current request, joins that channel and logs it.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.message.impl.vchat.meta.ChannelInfo
import com.netease.bae.message.impl.vchat.meta.OptRequest
import meta.Request
import unnamed.ValueProvider
import unnamed.VChatCallTracker
import unnamed.VChatLogger

internal class JoinSuccessHandler(
    private val callback: ValueProvider<Unit>?,
    private val sourceRequest: Request,
) : Function2<OptRequest, ChannelInfo, Unit> {

    override fun invoke(optRequest: OptRequest, channelInfo: ChannelInfo) {
        callback?.invoke()
        VChatCallTracker.onReceiverClick(
            sourceRequest.type,
            sourceRequest.supplier,
            sourceRequest.channel
        )
        with(channelInfo) {
            // With no current request the handler stops here without joining or logging, although
            // the click has already been tracked.
            val currentRequest = VChatViewModel.currentRequest ?: return
            currentRequest.channel = channel
            currentRequest.token = this.token
            VChatViewModel.joinChannel(this.token, channel)
            VChatLogger.log(
                "[man][answer-join], channel=${VChatViewModel.currentRequest?.channel}, supplier=${VChatViewModel.currentRequest?.supplier}, target=${VChatViewModel.currentRequest?.targetUid}"
            )
        }
    }
}
