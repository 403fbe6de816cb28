/*
 * Holds a live-stream request until a female user agrees, at most once per day, to show her face.
 * Non-live requests, users with no profile or who are not female, and users whose stored time
 * falls on today all proceed at once. Everyone else sees a dialog that cannot be dismissed. Quit
 * stops the chain. Enter saves the current time under a key for this user and then proceeds.
 */
package com.netease.bae.home.impl.match.pre

import androidx.fragment.app.FragmentActivity
import com.netease.bae.home.impl.match.meta.sp.ShowFacePreference
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.TimeUtils
import unnamed.ActionTextItem
import unnamed.AppStringResIds
import unnamed.AlertDialogBuilder
import unnamed.Interceptor2
import unnamed.Interceptor2.Callback2
import unnamed.Interceptor2.Chain
import unnamed.StreamState
import unnamed.StyledTextItem

class ShowFaceInterceptor : Interceptor2<StreamState> {
    override fun intercept(chain: Chain<StreamState>, callback: Callback2) {
        if (!chain.request().isLive) {
            callback.proceed()
            return
        }
        val activity = chain.activity().get() as FragmentActivity?
        activity ?: return

        val todayCountPd = ShowFacePreference
        // The key includes the user id, so each account on the device keeps its own timestamp. The
        // default 0L stands for no stored confirmation.
        val lastTime = todayCountPd.getValue("show_face_key_${Session.getUserId()}", 0L)
        val profile = Session.getProfile()
        // Only female users are asked, at most once a day
        if (profile == null || !profile.isFemale || TimeUtils.isToday(lastTime)) {
            callback.proceed()
            return
        }

        // Because the dialog is not cancelable, the only ways out of it are its two buttons. One
        // calls callback.stop and the other calls callback.proceed. Only the enter button writes
        // the timestamp, so quitting leaves the user to be asked again.
        AlertDialogBuilder(activity).setCancelable(false)
            .setContent(
                StyledTextItem(
                    activity.getString(AppStringResIds.vchat_keepFace)
                )
            )
            .setNegativeButton(ActionTextItem(stringRes = AppStringResIds.common_quit, onClick = {
                it.dialog.dismiss()
                callback.stop()
            }))
            .setPositiveButton(
                ActionTextItem(
                    activity.getString(AppStringResIds.vchat_enter), onClick = {
                        ShowFacePreference.putValue("show_face_key_${Session.getUserId()}", System.currentTimeMillis())
                        it.dialog.dismiss()
                        callback.proceed()
                    }
                ))
            .show()

    }
}
