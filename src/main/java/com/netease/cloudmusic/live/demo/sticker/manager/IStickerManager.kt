package com.netease.cloudmusic.live.demo.sticker.manager

import com.netease.bae.message.impl.meta.EmoticonItem
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel
import com.netease.cloudmusic.INoProguard

/**
 * Sends a room sticker through the steps of its kind.
 */
interface IStickerManager : INoProguard {
    fun sendSticker(emoticonItem: EmoticonItem, viewmodel: StickerViewModel, scene: String)
}
