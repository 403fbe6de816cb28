/*
 * Implements MatchFloatingHost for the message module. It hands out session and detail fragments
 * and forwards match, mask-match, task and video-chat calls to their caches, managers and view
 * models. The only state it keeps is a map of chat-up controllers, keyed by activity hash plus
 * root view id and held through weak references so the map does not keep them alive. On
 * construction it registers a permanent sticky language observer and refetches the common match
 * topics when a change is flagged.
 */
package com.netease.bae.message.impl

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.appservice.language.Language
import com.netease.bae.message.MatchSuccessMessage
import com.netease.bae.message.impl.chatup.ChatUpController
import com.netease.bae.message.impl.config.TaskConfigManager
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.mask.MaskMatchDialogHelper
import com.netease.bae.message.impl.detail.mask.MaskPageParam
import com.netease.bae.message.impl.detail.official.OfficialAccountMsgFragment
import com.netease.bae.message.impl.matchtopic.MatchTopicCache
import com.netease.bae.message.impl.mask.MaskViewModel
import com.netease.bae.message.impl.session2.SessionFragment
import com.netease.bae.message.impl.session2.v3.SessionListFragmentV3
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.INoProguard
import java.lang.ref.WeakReference
import unnamed.MatchDescriptor
import unnamed.MatchFloatingHost
import unnamed.Logger3
import unnamed.OfficialAccountRegistry
import unnamed.Pair2
import unnamed.PrivilegeAccountChecker
import unnamed.SessionV2Config
import unnamed.MaskMatchState
import unnamed.ViewGroupHolder

class MessageImpl : MatchFloatingHost, INoProguard {
    /**
     * A reference cleared by the garbage collector stays in the map until the next chatUp with the
     * same key replaces it.
     */
    private var chatUpManagerMap: MutableMap<String, WeakReference<ChatUpController>> = LinkedHashMap()

    init {
        Language.getObserver().observeStickyForever {
            if (it?.changed == true) {
                matchTopicCommonList()
            }
        }
    }

    override fun chatUp(
        activity: FragmentActivity,
        rootView: ConstraintLayout,
        base: UserBase?,
        locator: ViewGroupHolder<*>?
    ) {
        Logger3.e("chatup", activity.javaClass.simpleName + rootView.id + "  hash " + activity.hashCode())
        // Example: an activity hash of 12345 and a root view id of 678 give the key "12345678".
        val key = "" + activity.hashCode() + rootView.id
        // If there is no entry, or its reference was cleared, a new controller is created and
        // stored. Otherwise, repeated chatUp calls for the same activity and root view reuse one
        // controller.
        var controller = chatUpManagerMap[key]?.get()
        if (controller == null) {
            controller = ChatUpController(activity, rootView, locator)
            chatUpManagerMap[key] = WeakReference(controller)
        }
        controller.onAccost(base)
    }

    fun matchTopicCommonList() {
        // Each call builds a fresh MatchTopicCache rather than sharing one instance.
        MatchTopicCache().refreshFromNetwork()
    }

    override fun messageDetailFragment(
        accid: String,
        userBase: UserBase?,
        isMatch: Boolean,
        uncover: Boolean,
        chats: Int,
        targetUncover: Boolean
    ): Fragment {
        // The official-account check runs only for a non-empty accid, so an empty accid always
        // gets MessageDetailFragment. Both branches pass 2 as the source argument.
        val fragment = if (!TextUtils.isEmpty(accid) && OfficialAccountRegistry.isOfficialAccountForMode(accid)) {
            OfficialAccountMsgFragment.newInstance(accid, userBase, 2)
        } else {
            // isMatch goes both to the fragment and into MaskPageParam, and chats becomes
            // maxChatCount.
            MessageDetailFragment.create(
                accid,
                false,
                userBase,
                2,
                isMatch = isMatch,
                maskPageParam = MaskPageParam(isMatch = isMatch, uncover = uncover, targetUncover = targetUncover, maxChatCount = chats)
            )
        }
        return fragment
    }

    /**
     * The given topics come first, followed by the cached ones, with no duplicates removed.
     */
    override fun replayTopicList(imTopics: List<String>): List<String> {
        val list = mutableListOf<String>()
        list.addAll(imTopics)
        list.addAll(MatchTopicCache().getCachedTopics())
        return list
    }

    override fun getTaskConfig() {
        TaskConfigManager.refresh()
    }

    override fun vchatMatchSucc(matchSuccessMessage: MatchSuccessMessage) {
        VChatViewModel.enterMatch(matchSuccessMessage)
    }

    override fun sessionListFragment(): Fragment {
        val pageSource = 2
        // Both branches get the same "page_source" argument of 2; only the fragment class depends
        // on the flag.
        return if (SessionV2Config.isSessionV2Enabled()) {
            SessionListFragmentV3().apply {
                arguments = bundleOf("page_source" to pageSource)
            }
        } else {
            SessionFragment().apply {
                arguments = bundleOf("page_source" to pageSource)
            }
        }
    }

    override fun checkShowMaskMatchFloating(): Boolean {
        return MaskMatchState.isMatched()
    }

    override val maskMatchInfo: Pair2<Int, Int>
        get() {
            // The counters are read through the MaskViewModel class name, unlike
            // markSimilarGuideShown, which runs on a newly created MaskViewModel instance.
            val statics = MaskViewModel
            return Pair2(statics.chatMatchTimes, statics.chatMatchCost)
        }

    override fun genMastMatchWorkMeta(): MatchDescriptor {
        return MaskMatchState.createMatchMeta()
    }

    override fun showMaskMatchRechargeDialog(activity: FragmentActivity) {
        MaskMatchDialogHelper().showNotEnoughDialog(activity)
    }

    fun updateSimilarSpecialBubbleGuideTimes() {
        MaskViewModel().markSimilarGuideShown()
    }

    override fun isPrivilegeAccount(userId: String?): Boolean {
        return PrivilegeAccountChecker.check(userId)
    }

    /**
     * True while VChatViewModel reports an active chat.
     */
    override val isWorking: Boolean
        get() = VChatViewModel.checkInChat()
}
