/*
 * Receives loaded profiles and, when the uid matches the current request's target, publishes the
 * profile and stores it on that request.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.user.i.meta.Profile
import unnamed.ResultObserver2

class ProfileCache : ResultObserver2<String, Profile>() {

    override fun onData(param: String, data: Profile) {
        super.onData(param, data)
        with(VChatViewModel) {
            if (currentRequest?.targetUid == param) {
                targetProfile.value = data
                currentRequest?.targetUser = data
            }
        }
    }
}
