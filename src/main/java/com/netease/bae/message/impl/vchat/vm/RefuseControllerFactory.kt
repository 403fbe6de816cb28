/*
 * Builds a RefusedDataSource on VChatViewModel's viewModelScope and registers
 * RefuseSuccessCallback and RefuseFailCallback on its mediator before returning it.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.core.framework.observeForeverDefault
import unnamed.ValueProvider

val RefuseControllerFactory = object: ValueProvider<RefusedDataSource> {

    override fun invoke(): RefusedDataSource {
        return RefusedDataSource(VChatViewModel.viewModelScope).also {
            val mediator = it.mediator
            // Each invoke attaches a new observer pair to the new source's mediator.
            mediator.observeForeverDefault(
                onSuccess = RefuseSuccessCallback,
                onError = RefuseFailCallback
            )
        }
    }
}
