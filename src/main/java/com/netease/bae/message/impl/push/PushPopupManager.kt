/*
 * Registers handlers for the popup and pic_popup push types. Both listeners behave the same way:
 * they first pass the push to BackgroundPushHandler, which posts a system notification only while
 * the app is in the background, and then schedule a ReceivedPushViewMeta built from the push on
 * the PushDispatcher service.
 */
package com.netease.bae.message.impl.push

import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.core.fcm.FcmPushMeta
import unnamed.IPushListener
import unnamed.PushDispatcher
import unnamed.PushHandlerRegistry
import unnamed.ReceivedPushViewMeta
import unnamed.ServiceFacade
import unnamed.ServiceLocator

object PushPopupManager {
    /**
     * Created on the first background push, so no notifier is built while the app stays in the
     * foreground.
     */
    private val notifier by lazy { PushNotifier() }

    fun registerPopups() {
        val backgroundPushHandler = BackgroundPushHandler::handleBackgroundPush
        PushHandlerRegistry.register("popup",
                PopupPushListener(backgroundPushHandler))
        PushHandlerRegistry.register("pic_popup",
                PicPopupPushListener(backgroundPushHandler))
    }

    private class PopupPushListener(private val handler: (FcmPushMeta) -> Unit) : IPushListener {
        override fun onPush(pushMeta: FcmPushMeta) {
            handler(pushMeta)
            (ServiceLocator.getService(PushDispatcher::class.java) as PushDispatcher<ReceivedPushViewMeta>)
                    .schedule(ReceivedPushViewMeta.fromPushMeta(pushMeta), {})
        }
    }

    private class PicPopupPushListener(private val handler: (FcmPushMeta) -> Unit) : IPushListener {
        override fun onPush(pushMeta: FcmPushMeta) {
            handler(pushMeta)
            (ServiceLocator.getService(PushDispatcher::class.java) as PushDispatcher<ReceivedPushViewMeta>)
                    .schedule(ReceivedPushViewMeta.fromPushMeta(pushMeta), {})
        }
    }

    private object BackgroundPushHandler {
        // 仅当应用处于后台时展示通知，否则不做处理
        fun handleBackgroundPush(it: FcmPushMeta) {
            // Comparing with true means a missing service or a null result counts as not in
            // background.
            if (ServiceFacade.getService(IAppGroundManager::class.java)?.isBackground() == true) {
                notifier.loadImageAndNotify(it)
            }
        }
    }
}
