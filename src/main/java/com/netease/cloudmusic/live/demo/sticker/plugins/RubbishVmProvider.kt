package com.netease.cloudmusic.live.demo.sticker.plugins

import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel

/**
 * Passed to lazy, so StickerViewModel.instance() runs only on first access of the property.
 */
object RubbishVmProvider: () -> StickerViewModel {

    override fun invoke(): StickerViewModel {
        return StickerViewModel.instance()
    }
}
