/*
 * Registers provider functions for four service interfaces with ServiceFacade. It then adds a
 * message factory for system sessions to the session service, and observes two notification types
 * with a follow-interaction observer. Everything happens in one register call, and the service
 * registrations come before the session service setup.
 */
package unnamed

import android.app.Application
import com.netease.appcommon.browser.TitlePluginFactory
import com.netease.appcommon.webview.service.IFeedWebService
import com.netease.bae.feed.FeedsInterface
import com.netease.bae.feed.impl.FeedDetailServiceImpl
import com.netease.bae.feed.impl.FeedImpl
import com.netease.bae.feed.impl.FeedWebImpl
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class FeedPluginRegistry {
    companion object {
        /**
         * Each provider ignores the class argument and builds a new instance on every call.
         */
        private fun createFeeds(aClass: Class<*>?): FeedsInterface = FeedImpl()
        private fun createFeedWeb(aClass: Class<*>?): IFeedWebService = FeedWebImpl()
        private fun createTitlePlugin(aClass: Class<*>?): BrowserPluginService = TitlePluginFactory()
        private fun createFeedDetail(aClass: Class<*>?): FeedDetailService = FeedDetailServiceImpl()

        fun register(application: Application) {
            ServiceFacade.registerServiceProvider(
                FeedsInterface::class.java,
                ::createFeeds
            )
            ServiceFacade.registerServiceProvider(
                IFeedWebService::class.java,
                ::createFeedWeb
            )
            ServiceFacade.registerServiceProvider(
                BrowserPluginService::class.java,
                ::createTitlePlugin
            )
            ServiceFacade.registerServiceProvider(
                FeedDetailService::class.java,
                ::createFeedDetail
            )
            // The session service comes from ServiceLocator, not ServiceFacade.
            val sessionService: ISessionService = ServiceLocator.getService(
                ISessionService::class.java
            )
            // Messages for SessionTypeEnum.System sessions are built by this MessageFactory.
            sessionService.addFactory(
                SessionTypeEnum.System,
                MessageFactory()
            )
            // observeForever subscribes without a lifecycle owner. Nothing here removes the
            // observer, so each call to register adds another FollowInteractObserver.
            sessionService.getNtf().observeMessage(
                5201,
                5202
            ).observeForever(FollowInteractObserver())
        }
    }
}
