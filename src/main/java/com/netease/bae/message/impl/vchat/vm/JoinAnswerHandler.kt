/*
 * Failure handler for answering and joining a call: runs the optional callback first, for one
 * error code posts an event through the event center, then logs the failure code with the current
 * request's channel, supplier and target.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.message.impl.vchat.meta.ChannelInfo
import com.netease.bae.message.impl.vchat.meta.OptRequest
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.EventObserverProvider3
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.ValueProvider
import unnamed.VChatLogger

/**
 * callback may be null; when present it runs before any other step.
 */
internal class JoinAnswerHandler(
    private val callback: ValueProvider<Unit>?,
) : Function1<Resource<OptRequest, ChannelInfo>?, Unit> {

    override fun invoke(el: Resource<OptRequest, ChannelInfo>?) {
        callback?.invoke()

        // Only code 10003 posts an event. The payload depends on whether callType holds
        // 2000.
        if (el?.code == 10003) {
            // For example, with callType 2000 the posted payload is "17"; with any other value,
            // including null, it is "16".
            ServiceLocator.instance.getService(IEventCenter::class.java)
                .of(EventObserverProvider3::class.java).getObserver()
                .post(if (VChatViewModel.callType.value == 2000) "17" else "16")
        }
        VChatLogger.log(
            "[man][answer-join-fail], code=${el?.code}, channel=${VChatViewModel.currentRequest?.channel}, supplier=${VChatViewModel.currentRequest?.supplier}, target=${VChatViewModel.currentRequest?.targetUid}"
        )
    }
}
