/*
 * Decides which startup dialog tasks go onto the shared DialogDispatcher, based on whether the
 * launch intent carries a fresh female or male registration. enqueueDialogs calls enqueue in a
 * fixed order, with registration-only and gender-specific tasks slotted between tasks that every
 * launch gets. showPostLoginDialogs stops dispatching for the activity, clears the queue and
 * queues two tasks again. attachDialogTasks posts a delayed mask match dialog on the main looper,
 * but only for newly registered males in the VEST variant. The companion holds the registration
 * checks, which read the same two intent extras, and the helper that queues and starts the mask
 * match task.
 */
package com.netease.bae.main.dialogtask

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.netease.bae.home.impl.NewcomerGiftHandler
import com.netease.bae.main.family.HomeTabDispatchTask
import com.netease.bae.main.family.LiveTabDispatchTask
import com.netease.bae.main.invite.InviteGuidePlugin
import com.netease.bae.main.sign.SignInTask
import com.netease.bae.main.ugcactive.UgcActivityDialogTask
import com.netease.bae.message.impl.mask.MaskDialogTask
import com.netease.bae.message.impl.session2.dialogs.NewFemaleDialogTask
import com.netease.bae.message.impl.session2.dialogs.NotificationGuideDialog
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.login.bind.InterceptBindGuard
import com.netease.cloudmusic.dialogdispatcher.DialogDispatcher
import com.netease.cloudmusic.utils.attach
import unnamed.AiLoverGuide
import unnamed.AppUpdateHandler
import unnamed.HeatUpVariant
import unnamed.MelayuLanguageInterceptor
import unnamed.PushBindStep
import unnamed.RoomType
import unnamed.SimilarConfigs
import unnamed.VoiceMatchStep

class DialogTaskManager {

    /**
     * Worked cases: a plain login queues neither ChinkFamilyForwardTask nor RegUserPopupTask, and
     * it gets SignInTask and MaskDialogTask. A new female gets FemaleMatchDialogTask and
     * NewFemaleDialogTask instead. A new male gets neither SignInTask nor the female tasks, but
     * still gets MaskDialogTask.
     */
    fun enqueueDialogs(intent: Intent) {
        val isNewFemale = isFemaleRegister(intent)
        val isNewMale = isMaleRegister(intent)
        if (isNewFemale || isNewMale) {
            // The session is marked as a new user before anything is queued, and
            // ChinkFamilyForwardTask is enqueued ahead of the interceptor tasks below.
            Session.markNewUserRegistered(true)
            DialogDispatcher.instance.enqueueTasks(ChinkFamilyForwardTask::class.java)
        }
        val dispatcher = DialogDispatcher.instance
        dispatcher.enqueueTasks(
            MelayuLanguageInterceptor::class.java,
            InterceptBindGuard::class.java,
            PushBindStep::class.java,
            AppUpdateHandler::class.java
        )

        if (isNewFemale || isNewMale) {
            dispatcher.enqueueTask(RegUserPopupTask::class.java)
        }

        // A new male fails both conditions, so this step adds nothing for him.
        if (isNewFemale) {
            dispatcher.enqueueTask(FemaleMatchDialogTask::class.java)
        } else if (!isNewMale) {
            dispatcher.enqueueTask(SignInTask::class.java)
        }

        dispatcher.enqueueTask(AiLoverGuide::class.java)
        dispatcher.enqueueTasks(
            UgcActivityDialogTask::class.java,
            HomeTabDispatchTask::class.java,
            LiveTabDispatchTask::class.java,
            InviteGuidePlugin::class.java
        )
        if (!isNewFemale) {
            dispatcher.enqueueTasks(
                MaskDialogTask::class.java
            )
        } else {
            dispatcher.enqueueTasks(
                NewFemaleDialogTask::class.java
            )
        }
        dispatcher.enqueueTasks(LivingBodyAuthDialogTask::class.java)
        dispatcher.enqueueTasks(NotificationGuideDialog::class.java)
        // NewcomerGiftHandler is queued only in the VEST variant.
        if (HeatUpVariant.variant == RoomType.VEST) {
            dispatcher.enqueueTasks(NewcomerGiftHandler::class.java)
        }
        // A missing profile or user info counts as not Middle East. The voice task also needs the
        // remote switch, with true passed as its fallback.
        val middleEast = Session.getProfile()?.userInfo?.middleEastCountry ?: false
        if (middleEast && SimilarConfigs.getSimilarValue("global#showVoiceTaskAlertAndEntrance", true)) {
            dispatcher.enqueueTask(VoiceMatchStep::class.java)
        }
    }

    /**
     * Drops everything pending and queues only the UGC activity and live tab tasks. Nothing here
     * calls startDispatch.
     */
    fun showPostLoginDialogs(activity: FragmentActivity) {
        val dispatcher = DialogDispatcher.instance
        dispatcher.stopDispatch(activity, null)
        dispatcher.cancelAll()
        dispatcher.enqueueTasks(
            UgcActivityDialogTask::class.java,
            LiveTabDispatchTask::class.java
        )
    }

    fun attachDialogTasks(intent: Intent, activity: FragmentActivity) {
        // The handler is bound to the main looper, so showMaskMatch runs on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        if (HeatUpVariant.variant == RoomType.VEST && isMaleRegister(intent)) {
            // Example: with the fallback value of 60, the dialog is posted 60 * 1000 = 60000 ms
            // after this call.
            val interval = SimilarConfigs.getSimilarValue("global#maskMatchDialogInterval", 60)

            handler.postDelayed(
                { showMaskMatch(activity) },
                interval.toLong() * 1000L
            )
        }

        // Drop the pending mask match dialog when the activity goes away
        activity.attach { handler.removeCallbacksAndMessages(null) }
    }

    companion object {

        /**
         * Queues the task and then starts dispatching for the given activity, because this runs on
         * its own timer after the startup queue was built.
         */
        private fun showMaskMatch(activity: FragmentActivity) {
            DialogDispatcher.instance.run {
                enqueueTask(MaskMatchDialogTask::class.java)
                startDispatch(activity, null)
            }
        }

        /**
         * True only when the login type is "register" and the extra is a UserBase with gender 2. A
         * missing extra, or one of another type, becomes null through as? and yields false.
         */
        fun isFemaleRegister(intent: Intent): Boolean {
            val loginType = intent.getStringExtra("EXTRA_LOGIN_TYPE")
            val user = intent.getSerializableExtra("EXTRA_REGISTER_USER") as? UserBase
            // gender 2: female
            return "register" == loginType && user?.gender == 2
        }

        /**
         * This is the same check with gender 1. Because both checks read the same user, at most
         * one of them can be true for an intent.
         */
        fun isMaleRegister(intent: Intent): Boolean {
            val loginType = intent.getStringExtra("EXTRA_LOGIN_TYPE")
            val user = intent.getSerializableExtra("EXTRA_REGISTER_USER") as? UserBase
            // gender 1: male
            return "register" == loginType && user?.gender == 1
        }
    }
}
