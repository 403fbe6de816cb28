/*
 * Creates a new AnswerDataSource tied to VChatViewModel's viewModelScope on each invoke.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.viewModelScope
import unnamed.ValueProvider

object ScopedControllerFactory : ValueProvider<AnswerDataSource> {

    override fun invoke(): AnswerDataSource {
        return AnswerDataSource(VChatViewModel.viewModelScope)
    }
}
