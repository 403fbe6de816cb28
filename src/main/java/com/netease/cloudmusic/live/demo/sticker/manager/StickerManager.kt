/*
 * Picks a step runner from the emoticon item's local type and starts it with the item, view model
 * and scene. Each send gets a fresh runner instance, so runner state never carries over between
 * sends. A type with no registered runner is skipped without any call.
 */
package com.netease.cloudmusic.live.demo.sticker.manager

import com.netease.bae.message.impl.meta.EmoticonItem
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel
import unnamed.StickerStepRegistry
import unnamed.StickerStepsManager
import unnamed.StickerStepsRegistry

class StickerManager : IStickerManager {

    companion object {
        const val Ejections = 3
        const val Normal = 2
        const val Random = 1
    }

    // local emoticon type -> sender that runs the matching send steps
    private val senders = mutableMapOf<Int, Class<out StickerStep>>()

    /**
     * The classes are created by reflection with newInstance, so each registered StickerStep
     * subclass needs an accessible no-argument constructor.
     */
    init {
        senders[Normal] = StickerStepRegistry::class.java
        senders[Random] = StickerStepsRegistry::class.java
        senders[Ejections] = StickerStepsManager::class.java
    }

    override fun sendSticker(
        emoticonItem: EmoticonItem,
        viewmodel: StickerViewModel,
        scene: String
    ) {
        senders[emoticonItem.localType()]?.newInstance()?.start(emoticonItem, viewmodel, scene)
    }
}
