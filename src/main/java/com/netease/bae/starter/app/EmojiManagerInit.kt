/*
 * Registers with ServiceFacade a provider that supplies IEmoji instances through createEmoji.
 */
package com.netease.bae.starter.app

import com.netease.appcommon.ui.IEmoji
import com.netease.init.InitTask
import unnamed.ServiceFacade

class EmojiManagerInit : InitTask() {
    override fun init() {
        ServiceFacade.registerServiceProvider(IEmoji::class.java) {
            createEmoji(it)
        }
    }

    override val name: String get() = "EmojiManagerInit"

    companion object {
        /**
         * Ignores serviceClass and returns a new EmojiImpl on each call, whose constructor starts
         * the emoji preload.
         */
        private fun createEmoji(serviceClass: Class<*>): IEmoji {
            return EmojiImpl()
        }
    }
}
