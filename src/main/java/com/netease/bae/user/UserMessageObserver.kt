/*
 * Takes incoming IM messages as an Observer and hands each one, by its concrete type, to a
 * handler. Depending on the type, the handler routes to a page, shows a dialog or toast, refreshes
 * the dress data and profile, or reposts onto the event center. While the app is in background,
 * messages are held in a queue and replayed in arrival order once the app returns to foreground.
 * An app-ground listener registered at construction flips the shared background flag that
 * onChanged reads. The tax-discount branch is also gated by per-user preference counters, so that
 * guide opens at most twice per user, more than two days apart.
 */
package com.netease.bae.user

import com.netease.heatup.R
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import androidx.lifecycle.Observer
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.dress.DressChangeMessage
import com.netease.bae.user.dress.DressDownMessage
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.dress.IDressManager
import com.netease.bae.user.i.meta.InterceptBind
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.msg.CommonUriJumpMessage
import com.netease.bae.user.login.bind.InterceptBindDialogActivity
import com.netease.bae.user.login.bind.InterceptBindMessage
import com.netease.bae.user.task.CommonToastMessage
import com.netease.bae.user.task.InviteBindPhoneMessage
import com.netease.bae.user.task.InviteJoinGuildMessage
import com.netease.bae.user.task.NewTaskCompletedMessage
import com.netease.bae.user.task.NoticeWithdrawMessage
import com.netease.bae.user.task.TaskCompletedMessage
import com.netease.bae.user.task.TaxDiscountDialogMessage
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.room.widget.IPartyService
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dp
import meta.ReceiveTaskCompleteViewMeta
import unnamed.ActionEvent
import unnamed.ActivityProvider
import unnamed.AppGroundListener
import unnamed.BindCheckPreferences
import unnamed.DialogBuilder
import unnamed.GlobalCoroutineScope
import unnamed.ObserverHub
import unnamed.PopupConfig
import unnamed.PreferenceProvider
import unnamed.ProfileRelationService
import unnamed.PushDispatcher
import unnamed.Resource
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.RoundedImageHolder
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.TextButtonItem
import unnamed.VoiceTaskExcluded
import unnamed.isInviteClosedByVersion

class UserMessageObserver : Observer<AbsMessage> {
    /**
     * Starts false, so messages that arrive before any ground callback are handled at once. It is
     * set by the two ground callbacks and read by onChanged and the replay loop.
     */
    private var inBackground = false

    // Messages received while the app is in background, replayed when it comes to foreground
    private val backgroundQueue = ArrayList<AbsMessage>()
    /**
     * An inner class, so its handlers can call this class's private helpers such as
     * shouldShowGuide and refreshDressAndUser.
     */
    private val messageHandler = MessageDispatcher()

    init {
        val appGroundManager = ServiceLocator.instance.getService(IAppGroundManager::class.java)
        appGroundManager.addAppGroundListener(object : AppGroundListener {
            override fun onAppForeground(activity: Activity) {
                inBackground = false
                // Each message is removed only after it has been handled. The flag is re-checked
                // before every step, so if a background callback runs mid-replay the rest stay
                // queued. For example, with queue [A, B, C] and background flipping after A, B and
                // C wait for the next foreground.
                val iterator = backgroundQueue.iterator()
                while (iterator.hasNext() && !inBackground) {
                    messageHandler(iterator.next())
                    iterator.remove()
                }
            }

            override fun onAppBackground(activity: Activity) {
                inBackground = true
            }

        })
    }

    /**
     * Receives every message. It either defers the message or dispatches it now, so handlers only
     * ever run in foreground.
     */
    override fun onChanged(msg: AbsMessage) {
        if (inBackground) {
            backgroundQueue.add(msg)
        } else {
            messageHandler(msg)
        }
    }

