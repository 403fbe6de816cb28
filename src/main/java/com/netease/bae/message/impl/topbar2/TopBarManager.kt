/*
 * Builds one MsgBarConfig per top-bar message class when constructed and hands the whole
 * class-to-config map to MsgBarInitializer, so each message type gets its own view factory,
 * filters, intervals and background setting. Login and logout events are observed for the whole
 * life of the manager, and they attach and detach the session-message and boolean-status
 * observers. A session message must pass the reward check in MaleRewardViewModel before it is
 * scheduled on the shared PushDispatcher. The dispatcher is released on logout, or when the status
 * event reports false. Two nested converters pull a Long time out of decoded results for the
 * configs that use them.
 */
package com.netease.bae.message.impl.topbar2

import android.app.Application
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import biz.PrivacyProfileInPush
import com.netease.bae.home.FaceMatchNotify
import com.netease.bae.home.HomeInterface
import com.netease.bae.message.MatchSuccessMessage
import com.netease.bae.message.impl.mask.MaskUserMatchMessage
import com.netease.bae.message.impl.message.p2p.RecmMatchPushMessage
import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta
import com.netease.bae.message.impl.vchat.uselead.VChatMaleBreakMessage
import com.netease.bae.message.impl.vchat.uselead.VChatUseLeadMessage
import com.netease.bae.user.i.event.LoginInfo
import com.netease.bae.user.i.meta.FemaleWelcome
import com.netease.bae.user.i.profile.IProfileInterface
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.live.demo.room.widget.IPartyService
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.msgbar.MsgBarConfig
import com.netease.cloudmusic.utils.dp
import com.netease.live.im.message.NtfMessage
import meta.ReceiveTaskCompleteViewMeta
import meta.RequestWrapper
import unnamed.AppLogger
import unnamed.AudioMessageSummaryProvider
import unnamed.BooleanEventProvider
import unnamed.BreakMessageViewFactory
import unnamed.ChainFilter
import unnamed.DecodeResultViewFactory
import unnamed.DefaultSessionViewMetaProvider
import unnamed.ExpiredMessageFilter
import unnamed.ExtraSessionViewMetaProvider
import unnamed.FemaleWelcomeFilter
import unnamed.InAppNotificationFilter
import unnamed.InviteCallSummaryFormatter
import unnamed.LongConverter
import unnamed.MaleRewardViewModel
import unnamed.MaskUserMatchInterceptor
import unnamed.MaskUserMatchTopBarFactory
import unnamed.MatchSuccessTopBarFactory
import unnamed.MsgBarInitializer
import unnamed.canDrawOverlays
import unnamed.PrivacyProfileTopBarFactory
import unnamed.PushDispatcher
import unnamed.ReceivedGiftSessionPreview
import unnamed.ReceivedPushViewMeta
import unnamed.ReceivedSessionFilter
import unnamed.ReceivedSessionFilter2
import unnamed.ReceivedSessionTopBarFactory
import unnamed.RecmMatchPushViewFactory
import unnamed.ServiceLocator
import unnamed.SessionEventSource
import unnamed.SessionViewMetaProvider
import unnamed.SimilarConfigs
import unnamed.TaskCompleteTopBarFactory
import unnamed.UserEventObservers
import unnamed.VChatUseLeadPluginFactory

class TopBarManager(application: Application) {
    /**
     * accountEvents, imStatus and sessionEvents are resolved from IEventCenter as soon as the
     * manager is constructed, before init runs.
     */
    private val accountEvents: UserEventObservers =
        ServiceLocator.getService(IEventCenter::class.java).of(UserEventObservers::class.java)
    private val imStatus: BooleanEventProvider =
        ServiceLocator.getService(IEventCenter::class.java).of(BooleanEventProvider::class.java)
    /**
     * Lazy because it reads the ViewModelStoreOwner from PushDispatcher; the first access happens
     * in onSessionMessage, so the owner is looked up when the first session message arrives, not
     * at construction.
     */
    private val viewModel: MaleRewardViewModel by lazy {
        ViewModelProvider(
            ServiceLocator.getService(PushDispatcher::class.java).getViewModelStoreOwner(),
        )
            .get(MaleRewardViewModel::class.java)
    }
    private val sessionEvents: SessionEventSource =
        ServiceLocator.getService(IEventCenter::class.java).of(SessionEventSource::class.java)
    /**
     * These are kept as fields so that onLogout can pass the exact same Observer instances to
     * removeObserver; a new lambda created there would not match the registered one and would stay
     * attached.
     */
    private val sessionObserver = Observer<ReceivedSessionViewMeta> { onSessionMessage(it) }
    private val pushEnabledObserver = Observer<Boolean> { onPushEnabledChanged(it) }

