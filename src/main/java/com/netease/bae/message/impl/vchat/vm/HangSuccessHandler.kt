/*
 * Runs after a hang-up succeeds: notifies hangUpHelper, raises the static matching flag, logs the
 * current request, and ends the match with restart but no relaunch.
 */
package com.netease.bae.message.impl.vchat.vm

import unnamed.Resource
import unnamed.VChatLogger

internal object HangSuccessHandler : Function1<Resource<Map<String, Any>, Any>?, Unit> {

    override fun invoke(el: Resource<Map<String, Any>, Any>?) {
        with(VChatViewModel) {
            hangUpHelper.onHangUp()
            setStaticMatchingFlag(true)
            // matchLiveData is set to true only while callStateLiveData holds 2; any other state
            // leaves it untouched.
            if (callStateLiveData.value == 2) {
                matchLiveData.value = true
            }
            VChatLogger.log(
                "[man][hang], channel=${currentRequest?.channel}, supplier=${currentRequest?.supplier}, target=${currentRequest?.targetUid}"
            )
            endMatch(restart = true, relaunch = false)
        }
    }
}
