/*
 * Turns face-verification notifications and app events during video chat into dialogs and
 * face/deduct routes. Activity lifecycle callbacks keep a weak reference to the last resumed
 * FragmentActivity, and that activity hosts every dialog and route. Notification types 5015 and
 * 5022 add to pending deduction and no-sound amounts, which are routed only when a flush finds a
 * usable host. Type 5016 routes at once when the session profile's isRealFemale is true, and type
 * 5017 always routes at once. Flushes run when such a message arrives and when any activity is
 * destroyed; deductions are also flushed when a 2001 state event reports that verification has
 * ended. addObservers and removeObservers attach and detach the warning and result dialogs,
 * separately from the registrations made in init.
 */
package com.netease.bae.message.impl.vchat.face

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.netease.appcommon.dialog.DialogButton
import com.netease.appcommon.dialog.show
import com.netease.appcommon.webview.WebViewActivity
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.message.p2p.FaceVerifyMsg
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.NtfMessage
import java.lang.ref.WeakReference
import unnamed.ActivityLifecycleListener
import unnamed.BooleanIntEventObservers
import unnamed.ColorRes2
import unnamed.DrawableIds2
import unnamed.EventObserverProvider2
import unnamed.IconDialogBuilder
import unnamed.Logger3
import unnamed.MatchEventPayload
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.StyledTextItem

/**
 * Takes the Application so that it can register activity lifecycle callbacks. Construction also
 * starts the notification and state observers.
 */
class FaceController(application: Application) {

    companion object {
        private const val TAG = "FaceController"
    }

    /**
     * Every use calls get() and silently skips its work when the activity has been collected.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null

    // 累计待弹出的扣费金额，在可弹窗时一次性路由到 face/deduct
    private var pendingDeductAmount = 0f
    /**
     * Pending no-sound total. Unlike pendingDeductAmount, it is flushed regardless of voice-match
     * or verifying state.
     */
    private var pendingNoSoundAmount = 0f
    /**
     * Set only from 2001 state events. While it is true, deduction flushes are held back.
     */
    private var isFaceVerifying = false
    /**
     * Non-null while the no-face warning is shown, so repeated true events do not open a second
     * warning. Its dismiss listener clears it.
     */
    private var warningDialog: CommonDialogFragment? = null

    /**
     * faceStateEvents supplies the int and boolean streams used by addObservers. warningEvents
     * supplies the state stream observed in init.
     */
    private val faceStateEvents = ServiceLocator.instance.getService(IEventCenter::class.java).of(
        BooleanIntEventObservers::class.java
    )

    private val warningEvents = ServiceLocator.instance.getService(IEventCenter::class.java).of(
        EventObserverProvider2::class.java
    )

    /**
     * Destroying any activity tries both flushes, which use the last resumed FragmentActivity as
     * their host. Resuming a FragmentActivity replaces that host.
     */
    private val activityCallbacks = object : ActivityLifecycleListener {
        override fun onActivityDestroyed(activity: Activity) {
            flushDeductOnDestroy()
            flushNoSoundOnDestroy()
        }

        override fun onActivityResumed(activity: Activity) {
            if (activity is FragmentActivity) {
                setActivityRef(WeakReference(activity))
            }
        }
    }

    /**
     * A warning is shown only for a true value, only when no warning is already open, and only
     * while a host activity can still be reached.
     */
    private val warningObserver = Observer<Boolean> { showWarningDialog ->
        if (showWarningDialog != true) return@Observer
        if (warningDialog != null) return@Observer
        val activity = activityRef?.get() ?: return@Observer
        Logger3.e(TAG, "receive activity $activity ")

        warningDialog = IconDialogBuilder(activity)
            .addButton(
                button = DialogButton(
                    textRes = StringResources3.common_iKnow,
                    textColor = ColorRes2.white_100,
                    onButtonClick = { it.dialog.dismiss() }
                )
            )
            .setCancelable(true)
            .setUri("res:///${DrawableIds2.ic_common_warning}")
            .setContent(
                StyledTextItem(
                    text = ApplicationWrapper.getInstance().getString(StringResources3.vchat_newNoFaceWarning)
                )
            )
            .show()
            ?.apply {
                // Clearing the field here is what allows the next true event to show a new
                // warning.
                setDismissListener {
                    warningDialog = null
                }
            }
    }

    /**
     * Each non-null result opens its own dialog with the number inserted into the text, so a
     * result of 3 is shown as "3".
     */
    private val resultObserver = Observer<Int> { result ->
        Logger3.e(TAG, "receive result $result")
        if (result == null) return@Observer
        val activity = activityRef?.get() ?: return@Observer
        Logger3.e(TAG, "receive activity $activity ")

        IconDialogBuilder(activity)
            .addButton(
                button = DialogButton(
                    textRes = StringResources3.common_iKnow,
                    textColor = ColorRes2.white_100,
                    onButtonClick = { it.dialog.dismiss() }
                )
            )
            .setCancelable(true)
            .setUri("res:///${DrawableIds2.ic_common_warning}")
            .setContent(
                StyledTextItem(
                    text = ApplicationWrapper.getInstance().getString(StringResources3.vchat_check_noFace, "$result")
                )
            )
            .show()
    }

    /**
     * Only code 2001 is acted on. It records whether verification is in progress, and once
     * verification has ended it retries the deduction that was held back meanwhile.
     */
    private val faceStateObserver = Observer<MatchEventPayload> { ui ->
        if (ui?.code == 2001) {
            isFaceVerifying = ui.verifying
            if (ui.verifying.not()) {
                flushDeductOnDestroy()
            }
        }
    }

