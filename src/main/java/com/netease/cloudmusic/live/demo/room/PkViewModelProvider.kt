/*
 * Supplies the PkStateViewModel returned by PkStateViewModel.provide() each time it is invoked.
 */
package com.netease.cloudmusic.live.demo.room

import com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateViewModel

object PkViewModelProvider : () -> PkStateViewModel {
    override fun invoke(): PkStateViewModel {
        return PkStateViewModel.provide()
    }
}
