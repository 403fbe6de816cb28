/*
 * Builds a HangUpDataSource bound to VChatViewModel's viewModelScope and registers
 * HangSuccessCallback and HangFailCallback on its mediator before returning it.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.core.framework.observeForeverDefault
import unnamed.ValueProvider

val HangUpControllerFactory = object : ValueProvider<HangUpDataSource> {

    override fun invoke(): HangUpDataSource {
        return HangUpDataSource(VChatViewModel.viewModelScope).also {
            val mediator = it.mediator
            // Each invoke attaches a new observer pair to the new source's mediator.
            mediator.observeForeverDefault(
                onSuccess = HangSuccessCallback,
                onError = HangFailCallback
            )
        }
    }
}
