/*
 * Success handler for a refuse request: logs the current request's channel, supplier and target,
 * then ends the match, relaunching only if the response asks.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.message.impl.vchat.meta.OptRequest
import unnamed.Resource
import unnamed.VChatLogger

internal object RefuseSuccessCallback : Function1<Resource<OptRequest, Any>?, Unit> {

    override fun invoke(el: Resource<OptRequest, Any>?) {
        VChatLogger.log(
            "[man][refuse-success], channel=${VChatViewModel.currentRequest?.channel}, supplier=${VChatViewModel.currentRequest?.supplier}, target=${VChatViewModel.currentRequest?.targetUid}"
        )
        // A null resource or null param2 yields false, so no relaunch.
        val success = el?.param2?.relaunchMatch == true
        VChatViewModel.endMatch(relaunch = success)
    }
}
