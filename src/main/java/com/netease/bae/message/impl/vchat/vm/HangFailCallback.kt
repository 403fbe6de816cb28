/*
 * Error handler for a hang-up request: logs the error code with the current request's channel,
 * supplier and target, then ends the match.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.message.impl.vchat.meta.OptRequest
import unnamed.Resource
import unnamed.VChatLogger

internal object HangFailCallback : Function1<Resource<OptRequest, Any>?, Unit> {

    override fun invoke(el: Resource<OptRequest, Any>?) {
        VChatLogger.log(
            "[man][hang-fail], code=${el?.code}, channel=${VChatViewModel.currentRequest?.channel}, supplier=${VChatViewModel.currentRequest?.supplier}, target=${VChatViewModel.currentRequest?.targetUid}"
        )
        // A null resource or null param2 counts as false, so the match ends without relaunch.
        val success = el?.param2?.relaunchMatch == true
        VChatViewModel.endMatch(relaunch = success)
    }
}