    /**
     * These registrations happen once per instance and are not undone by removeObservers.
     * Notifications of the four listed types reach onMessage through onNtfMessage.
     */
    init {
        application.registerActivityLifecycleCallbacks(activityCallbacks)
        ServiceLocator.instance.getService(ISessionService::class.java).getNtf()
            .observeMessage(5015, 5022, 5016, 5017)
            .observeForever { onNtfMessage(it) }
        warningEvents.stateObserver.observeNoStickyForever(faceStateObserver)
    }

    /**
     * Nothing is sent during a voice match, during verification, or when there is no host, but the
     * amount is kept. A later flush then sends the whole sum: for example, 5015 amounts of 2 and 3
     * received during verification go out as one route with amount "5.0".
     */
    private fun flushDeductOnDestroy() {
        if (isInVoiceMatch() || isFaceVerifying) return
        val activity = activityRef?.get() ?: return
        val amount = pendingDeductAmount
        if (amount != 0f) {
            routeDeduct(activity, amount)
            pendingDeductAmount = 0f
        }
    }

    /**
     * pendingNoSoundAmount is reset only after routing, so a missing host keeps the amount for the
     * next destroy or the next 5022 message.
     */
    private fun flushNoSoundOnDestroy() {
        val activity = activityRef?.get() ?: return
        val amount = pendingNoSoundAmount
        if (amount != 0f) {
            routeNoSound(activity, amount)
            pendingNoSoundAmount = 0f
        }
    }

    /**
     * Returns true when the host is a VChatActivity, or a WebViewActivity whose page URL contains
     * voicevideomatch. A collected reference gives false.
     */
    private fun isInVoiceMatch(): Boolean {
        val activity = activityRef?.get()
        if (activity is VChatActivity) return true
        if (activity is WebViewActivity) {
            val url = activity.pageUrl
            if (url != null && url.contains("voicevideomatch")) return true
        }
        return false
    }

    // region Route
    private fun routeDeduct(activity: FragmentActivity, amount: Float) {
        // Sends isCaller=false and no source, so the handler uses its noFace callee dialog. An
        // amount of 2f is sent as "2.0".
        val uri = RouteParamUtils.buildPathUri(listOf("face/deduct")).buildUpon()
            .appendQueryParameter("amount", amount.toString())
            .appendQueryParameter("isCaller", "false")
            .build()
        KRouter.route(RouteRequest(activity, uri))
    }

    /**
     * Unlike routeDeduct, this looks up the host itself and sends isCaller=true, so the handler
     * picks a refund text from the amount and freeTime values.
     */
    private fun routeDeductWithFreeTime(amount: Float, freeTime: String) {
        val activity = activityRef?.get() ?: return
        val uri = RouteParamUtils.buildPathUri(listOf("face/deduct")).buildUpon()
            .appendQueryParameter("amount", amount.toString())
            .appendQueryParameter("freeTime", freeTime)
            .appendQueryParameter("isCaller", "true")
            .build()
        KRouter.route(RouteRequest(activity, uri))
    }

    /**
     * With source=noSound the handler ignores isCaller and shows a dialog only when the amount is
     * above zero.
     */
    private fun routeNoSound(activity: FragmentActivity, amount: Float) {
        val uri = RouteParamUtils.buildPathUri(listOf("face/deduct")).buildUpon()
            .appendQueryParameter("amount", amount.toString())
            .appendQueryParameter("source", "noSound")
            .build()
        KRouter.route(RouteRequest(activity, uri))
    }
    // endregion

    fun addObservers() {
        // The int stream drives the result dialogs and the boolean stream drives the warning
        // dialog. removeObservers detaches these same observer instances.
        faceStateEvents.intObserver.observeNoStickyForever(resultObserver)
        faceStateEvents.booleanObserver.observeNoStickyForever(warningObserver)
    }

    fun removeObservers() {
        faceStateEvents.intObserver.removeObserver(resultObserver)
        faceStateEvents.booleanObserver.removeObserver(warningObserver)
    }

    /**
     * Also reached from onNtfMessage. Any value that is not a FaceVerifyMsg, and any type other
     * than the four below, is ignored.
     */
    fun onMessage(message: Any?) {
        if (message is FaceVerifyMsg) {
            Logger3.e(TAG, "receive message channel ${message.channel} amount ${message.amount} type ${message.type}")
            when (message.type) {
                5015 -> {
                    // The amount is added before the flush, so amounts held back earlier are sent
                    // together with this one.
                    pendingDeductAmount += message.amount
                    flushDeductOnDestroy()
                }
                5022 -> {
                    pendingNoSoundAmount += message.amount
                    flushNoSoundOnDestroy()
                }
                5016 -> {
                    // This amount is routed at once rather than added to a pending total. If the
                    // host is gone, the method returns and the amount is not kept.
                    if (Session.instance.profile?.isRealFemale == true) {
                        val activity = activityRef?.get() ?: return
                        routeDeduct(activity, message.amount)
                    }
                }
                5017 -> {
                    // freeTime is passed unchanged. The handler treats an empty value as no free
                    // time.
                    routeDeductWithFreeTime(message.amount, message.freeTime)
                }
            }
        }
    }

    private fun onNtfMessage(message: NtfMessage) {
        onMessage(message)
    }

    private fun setActivityRef(ref: WeakReference<FragmentActivity>) {
        activityRef = ref
    }
}
