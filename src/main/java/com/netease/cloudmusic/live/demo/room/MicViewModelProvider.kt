/*
 * Supplies the MicViewModel returned by MicViewModel.obtain() each time the provider is invoked.
 */
package com.netease.cloudmusic.live.demo.room

import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel

class MicViewModelProvider(
    private val fragment: PartyLiveFragment,
) : () -> MicViewModel {
    override fun invoke(): MicViewModel {
        return MicViewModel.obtain()
    }
}
