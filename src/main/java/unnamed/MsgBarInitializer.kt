package unnamed

import com.netease.cloudmusic.msgbar.MsgBarConfig
import com.netease.cloudmusic.msgbar.MsgBarService

class MsgBarInitializer {

    companion object {

        fun initialize(configs: Map<Class<*>, MsgBarConfig<*>>) {
            // init2 runs before registration, so ServiceFacade only hands out an initialised
            // dispatcher.
            val dispatcher = MsgBarService().apply {
                init2(configs)
            }
            ServiceFacade.registerService(PushDispatcher::class.java, dispatcher)
        }

    }

}
