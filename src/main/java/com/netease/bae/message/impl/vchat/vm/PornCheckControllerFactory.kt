/*
 * Creates a new DialDataSource tied to VChatViewModel's viewModelScope on each invoke.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.viewModelScope
import unnamed.ValueProvider

internal object PornCheckControllerFactory : ValueProvider<DialDataSource> {

    override fun invoke(): DialDataSource {
        return DialDataSource(VChatViewModel.viewModelScope)
    }
}
