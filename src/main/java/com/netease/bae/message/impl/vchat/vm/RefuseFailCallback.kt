/*
 * Error handler for a refuse request: logs the error code with the current request's channel,
 * supplier and target, then ends the match.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.message.impl.vchat.meta.OptRequest
import unnamed.Resource
import unnamed.VChatLogger

internal object RefuseFailCallback : Function1<Resource<OptRequest, Any>?, Unit> {

    override fun invoke(el: Resource<OptRequest, Any>?) {
        VChatLogger.log(
            "[man][refuse-fail], code=${el?.code}, channel=${VChatViewModel.currentRequest?.channel}, supplier=${VChatViewModel.currentRequest?.supplier}, target=${VChatViewModel.currentRequest?.targetUid}"
        )
        // A null resource or null param2 counts as false, so the match ends without relaunch.
        val success = el?.param2?.relaunchMatch == true
        VChatViewModel.endMatch(relaunch = success)
    }
}
