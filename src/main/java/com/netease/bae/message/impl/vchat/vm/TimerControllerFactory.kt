/*
 * Creates a new CallInviteDataSource tied to VChatViewModel's viewModelScope on each invoke.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.viewModelScope
import unnamed.ValueProvider

val TimerControllerFactory = object : ValueProvider<CallInviteDataSource> {

    override fun invoke(): CallInviteDataSource {
        return CallInviteDataSource(VChatViewModel.viewModelScope)
    }
}