    /**
     * The when has no else branch, so any message type not listed here is ignored without effect.
     */
    private inner class MessageDispatcher: (AbsMessage) -> Unit {
        override fun invoke(msg: AbsMessage) {
            when (msg) {
                is TaskCompletedMessage -> {
                    // Messages with source 1 cause neither the route nor the broadcast.
                    if (msg.source == 1) {
                        return
                    }
                    // Example: taskName "Sign in", rewardWorth 10 and rewardUnit "coins" give
                    // task=Sign%20in&coin=10%20coins, because Uri.Builder encodes each query
                    // value.
                    val taskUri = RouteParamUtils.buildPathUri(listOf("user/task"))
                        .buildUpon()
                        .appendQueryParameter("task", msg.taskName)
                        .appendQueryParameter("coin", "${msg.rewardWorth} ${msg.rewardUnit}")
                        .build()
                    KRouter.route(RouteRequest(ApplicationWrapper.getInstance(), taskUri))
                    // The broadcast carries only its action string and no extras. It is sent after
                    // the route call in every case that reaches this point.
                    val intent = Intent("nmy_rn_event_task_completed")
                    ApplicationWrapper.getInstance().sendBroadcast(intent)
                }
                is NewTaskCompletedMessage -> {
                    // Voice tasks open a web modal on the active screen, while other tasks are
                    // handed to the push dispatcher to schedule.
                    if (msg.isVoiceTask) {
                        // The let yields the activity only if its class lacks VoiceTaskExcluded
                        // and the remote switch is on, with true as the switch's default.
                        // Otherwise it yields null, so run is skipped; it is also skipped when no
                        // activity is active.
                        ServiceLocator.instance.getService(ActivityProvider::class.java)
                            .nowActiveActivity?.let { activity ->
                            if (activity::class.java.getAnnotation(VoiceTaskExcluded::class.java) == null &&
                                SimilarConfigs.getSimilarValue("global#showVoiceTaskAlertAndEntrance", true) == true
                            ) {
                                activity
                            } else {
                                null
                            }
                        }?.run {
                            KRouter.routeInternal(
                                this, WebUrlResolver.resolveMappedUrl("st_voice_matchmodal")
                            )
                        }
                    } else {
                        // The service is looked up by raw class, so the generic type cannot be
                        // checked and the cast is unchecked.
                        @Suppress("UNCHECKED_CAST")
                        val pushDispatcher =
                            ServiceLocator.instance.getService(PushDispatcher::class.java)
                                as PushDispatcher<ReceiveTaskCompleteViewMeta>
                        // The trailing lambda is empty, so nothing is done when the dispatcher
                        // calls back.
                        pushDispatcher.schedule(
                            ReceiveTaskCompleteViewMeta(
                                msg.taskId,
                                msg.taskCode,
                                msg.taskName,
                                msg.rewardWorth,
                                msg.rewardUnit,
                                msg.currencyType
                            )
                        ) {}
                    }
                }
                is NoticeWithdrawMessage -> {
                    // Shown only when an activity is active and its class lacks VoiceTaskExcluded.
                    // The takeIf turns a false result into null, which skips run.
                    ServiceLocator.instance.getService(ActivityProvider::class.java)
                        .nowActiveActivity?.let { activity ->
                        val voiceTaskExcluded: VoiceTaskExcluded? =
                            activity::class.java.getAnnotation(VoiceTaskExcluded::class.java)
                        (voiceTaskExcluded == null).takeIf { it }?.run {
                            val iconUrl = "https://cdn.example/img/frame.png"
                            // Converts dp to px and rounds by adding 0.5 before truncating. For
                            // example, 24dp at density 2.0 gives 48 + 0.5, which becomes 48 px.
                            val w = (TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 24f, appDisplayMetrics
                            ) + 0.5f).toInt()
                            val spacing = (TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics
                            ) + 0.5f).toInt()
                            // Kept in dp and converted with dp() where it is used, unlike spacing,
                            // which is already in px.
                            val margin = 24
                            // The impression is logged as the dialog is shown.
                            ActionEvent.createImpress().report {
                                mspm = "26.P69.S000.M000.K0000.20377"
                                putExtra("type", "page")
                                putExtra("id", "withDrawDialog")
                            }
                            DialogBuilder(activity)
                                .addLinearComponent(
                                    RoundedImageHolder(
                                        activity,
                                        iconUrl
                                    )
                                )
                                .addIconButton()
                                .addText(activity.getString(R.string.message_noticeWithdraw), spacing)
                                .addLinearComponent(
                                    TextButtonItem(
                                        activity,
                                        margin.dp(),
                                        activity.getString(R.string.message_gotoWithdraw)
                                    )
                                    { dialog, _ ->
                                        ActionEvent.createClick().report {
                                            mspm = "26.P69.S000.M000.K278.20379"
                                        }
                                        // The click is reported, then the mapped page is routed to
                                        // on the dialog's activity, then the dialog, which may be
                                        // null, is dismissed.
                                        KRouter.route(RouteRequest(activity, WebUrlResolver.resolveMappedUrl("rn_guideIncome")))
                                        dialog?.dismiss()
                                    })
                                .build(
                                    true,
                                    PopupConfig().apply {
                                        // 267dp at density 3.0 becomes 801 px. offsetY reuses the
                                        // already-converted spacing value.
                                        maxWidth = (TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP, 267f, appDisplayMetrics
                                        ) + 0.5f).toInt()
                                        gravity = Gravity.CENTER
                                        shadowEnabled = true
                                        offsetY = spacing
                                    }
                                )
                        }
                    }
                }
                is InterceptBindMessage -> {
                    ServiceLocator.instance.getService(ActivityProvider::class.java)
                        .nowActiveActivity?.let {
                        // The dialog is skipped only when all three hold: it can be skipped, the
                        // scene is "recharge_again", and the check was already done today. For
                        // example, canSkip true with scene "login" still shows it.
                        if (!msg.canSkip || msg.senceType != "recharge_again" || !BindCheckPreferences.isCheckedToday()) {
                            InterceptBindDialogActivity.start(
                                it, InterceptBind(
                                    Session.instance.getUserId(),
                                    msg.senceType,
                                    msg.msg,
                                    msg.canSkip,
                                    msg.title.let { str: String ->
                                        if (str.isNotEmpty()) {
                                            str
                                        } else {
                                            ApplicationWrapper.getInstance().getString(R.string.account_importantTips)
                                        }
                                    },
                                    if (msg.canSkip) {
                                        2
                                    } else {
                                        3
                                    },
                                    msg.bonusInfo
                                )
                            )
                        }
                    }
                }
                is DressChangeMessage -> {
                    // Only decorateType 3 triggers a refresh, and DressDownMessage below uses the
                    // same rule. Other types are ignored.
                    if (msg.decorateType == 3) {
                        refreshDressAndUser()
                    }
                }
                is DressDownMessage -> {
                    if (msg.decorateType == 3) {
                        refreshDressAndUser()
                    }
                }
                is CommonUriJumpMessage -> {
                    // The jump happens when liveRoomNo is 0 or miniNow() returns true. Because of
                    // == true, a null result counts as false, and the message is dropped.
                    if (msg.liveRoomNo == 0 || ServiceLocator.instance.getService(
                            IPartyService::class.java
                        ).miniNow() == true
                    ) {
                        ServiceLocator.instance.getService(ActivityProvider::class.java)
                            .nowActiveActivity?.let {
                            KRouter.routeInternal(
                                it, msg.openUrl,
                            )
                        }
                    }
                }
                is TaxDiscountDialogMessage -> {
                    // Uses the same VoiceTaskExcluded filter as the other dialog branches. If
                    // there is no active activity, nothing happens.
                    ServiceLocator.instance.getService(ActivityProvider::class.java)
                        .nowActiveActivity
                        ?.takeIf { it::class.java.getAnnotation(VoiceTaskExcluded::class.java) == null }
                        ?.run {
                            // The && chain short-circuits left to right. shouldShowGuide comes
                            // last because it records a showing, so a showing is written only when
                            // the other two checks have already passed.
                            if (ServiceLocator.instance.getService(IEventCenter::class.java)
                                    .of(ObserverHub::class.java).getAutoObserver().value != true &&
                                !isInviteClosedByVersion() &&
                                shouldShowGuide()
                            ) {
                                // The taxDiscount value is appended as an encoded query parameter
                                // to the mapped handling-fee URL.
                                val handingFeeUrl = Uri.parse(WebUrlResolver.resolveMappedUrl("st_handingFee"))
                                    .buildUpon()
                                    .appendQueryParameter("taxDiscount", msg.taxDiscount)
                                    .build()
                                KRouter.routeInternal(this, handingFeeUrl)
                            }
                        }
                }
                is CommonToastMessage -> {
                    // An empty toast string is skipped, but whitespace-only text is still shown.
                    msg.toast.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        ToastHelper.showToast(it)
                    }
                }
                is InviteJoinGuildMessage -> {
                    // The guild invite posts a converted meta object, while the bind-phone invite
                    // below posts the raw message on its own channel key.
                    ServiceLocator.instance.getService(IEventCenter::class.java)
                            .get<Any>("invite_join_guild").post(msg.toMeta())
                }
                is InviteBindPhoneMessage -> {
                    ServiceLocator.instance.getService(IEventCenter::class.java)
                            .get<Any>("invite_bind_phone").post(msg)
                }
            }
        }

    }

    /**
     * The check and the record happen together: a true result stores the current time and adds one
     * to the count. Example: count 0 and no stored time gives true, count 1; a second call within
     * two days gives false; a call after that gives true, count 2; every later call gives false.
     */
    private fun shouldShowGuide(): Boolean {
        var show = false
        if (getGuideTimesCount() < 2) {
            val preferenceProvider = PreferenceProvider
            // The user id suffix gives each account its own time and count keys.
            val timesIntervalKey = "guideTimesInterval" + Session.instance.getUserId()

            // 上一次展示的时间
            val lastTime: Long = preferenceProvider.get(timesIntervalKey, 0L)

            // 2 * 24 * 60 * 60 * 1000 is 172,800,000 ms, which fits in an Int before it is added
            // to the Long. A stored time of 0 means never shown.
            if (lastTime == 0L || lastTime + 2 * 24 * 60 * 60 * 1000 < System.currentTimeMillis()) {
                show = true
                preferenceProvider.set(timesIntervalKey, System.currentTimeMillis())
                incrementGuideCount(1)
            }
        }
        return show
    }

    /**
     * The dress service result is null-checked but the relation service result is not. The fetched
     * profile arrives through the Observer and goes to saveFetchedProfile.
     */
    private fun refreshDressAndUser() {
        val sl = ServiceLocator.instance
        sl.getService(IDressManager::class.java)?.fetchAllBubble()
        sl.getService(ProfileRelationService::class.java).fetchUser(
            GlobalCoroutineScope.instance,
            null,
            Session.instance.getUserId(),
            Observer { saveFetchedProfile(it) }
        )
    }

    /**
     * Only a successful resource with non-null data replaces the session profile. Failures and
     * null data leave the current profile in place.
     */
    private fun saveFetchedProfile(el: Resource<String, Profile>?) {
        if (el != null && el.isSuccess) {
            val p = el.data
            p?.let {
                Session.instance.setProfile(it)
            }
        }
    }

    /**
     * Returns 0 when the key has never been written for this user.
     */
    private fun getGuideTimesCount(): Long {
        val preferenceProvider = PreferenceProvider
        val timesKey = "guideTimesCount" + Session.instance.getUserId()

        return preferenceProvider.get(timesKey, 0L)
    }

    /**
     * Reads the stored count, starting from 0 if unset, and writes back the count plus value.
     */
    private fun incrementGuideCount(value: Long) {
        val preferenceProvider = PreferenceProvider
        val timesKey = "guideTimesCount" + Session.instance.getUserId()
        val oldCount: Long = preferenceProvider.get(timesKey, 0L)

        preferenceProvider.set(timesKey, oldCount + value)
    }
}
