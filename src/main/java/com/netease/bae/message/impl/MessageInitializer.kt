/*
 * Wires the messaging module into the session service and the service registry at startup. init
 * runs in this order: it adds message factories per session type, then impressors for single and
 * team chats, then registerServices. After that it starts feature managers and vibration,
 * subscribes observers to notification message types, and routes application logs into analytics
 * events. registerServices builds one session manager that serves as session host, contact list
 * and draft-loader source. It registers the other services as factory lambdas, and each of those
 * ignores the Class argument it is given.
 */
package com.netease.bae.message.impl

import android.app.Application
import com.netease.appcommon.webview.service.IMessageWebService
import com.netease.appservice.report.ReportInterface
import com.netease.appservice.router.KRouter
import com.netease.bae.message.IMessageService
import com.netease.bae.message.impl.external.IMaleUserRewardsLoader
import com.netease.bae.message.impl.external.MaleUserRewardsLoader
import com.netease.bae.message.impl.message.OpenGroupMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.push.PushPopupManager
import com.netease.bae.message.impl.quickreply.QuickReplyManager
import com.netease.bae.message.impl.report.ReportInterfaceImpl
import com.netease.bae.message.impl.session.meta.ISession
import com.netease.bae.message.impl.session2.SessionManager3
import com.netease.bae.message.impl.session2.SessionPagedLoaderV2
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.BaseChatSession
import com.netease.bae.message.impl.session2.meta.ContactExtend
import com.netease.bae.message.impl.topbar2.TopBarManager
import com.netease.bae.message.impl.vchat.msg.vm.TranslateConfig
import com.netease.bae.message.impl.vchat.msg.vm.TranslateManager
import com.netease.cloudmusic.core.CloudMusicReceiver
import com.netease.cloudmusic.media.record.log.NMLogUtils
import com.netease.live.im.attachment.IAttachmentParser
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.draft.DefaultDraftLoader
import com.netease.live.im.contact.list.draft.IDraftLoader
import com.netease.live.im.contact.v2.list.P2pContactListV2
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.NtfMessage
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import team.message.FamilyMessageConverter
import team.message.TeamMessageFactory
import team.message.TeamTipMessageConverter
import team.meta.TeamMessage
import unnamed.ActionEvent
import unnamed.ChatFaceManager
import unnamed.ConfigStore2
import unnamed.GiftMessageHandler
import unnamed.GlobalCoroutineScope
import unnamed.IMMessageConverter
import unnamed.MaskMatchObserver
import unnamed.MaskMatchPlugin
import unnamed.MatchFloatingHost
import unnamed.MessageDecoder
import unnamed.MessageFormatterRegistry
import unnamed.NetworkStateRegistry
import unnamed.NimLifecycleManager
import unnamed.NtfMessageFactory
import unnamed.NullMessageBuilder
import unnamed.RecmMatchPushObserver
import unnamed.RtcMessageFactory
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.SessionV2Config
import unnamed.TeamImpressor
import unnamed.TeamMessageRenderer
import unnamed.TranslateActions
import unnamed.UseLeadMessageObserver
import unnamed.UserLevelUpNotifier

class MessageInitializer {

