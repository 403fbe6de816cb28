package com.netease.cloudmusic.live.demo.room

import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModel

object EnterViewModelProvider : () -> EnterViewModel {
    /**
     * Each call delegates to EnterViewModel.create.
     */
    override fun invoke(): EnterViewModel {
        return EnterViewModel.getInstance()
    }
}
