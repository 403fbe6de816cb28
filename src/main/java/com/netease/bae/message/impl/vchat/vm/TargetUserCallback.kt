package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.Observer
import com.netease.bae.user.i.meta.Profile
import unnamed.Resource
import unnamed.ResourceStatus

/**
 * Takes the fetched profile of the call's target into VChatViewModel.targetProfile, unless the
 * call came from a mask match, whose target stays hidden.
 */
class TargetUserCallback : Observer<Resource<String, Profile>> {
    override fun onChanged(value: Resource<String, Profile>) {
        if (value.status != ResourceStatus.SUCCESS) {
            return
        }
        val profile = value.data ?: return
        val request = VChatViewModel.currentRequest ?: return
        if (request.fromMaskMatch || request.targetUid != profile.userId) {
            return
        }
        VChatViewModel.targetProfile.value = profile
    }
}
