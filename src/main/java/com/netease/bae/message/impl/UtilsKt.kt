/*
 * Shared helpers for the message module. They create external reminder messages through a lookup
 * table keyed by ReminderType, wrap saved drafts as text messages, and open system notification or
 * overlay settings with fallbacks. They also set LiveData values from any thread and test whether
 * an activity's WebView page URL matches certain pages.
 */
package com.netease.bae.message.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.netease.appcommon.webview.WebViewActivity
import com.netease.bae.message.impl.external.ExternalMessage
import com.netease.bae.message.impl.external.ExternalMeta
import com.netease.bae.message.impl.message.DraftMessage
import com.netease.bae.message.impl.message.TeamDraftMessage
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.list.draft.Draft
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.MessageBuilder
import kotlinx.coroutines.launch
import unnamed.DraftExternalFactory
import unnamed.ExternalMessageFactory
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.MaleFreeExternalFactory
import unnamed.MaleRewardMessageParser
import unnamed.RecallMessageFactory
import unnamed.ReminderType
import unnamed.pairOf

/**
 * Any ReminderType without an entry here makes createExternalMessage return null.
 */
private val handlers = mapOf<ReminderType, ExternalMessageFactory>(
    (ReminderType.Draft pairOf DraftExternalFactory()),
    (ReminderType.MaleFreeVChat pairOf MaleFreeExternalFactory()),
    (ReminderType.MaleRewards pairOf MaleRewardMessageParser()),
    (ReminderType.Recall pairOf RecallMessageFactory())
)

private val fallbackHandlers = mapOf<ReminderType, DraftExternalFactory>(
    (ReminderType.Draft pairOf DraftExternalFactory())
)

/**
 * A sessionType of 0 yields a DraftMessage and any other value a TeamDraftMessage. Both wrap a
 * text message built from the draft content, and their time is set to the draft's last save time.
 */
fun createDraftMessage(meta: Draft): P2PMessage {
    val message = MessageBuilder.createTextMessage(
        meta.imAccId,
        QueryRequest.toSessionType(meta.sessionType),
        meta.content
    )
    val draftMessage = if (meta.sessionType == 0) DraftMessage(message).apply {
        charSequence = meta.content
    } else {
        TeamDraftMessage(message).apply {
            charSequence = meta.content
        }
    }
    draftMessage.time = meta.lastSaveTime
    return draftMessage
}

/**
 * When priority has no factory, null is returned and no factory is called.
 */
fun createExternalMessage(id: String, meta: ExternalMeta?, priority: ReminderType): ExternalMessage? {
    return handlers[priority]?.createExternalMessage(id, meta)
}

fun openNotificationSettings(owner: Context) {
    val packageName = owner.packageName
    val uid: Int
    // Any exception from the uid lookup or the first startActivity falls back to the app details
    // screen. If that also fails, the error is only printed.
    try {
        uid = owner.applicationContext.applicationInfo.uid
        val intent = Intent().apply {
            // From O on, the system action is keyed by package. Older versions get the same
            // action with the "app_package" and "app_uid" extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, uid)
            } else {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra("app_package", packageName)
                putExtra("app_uid", uid)
            }
        }
        owner.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }
        // runCatching keeps a failure of the fallback from reaching the caller.
        runCatching {
            owner.startActivity(intent)
        }.exceptionOrNull()?.printStackTrace()
    }
}

fun openOverlaySettings(context: Context) {
    // Any failure is swallowed silently. The package URI is only attached on O and later.
    runCatching {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                data = Uri.parse("package:" + context.packageName)
            }
        }
        context.startActivity(intent)
    }
}

/**
 * On the main thread the value is set at once. Elsewhere postValue hands it to the main thread
 * later, and several posts before delivery may collapse into the last one.
 */
fun <T> MutableLiveData<T>.setValueSafely(value: T) {
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        this.value = value
    } else {
        this.postValue(value)
    }
}

fun <T> MutableLiveData<T>.postSafely(value: T) {
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        this.value = value
    } else {
        // Each call from a background thread launches its own coroutine on IoDispatcher.main() to
        // set its value.
        GlobalCoroutineScope.launch(IoDispatcher.main()) {
            this@postSafely.value = value
        }
    }
}

/**
 * A null receiver, a non-WebView activity or a missing page URL gives false. The match needs this
 * exact substring, including the order of its query parameters.
 */
fun FragmentActivity?.isPartyFullScreen(): Boolean {
    if (this is WebViewActivity) {
        val actionUrl = this.pageUrl ?: return false
        if (actionUrl.contains("/party?full_screen=true&disable_swipe_back=1")) {
            return true
        }
    }
    return false
}

fun FragmentActivity?.isVoiceVideoMatch(): Boolean {
    if (this is WebViewActivity) {
        val actionUrl = this.pageUrl ?: return false
        // True when "voicevideomatch" appears anywhere in the URL.
        return actionUrl.contains("voicevideomatch")
    }
    return false
}