    private val vchatMaleBreakTags = arrayOf("vchat_male_break")

    /**
     * Returns true only while IPartyService reports that the user is not in a room; the check runs
     * each time the lambda is called and is not cached.
     */
    private val notInRoomFilter: (NtfMessage) -> Boolean = {
        !ServiceLocator.getService(IPartyService::class.java).checkIsInRoom()
    }

    init {
        // These two observers are never removed, so they live as long as this manager; they are
        // what switch the session and status observers on and off.
        accountEvents.login().observeNoStickyForever { onLogin(it) }
        accountEvents.logout().observeNoStickyForever { onLogout(it) }

        // Session bars use the SessionViewMetaProvider list as interceptors and the ChainFilter
        // list as plugin interceptors, and MessageTimeConverter supplies each message's time. The
        // minimum interval and the interval are both 5000 ms, with background display off.
        val sessionMsgs =
            MsgBarConfig.Builder<ReceivedSessionViewMeta>()
                .setApplication(application)
                .setInterceptors(createSessionFilters())
                .setPluginInterceptors(createViewMetaFilters())
                .setTypes(arrayOf("msg"))
                .setPluginCreator(ReceivedSessionTopBarFactory())
                .setMinInterval(5000L)
                .setInterval(5000L)
                .setAllowBackground(false)
                .setConverter(MessageTimeConverter())
                .build()

        // The interval comes from the "global#vchatPushInterval" similar value, with 8000 ms as
        // the fallback. The cast to Number lets an Int or Long result convert; a non-numeric value
        // would throw ClassCastException while init is running. The key is read separately for
        // each of the two setters.
        val vLeadMsgs =
            MsgBarConfig.Builder<VChatUseLeadMessage>()
                .setApplication(application)
                .setTypes(arrayOf("vchat_use_lead"))
                .setPluginCreator(VChatUseLeadPluginFactory())
                .setMinInterval(
                    (SimilarConfigs.instance.getSimilarValue(
                        "global#vchatPushInterval",
                        8000L,
                    ) as Number).toLong(),
                )
                .setInterval(
                    (SimilarConfigs.instance.getSimilarValue(
                        "global#vchatPushInterval",
                        8000L,
                    ) as Number).toLong(),
                )
                .setAllowBackground(false)
                .build()

        // Uses the same remote interval as the use-lead bar, and adds notInRoomFilter as the extra
        // condition.
        val vchatMaleBreak =
            MsgBarConfig.Builder<VChatMaleBreakMessage>()
                .setApplication(application)
                .setTypes(vchatMaleBreakTags)
                .setPluginCreator(BreakMessageViewFactory())
                .setMinInterval(
                    (SimilarConfigs.instance.getSimilarValue(
                        "global#vchatPushInterval",
                        8000L,
                    ) as Number).toLong(),
                )
                .setInterval(
                    (SimilarConfigs.instance.getSimilarValue(
                        "global#vchatPushInterval",
                        8000L,
                    ) as Number).toLong(),
                )
                .setExtCondition(notInRoomFilter)
                .setAllowBackground(false)
                .build()

        // Push bars are checked by PushIntervalFilter. Besides the RequestWrapper entry, this is
        // the only config with setAllowBackground(true).
        val pushMsg =
            MsgBarConfig.Builder<ReceivedPushViewMeta>()
                .setApplication(application)
                .setPluginInterceptors(createPushFilters())
                .setTypes(arrayOf("push"))
                .setPluginCreator(TopBarPresenter())
                .setCondition {
                    // If IAppGroundManager is not available, the safe call and the elvis give
                    // false, so the condition fails. For example, if overlays are allowed but the
                    // manager is missing, the result is true && false, which is false.
                    val bg =
                        ServiceLocator.getService(IAppGroundManager::class.java)?.isBackground
                            ?: false
                    canDrawOverlays(application) && bg
                }
                .setAllowBackground(true)
                .build()

        // Only this config sets open to false, a bottom offset of dp(106) and position 1; it uses
        // 5000 ms for both intervals.
        val taskMsg =
            MsgBarConfig.Builder<ReceiveTaskCompleteViewMeta>()
                .setApplication(application)
                .setPluginCreator(TaskCompleteTopBarFactory())
                .setAllowBackground(false)
                .setTypes(arrayOf("top_bar_task"))
                .setOpen(false)
                .setBottom(dp(106))
                .setMinInterval(5000L)
                .setInterval(5000L)
                .setPosition(1)
                .build()

        // MaskUserMatchInterceptor is the only plugin interceptor here; both intervals are 5000
        // ms.
        val maskMatch =
            MsgBarConfig.Builder<MaskUserMatchMessage>()
                .setApplication(application)
                .setPluginInterceptors(createMaskMatchFilters())
                .setTypes(arrayOf("mask_user_match_task"))
                .setPluginCreator(MaskUserMatchTopBarFactory())
                .setMinInterval(5000L)
                .setInterval(5000L)
                .setAllowBackground(false)
                .build()

        val recmMatchMeg =
            MsgBarConfig.Builder<RecmMatchPushMessage>()
                .setApplication(application)
                .setTypes(arrayOf("rcmd_match_push"))
                .setPluginCreator(RecmMatchPushViewFactory())
                .setMinInterval(5000L)
                .setInterval(5000L)
                .setAllowBackground(false)
                .build()

        // The remote value is read in seconds and multiplied by 1000. With the default of 5, both
        // intervals come out at 5 × 1000 = 5000 ms.
        val matchMeg =
            MsgBarConfig.Builder<MatchSuccessMessage>()
                .setApplication(application)
                .setTypes(arrayOf("mask_user_match_task"))
                .setPluginCreator(MatchSuccessTopBarFactory())
                .setMinInterval(
                    (SimilarConfigs.instance.getSimilarValue(
                        "global#topVoiceMatchDialogInterval",
                        5,
                    ) as Number).toLong() * 1000L,
                )
                .setInterval(
                    (SimilarConfigs.instance.getSimilarValue(
                        "global#topVoiceMatchDialogInterval",
                        5,
                    ) as Number).toLong() * 1000L,
                )
                .setAllowBackground(false)
                .build()

        // The plugin creator is taken from IProfileInterface while init runs, so that service has
        // to be resolvable when this manager is built.
        val welcomeMsg =
            MsgBarConfig.Builder<FemaleWelcome>()
                .setApplication(application)
                .setPluginInterceptors(createFemaleWelcomeFilters())
                .setPluginCreator(
                    ServiceLocator.getService(IProfileInterface::class.java)
                        .newFemaleWelcomePluginCreator(),
                )
                .setMinInterval(5000L)
                .setInterval(5000L)
                .setAllowBackground(false)
                .build()

        // This config uses an empty interceptor list and a 30000 ms spacing, written in two forms
        // that give the same value.
        val faceMatchMeg =
            MsgBarConfig.Builder<FaceMatchNotify>()
                .setApplication(application)
                .setTypes(arrayOf("face_match"))
                .setPluginCreator(
                    ServiceLocator.getService(HomeInterface::class.java)
                        .faceMatchTopbarPluginCreator(),
                )
                .setPluginInterceptors(emptyList())
                .setMinInterval(30000L) // 30 sec
                .setInterval(30 * 1000L)
                .setAllowBackground(false)
                .build()

        // ScheduleTimeConverter supplies each invite's scheduleTime as its Long value; both
        // intervals are 10000 ms.
        val privacyInvite =
            MsgBarConfig.Builder<PrivacyProfileInPush>()
                .setApplication(application)
                .setTypes(arrayOf("privacy_invite"))
                .setPluginCreator(
                    PrivacyProfileTopBarFactory(),
                )
                .setPluginInterceptors(emptyList())
                .setConverter(ScheduleTimeConverter())
                .setMinInterval(10 * 1000L)
                .setInterval(10 * 1000L)
                .setAllowBackground(false)
                .build()
        // Message type to top bar config, in registration order
        val config =
            mapOf(
                ReceivedSessionViewMeta::class.java to sessionMsgs,
                VChatUseLeadMessage::class.java to vLeadMsgs,
                VChatMaleBreakMessage::class.java to vchatMaleBreak,
                ReceivedPushViewMeta::class.java to pushMsg,
                ReceiveTaskCompleteViewMeta::class.java to taskMsg,
                MaskUserMatchMessage::class.java to maskMatch,
                RecmMatchPushMessage::class.java to recmMatchMeg,
                MatchSuccessMessage::class.java to matchMeg,
                FemaleWelcome::class.java to welcomeMsg,
                FaceMatchNotify::class.java to faceMatchMeg,
                PrivacyProfileInPush::class.java to privacyInvite,
                RequestWrapper::class.java to
                    MsgBarConfig.Builder<RequestWrapper>()
                        .setApplication(application)
                        .setPluginCreator(DecodeResultViewFactory())
                        .setMinInterval(10000L)
                        .setInterval(10000L)
                        .setAllowBackground(true)
                        .build(),
            )

        // Called once per manager, from init, after every config has been built. Each map key is a
        // different class, so no entry replaces another. The inline RequestWrapper config uses
        // DecodeResultViewFactory, 10000 ms intervals and background display on.
        MsgBarInitializer.initialize(config)
    }

