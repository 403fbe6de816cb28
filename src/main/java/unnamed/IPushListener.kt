package unnamed

import com.netease.cloudmusic.core.fcm.FcmPushMeta

/**
 * Receives the pushes of the type it is registered for in PushHandlerRegistry.
 */
interface IPushListener {
    fun onPush(pushMeta: FcmPushMeta)
}
