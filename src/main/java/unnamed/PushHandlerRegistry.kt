/*
 * Maps each push type to one listener. Registering a type again replaces the old listener, and
 * pushes of unregistered types are dropped silently.
 */
package unnamed

import com.netease.cloudmusic.core.fcm.FcmPushMeta

object PushHandlerRegistry {
    private val handlers: MutableMap<String, IPushListener> = mutableMapOf()

    /**
     * 注册推送处理器
     */
    fun register(type: String, handler: IPushListener) {
        handlers[type] = handler
    }

    /**
     * 分发推送到对应处理器
     */
    fun dispatch(meta: FcmPushMeta) {
        handlers[meta.type]?.onPush(meta)
    }
}