    /**
     * Runs on every login event and registers the session and status observers, which onLogout
     * removes again as the same instances.
     */
    private fun onLogin(loginInfo: LoginInfo) {
        sessionEvents.sessionObserver.observeNoStickyForever(sessionObserver)
        imStatus.eventObserver.observeNoStickyForever(pushEnabledObserver)
    }

    /**
     * Releases PushDispatcher first and then detaches both observers, so no session messages or
     * status events reach this manager until the next login.
     */
    private fun onLogout(accountName: String) {
        ServiceLocator.getService(PushDispatcher::class.java).release()
        sessionEvents.sessionObserver.removeObserver(sessionObserver)
        imStatus.eventObserver.removeObserver(pushEnabledObserver)
    }

    /**
     * Builds new provider instances on each call and keeps them in the order they are added; init
     * calls it once for the session config.
     */
    private fun createSessionFilters(): List<SessionViewMetaProvider<ReceivedSessionViewMeta>> {
        return arrayListOf<SessionViewMetaProvider<ReceivedSessionViewMeta>>().apply {
            add(DefaultSessionViewMetaProvider())
            add(ExtraSessionViewMetaProvider())
            add(AudioMessageSummaryProvider())
            add(ReceivedGiftSessionPreview())
            add(InviteCallSummaryFormatter())
        }
    }

