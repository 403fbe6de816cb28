/*
 * Shows the free chat-up guide to female users on MainActivity's first tab when their chat-up
 * count is above zero. prepare resets the count and bails out early when the home model says to
 * skip or the profile is missing or not female. Otherwise it waits on the chat-up count source and
 * stores the count. checkPermission then uses that count: it shows FreeChatUpGuideFragment and
 * reports its result when the dialog is dismissed, or grants at once and calls dismiss to enqueue
 * this task class again.
 */
package com.netease.bae.main.dialogtask

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.MainActivity
import com.netease.bae.home.impl.FreeChatUpGuideFragment
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.bae.message.impl.chatup.vm.ChatUpViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.dialogdispatcher.DialogDispatcher
import unnamed.FragmentGuard
import unnamed.Resource
import unnamed.showDialog

class FreeChatUpGuideTask : FragmentGuard() {
    override fun getPriority(): Int = -1

    /**
     * Written in prepare and read in checkPermission, so prepare must finish first; zero or less
     * means the guide is skipped.
     */
    private var chatUpCount: Int = 0

    override fun prepare(activity: FragmentActivity, handler: PreparedListener) {
        // Reset so a count left from an earlier run cannot show the guide when this run bails out
        // early.
        chatUpCount = 0
        val model = ViewModelProvider(activity).get(HomeViewModel::class.java)
        if (model.shouldSkipFreeChatUpGuide()) {
            handler.onPrepared()
        } else {
            // 只有女性用户、在首页时才显示
            val profile = Session.getProfile()
            if (profile == null || !profile.isFemale) {
                handler.onPrepared()
            } else {
                // The first lambda stores the count, treating null data as 0; the other outcome
                // goes to ChatUpResultCallback and leaves the count at 0.
                ViewModelProvider(activity).get(ChatUpViewModel::class.java).countSource.get()
                    .observeDefault(activity, true, false, {
                        updateChatUpCount(it.data ?: 0)
                        handler.onPrepared()
                    }, ChatUpResultCallback(handler))
            }
        }
    }

    override fun checkPermission(activity: FragmentActivity, handler: ResultCallback) {
        // Once this check passes, activity is smart-cast to MainActivity, which is what gives
        // access to currentTabIndex below.
        if (chatUpCount <= 0 || !(activity is MainActivity)) {
            handler.onResult(true)
            dismiss()
            return
        }

        // On the first tab the result is reported when the guide dialog is dismissed, or at once if it cannot be shown.
        if (activity.currentTabIndex == 0) {
            ViewModelProvider(activity).get(HomeViewModel::class.java).showOnboarding.value = true

            (activity.showDialog(FreeChatUpGuideFragment::class.java)
                ?: run {
                    // Unlike the other skip paths, this one does not call dismiss.
                    handler.onResult(true)
                    return
                }).setDismissCallback(GuideDismissCallback(handler))
        } else {
            handler.onResult(true)
            dismiss()
        }
    }

    override fun cancel() {
    }

    private class GuideDismissCallback(
        private val handler: ResultCallback
    ) : (Any) -> Unit {
        override fun invoke(it: Any) {
            handler.onResult(true)
        }
    }

    override fun dispose() {
    }

    fun updateChatUpCount(count: Int) {
        chatUpCount = count
    }

    /**
     * Reports prepared without touching chatUpCount, so checkPermission then sees 0 and skips the
     * guide.
     */
    private class ChatUpResultCallback(
        private val handler: PreparedListener
    ) : (Resource<Any, Int>?) -> Unit {
        override fun invoke(it: Resource<Any, Int>?) {
            handler.onPrepared()
        }
    }

    companion object {

        /**
         * Called from checkPermission on the paths that skip the guide, except when showDialog
         * returns null.
         */
        fun dismiss() {
            DialogDispatcher.instance.enqueueTask(FreeChatUpGuideTask::class.java)
        }

    }
}
