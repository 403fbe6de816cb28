/*
 * Builds a message bar service from per-class configs and registers it as the PushDispatcher
 * service.
 */
package unnamed

import com.netease.cloudmusic.msgbar.MsgBarConfig
import com.netease.cloudmusic.msgbar.MsgBarService

class MsgBarInitializer {

    companion object {

        fun initialize(configs: Map<Class<*>, MsgBarConfig<*>>) {
            @Suppress("UNCHECKED_CAST")
            val dispatcher = MsgBarService<Any>().apply {
                // The cast is unchecked; because of erasure, no type check happens at this point.
                init2(configs as Map<Class<*>, MsgBarConfig<Any>>)
            }
            ServiceFacade.registerService(PushDispatcher::class.java, dispatcher)
        }

    }

}