    /**
     * New filter instances are created on each call, in this order, for the session config's
     * plugin interceptors.
     */
    private fun createViewMetaFilters(): List<ChainFilter<ReceivedSessionViewMeta>> {
        return arrayListOf<ChainFilter<ReceivedSessionViewMeta>>().apply {
            add(InAppNotificationFilter())
            add(ExpiredMessageFilter())
            add(ReceivedSessionFilter2())
            add(ReceivedSessionFilter())
        }
    }

    /**
     * The single PushIntervalFilter made here, together with its lazily created time store, is the
     * one held by the push config.
     */
    private fun createPushFilters(): List<ChainFilter<ReceivedPushViewMeta>> {
        return listOf(PushIntervalFilter())
    }

    private fun createMaskMatchFilters(): List<ChainFilter<MaskUserMatchMessage>> {
        return arrayListOf<ChainFilter<MaskUserMatchMessage>>().apply {
            add(MaskUserMatchInterceptor())
        }
    }

    private fun createFemaleWelcomeFilters(): List<ChainFilter<FemaleWelcome>> {
        return listOf(FemaleWelcomeFilter())
    }

    /**
     * The message is dropped when the meta is null, when it has no receiveMsg, or when
     * filterRewardMessage returns false. Otherwise the meta is scheduled on PushDispatcher through
     * an unchecked cast to PushDispatcher<Any>, with a callback that only writes a log line.
     */
    private fun onSessionMessage(viewMeta: ReceivedSessionViewMeta?) {
        if (viewMeta != null) {
            val msg = viewMeta.receiveMsg ?: return
            val sessionId = viewMeta.sessionId
            if (!viewModel.filterRewardMessage(sessionId, msg)) {
                return
            }
            (ServiceLocator.getService(PushDispatcher::class.java) as PushDispatcher<Any>)
                .schedule(
                    viewMeta,
                    {
                        AppLogger.log("TopBarManager", "not invoke")
                    },
                )
            ServiceLocator.getService(PushDispatcher::class.java)
        }
    }

    private fun onPushEnabledChanged(enable: Boolean?) {
        // Comparing false == enable ignores null; only an explicit false releases the dispatcher,
        // and true or null leave it as it is.
        if (false == enable) {
            ServiceLocator.getService(PushDispatcher::class.java).release()
        }
    }

    /**
     * Gives the privacy-invite config the decoded result's scheduleTime as its Long value.
     */
    class ScheduleTimeConverter : LongConverter<DecodeResult<PrivacyProfileInPush>> {
        override fun convert(data: DecodeResult<PrivacyProfileInPush>): Long {
            return data.scheduleTime
        }
    }

    /**
     * Gives the session config the received message's time, or 0L when receiveMsg is null.
     */
    class MessageTimeConverter :
        LongConverter<DecodeResult<ReceivedSessionViewMeta>> {
        override fun convert(data: DecodeResult<ReceivedSessionViewMeta>): Long {
            return data.data.receiveMsg?.time ?: 0L
        }
    }
}
