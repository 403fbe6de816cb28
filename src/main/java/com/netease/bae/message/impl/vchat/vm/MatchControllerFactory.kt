/*
 * Creates a new CalledDataSource tied to VChatViewModel's viewModelScope on each invoke.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.viewModelScope
import unnamed.ValueProvider

val MatchControllerFactory = object: ValueProvider<CalledDataSource> {

    override fun invoke(): CalledDataSource {
        return CalledDataSource(VChatViewModel.viewModelScope)
    }
}