    companion object {

        /**
         * Only an OpenGroupMessage carries a URL to route; a null message or any other NtfMessage
         * fails the is-check and does nothing.
         */
        private fun routeOpenGroup(application: Application, message: NtfMessage?) {
            if (message is OpenGroupMessage) {
                KRouter.routeInternal(application, message.url)
            }
        }

        /**
         * Builds the session manager and registers it under both ISessionHost and IContactList, so
         * both names resolve to the same instance. The services after attach() are registered as
         * provider lambdas rather than as ready objects.
         */
        private fun registerServices(application: Application) {
            ServiceFacade.registerServiceProvider(
                IMaleUserRewardsLoader::class.java
            ) { aClass: Class<*> ->
                createMaleUserRewardsLoader(
                    application,
                    aClass
                )
            }
            // The loader and the manager reference each other: the manager receives the loader in
            // its constructor, and the loader gets the manager back through bindContactList before
            // any decoder or registration.
            val pagedLoader = SessionPagedLoaderV2()
            val sessionManager: P2pContactListV2<P2PMessage, ContactExtend, BaseChatSession, ISession> =
                SessionManager3(pagedLoader)
            pagedLoader.bindContactList(sessionManager)
            // 注册解码器
            sessionManager.addDecoder(SingleMessage::class.java, SingleMessageDecoder())
            // Decoders are keyed by message class: SingleMessage text comes from
            // MessageFormatterRegistry, and TeamMessage text comes from TeamMessageRenderer.
            sessionManager.addDecoder(TeamMessage::class.java, TeamMessageDecoder())
            ServiceFacade.registerService(
                ISessionHost::class.java,
                sessionManager
            )
            ServiceFacade.registerService(
                IContactList::class.java,
                sessionManager
            )
            // The draft loader wraps the same session manager instance and runs its work in
            // GlobalCoroutineScope.
            ServiceFacade.registerService(
                IDraftLoader::class.java,
                DefaultDraftLoader(sessionManager, GlobalCoroutineScope)
            )
            // Registered first: its sessions decode their messages through IContactList.
            sessionManager.attach()
            // Returns BaeIMManager itself rather than a new object, so whatever uses
            // IAttachmentParser talks to that shared manager.
            ServiceFacade.registerServiceProvider(
                IAttachmentParser::class.java
            ) { aClass: Class<*> -> createAttachmentParser(aClass) }
            // The network registry is the existing CloudMusicReceiver singleton, not a new
            // receiver.
            ServiceFacade.registerServiceProvider(
                NetworkStateRegistry::class.java
            ) { aClass: Class<*> -> createCloudMusicReceiver(aClass) }
            ServiceFacade.registerServiceProvider(
                TranslateActions::class.java
            ) { aClass: Class<*> -> createTranslateManager(aClass) }
            ServiceFacade.registerServiceProvider(
                ConfigStore2::class.java
            ) { aClass: Class<*> -> createTranslateConfig(aClass) }
            // MatchFloatingHost is served by a MessageImpl that has already run
            // matchTopicCommonList (see createMessageImpl).
            ServiceFacade.registerServiceProvider(
                MatchFloatingHost::class.java
            ) { aClass: Class<*> -> createMessageImpl(aClass) }
            ServiceFacade.registerServiceProvider(
                ReportInterface::class.java
            ) { aClass: Class<*> -> createReportInterface(aClass) }
            ServiceFacade.registerServiceProvider(
                IMessageWebService::class.java
            ) { aClass: Class<*> -> createMessageWebService(aClass) }
            ServiceFacade.registerServiceProvider(
                IMessageService::class.java
            ) { aClass: Class<*> -> createMessageService(aClass) }
        }

        /**
         * Must run after ISessionService is available from ServiceLocator, because the first step
         * fetches it. Nothing here records that init already ran, so each call repeats every add
         * and register step.
         */
        fun init(application: Application) {
            val serviceLocator = ServiceLocator
            val sessionService = serviceLocator.getService(ISessionService::class.java)
            // 系统消息解析器
            sessionService.addFactory(SessionTypeEnum.System, RtcMessageFactory())
            // One session type can hold several factories: System gets three here, P2P one and
            // Team three.
            sessionService.addFactory(SessionTypeEnum.System, NtfMessageFactory())
            sessionService.addFactory(SessionTypeEnum.System, NullMessageBuilder())
            // 单聊解析器
            sessionService.addFactory(SessionTypeEnum.P2P, IMMessageConverter())
            // 群聊解析器
            sessionService.addFactory(SessionTypeEnum.Team, TeamMessageFactory())
            sessionService.addFactory(SessionTypeEnum.Team, TeamTipMessageConverter())
            sessionService.addFactory(SessionTypeEnum.Team, FamilyMessageConverter())
            // 单聊Impressor
            sessionService.addImpressor(SessionTypeEnum.P2P, "", GiftMessageHandler)
            // 群聊
            sessionService.addImpressor(SessionTypeEnum.Team, "", TeamImpressor)
            // 其他服务注册
            registerServices(application)
            // 初始化推送弹窗
            PushPopupManager.registerPopups()
            // 初始化TopBar逻辑
            TopBarManager(application)
            // 初始化session v2
            SessionV2Config.loadSessionV2Enabled()
            // 初始化表情包
            ChatFaceManager.init(application)
            // 用户等级变化通知
            UserLevelUpNotifier.observeLevelUp(application)
            // 新消息振动
            ChatNotifier.register()
            // Runs after ChatNotifier.register(), so the vibration impressor and its callback are
            // in place before the network listener starts.
            NimLifecycleManager.registerNetworkListener()

            // 通知消息监听
            serviceLocator.getService(ISessionService::class.java).getNtf()
                .observeMessage(5020)
                .observeForever(UseLeadMessageObserver())
            // Each getNtf().observeMessage call takes a notification type number and attaches its
            // own observer with observeForever; this code never removes these observers.
            serviceLocator.getService(ISessionService::class.java).getNtf()
                .observeMessage(5130)
                .observeForever(MaskMatchObserver())
            // Same pattern as above: one observer instance per notification type, created once
            // when init runs.
            serviceLocator.getService(ISessionService::class.java).getNtf()
                .observeMessage(5107)
                .observeForever(RecmMatchPushObserver())
            // 路由组信息
            serviceLocator.getService(ISessionService::class.java).getNtf()
                .observeMessage(100866)
                .observeForever { message ->
                    routeOpenGroup(application, message)
                }
            // 初始化快捷回复管理
            QuickReplyManager.init()
            MaskMatchPlugin.initialize(application)
            // 媒体日志上报
            NMLogUtils.addDelegate { tags, message ->
                logToMedia(tags, message)
            }
        }

        private fun createReportInterface(aClass: Class<*>): ReportInterface {
            return ReportInterfaceImpl()
        }

        private fun createMessageWebService(aClass: Class<*>): IMessageWebService {
            return MessageWebServiceImpl()
        }

        private fun createMessageService(aClass: Class<*>): IMessageService {
            return MessageServiceImpl()
        }

        /**
         * matchTopicCommonList is called once, when the provider builds the instance, before any
         * caller receives it.
         */
        private fun createMessageImpl(aClass: Class<*>): MatchFloatingHost {
            val messageImpl = MessageImpl()
            messageImpl.matchTopicCommonList()
            return messageImpl
        }

        /**
         * The application is captured by the provider lambda in registerServices and passed to the
         * loader's constructor; aClass is ignored.
         */
        private fun createMaleUserRewardsLoader(
            application: Application,
            aClass: Class<*>
        ): IMaleUserRewardsLoader {
            return MaleUserRewardsLoader(application)
        }

        private fun createAttachmentParser(aClass: Class<*>): IAttachmentParser {
            return BaeIMManager
        }

        private fun createCloudMusicReceiver(aClass: Class<*>): NetworkStateRegistry {
            return CloudMusicReceiver.getInstance()
        }

        /**
         * Each provider returns a newly constructed TranslateManager; the same holds for
         * TranslateConfig below.
         */
        private fun createTranslateManager(aClass: Class<*>): TranslateActions {
            return TranslateManager()
        }

        private fun createTranslateConfig(aClass: Class<*>): ConfigStore2 {
            return TranslateConfig()
        }

        /**
         * Passes the nullable message and its read flag straight to the formatter; a null result
         * means the registry produced no text.
         */
        private class SingleMessageDecoder : MessageDecoder<SingleMessage?> {
            override fun decode(msg: SingleMessage?, read: Boolean): CharSequence? {
                return MessageFormatterRegistry.format(msg, read)
            }
        }

        /**
         * Team counterpart of SingleMessageDecoder: same nullable contract, delegated to
         * TeamMessageRenderer.
         */
        private class TeamMessageDecoder : MessageDecoder<TeamMessage?> {
            override fun decode(msg: TeamMessage?, read: Boolean): CharSequence? {
                return TeamMessageRenderer.render(msg, read)
            }
        }

        /**
         * Every line that NMLogUtils hands to the delegate becomes one ActionEvent with mspm
         * "medialive" and two extras, "tag" and "log", holding the raw strings.
         */
        private fun logToMedia(tags: String, message: String) {
            ActionEvent.obtain().doLog {
                setMspm("medialive")
                putExtra("tag", tags)
                putExtra("log", message)
            }
        }
    }
}
