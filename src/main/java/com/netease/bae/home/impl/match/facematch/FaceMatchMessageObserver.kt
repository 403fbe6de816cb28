/*
 * Routes incoming notification messages by their runtime type. Face-match notifies are shown after
 * a one-second delay, either as a dialog on the main page or as a notify scheduled on
 * PushDispatcher. Privacy-room match messages open PrivacyRoomAlterDialog on the active activity.
 * Match-success messages go either to PrivacyRoomMatchViewModel or to the MatchFloatingHost
 * service. Each branch returns once it is handled, so a message takes at most one path, and other
 * message types are ignored. Services are looked up through ServiceLocator at the moment of use,
 * and a missing profile, provider or active activity ends the branch silently.
 */
package com.netease.bae.home.impl.match.facematch

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.topactivity.ITopActivityManager
import com.netease.bae.home.FaceMatchNotify
import com.netease.bae.home.impl.match.privacy.PrivacyRoomAlterDialog
import com.netease.bae.home.impl.match.privacy.PrivacyRoomMatchDialogMessage
import com.netease.bae.home.impl.match.privacy.PrivacyRoomMatchMeta
import com.netease.bae.home.impl.match.privacy.PrivacyRoomMatchViewModel
import com.netease.bae.message.MatchSuccessMessage
import com.netease.bae.user.i.Session
import com.netease.live.im.message.NtfMessage
import unnamed.ActionEvent
import unnamed.ActivityProvider
import unnamed.MatchFloatingHost
import unnamed.PushDispatcher
import unnamed.ServiceLocator

/**
 * 监听通知消息，分发匹配通知、私密房匹配弹窗和匹配成功消息
 */
class FaceMatchMessageObserver : Observer<NtfMessage> {

    override fun onChanged(message: NtfMessage?) {
        if (message is FaceMatchNotifyMessage) {
            val message = message.also {
                // realSource keeps the source as received, so the original value survives the
                // source-2 branch below rewriting source to 1.
                it.realSource = it.source
            }
            // Source values other than 1 and 2 are dropped without being shown.
            when (message.source) {
                1 -> {
                    showDelayed(message)
                }
                2 -> {
                    // Without a profile, a source-2 notify is not shown at all.
                    val curUser = Session.getProfile() ?: return
                    // Source 2 is shown only when isFemale is false, and then like source 1. For
                    // example, such a message ends with source 1 and realSource 2.
                    if (!curUser.isFemale) {
                        message.source = 1
                        showDelayed(message)
                    }
                }
            }
            return
        }
        if (message is PrivacyRoomMatchDialogMessage) {
            ActionEvent.createSysDebug().report {
                mspm = "xhw_debug"
                putExtra("log", "im-119001")
            }
            var routerMgr = ServiceLocator.getService(ActivityProvider::class.java)
            if (routerMgr == null) {
                return
            }
            val activity = routerMgr.nowActiveActivity ?: return
            var topActivityMgr = ServiceLocator.getService(
                ITopActivityManager::class.java
            )
            // The dialog is skipped while the top activity is a chat, party or vchat page, or the
            // privacy match page, and the reason is logged as a debug event.
            if (topActivityMgr.isChatOrPartyOrVChat() || topActivityMgr.isPrivacyMatchPage()) {
                ActionEvent.createSysDebug().report {
                    mspm = "xhw_debug"
                    putExtra("log", "语聊房、私聊、视频页面或者小黑屋匹配页中")
                }
                return
            }
            // The meta carries the message's source into the dialog.
            val msg: PrivacyRoomMatchMeta = message.meta().apply {
                source = message.source
            }
            PrivacyRoomAlterDialog.show(activity, msg)
            return
        }
        if (message is MatchSuccessMessage) {
            // Source 3 goes to the PrivacyRoomMatchViewModel scoped to the current activity, so
            // repeated successes on one activity reach the same instance. Every other source goes
            // to MatchFloatingHost.
            if (message.source == 3) {
                ActionEvent.createSysDebug().report {
                    mspm = "xhw_debug"
                    putExtra("log", "im_119007")
                }
                var routerMgr = ServiceLocator.getService(ActivityProvider::class.java)
                if (routerMgr == null) {
                    return
                }
                val activity = routerMgr.nowActiveActivity ?: return
                ViewModelProvider(activity)[PrivacyRoomMatchViewModel::class.java].handleMatchSuccess(
                    message
                )
            } else {
                ServiceLocator.getService(MatchFloatingHost::class.java).vchatMatchSucc(
                    message
                )
            }
            return
        }
    }

    /**
     * The notify is built now, but the choice between dialog and push is made 1000 ms later on the
     * main looper. UI work therefore runs on the main thread and depends on whichever page is on
     * top by then.
     */
    private fun showDelayed(message: FaceMatchNotifyMessage) {
        val notify = message.matchNotify()
        Handler(Looper.getMainLooper()).postDelayed({
            showDialogOrNotify(notify, message)
        }, 1000)
    }

    private fun showDialogOrNotify(
        notify: FaceMatchNotify,
        message: FaceMatchNotifyMessage,
    ) {
        val topActivityMgr = ServiceLocator.getService(ITopActivityManager::class.java)
        // On the main page a dialog is shown. Elsewhere the notify is scheduled on PushDispatcher,
        // and FaceMatchNotifyPresenter later consumes it from there.
        if (topActivityMgr.isMainPage()) {
            val routerMgr = ServiceLocator.getService(ActivityProvider::class.java)
            routerMgr ?: return
            val activity = routerMgr.nowActiveActivity ?: return
            FaceMatchNotifyDialogFragment.show(activity, message.matchNotify())
        } else {
            @Suppress("UNCHECKED_CAST")
            val pushDispatcher = ServiceLocator.getService(PushDispatcher::class.java) as PushDispatcher<Any>
            pushDispatcher.schedule(notify)
        }
    }
}
