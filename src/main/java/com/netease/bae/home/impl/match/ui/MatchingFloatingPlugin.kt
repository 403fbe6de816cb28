/*
 * Shows a floating card while a match is in progress. It rotates the guide's avatars the same way
 * as the guide plugin and cycles a progress subtitle every half second. A guide update from the
 * view model shows the card, a null match info hides it, and a match request opens a dialog asking
 * whether to continue. Tapping close cancels through the view helper and hides the card, while
 * tapping the card reruns the pre-checks and hides it. Handler tasks start when the card becomes
 * visible and are removed when it is hidden and on unbind.
 */
package com.netease.bae.home.impl.match.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ViewSwitcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.netease.appcommon.ui.avatar.AvatarImage
import com.netease.bae.home.impl.R
import com.netease.bae.home.impl.databinding.MatchAvatarBinding
import com.netease.bae.home.impl.databinding.MatchGuideWithSubtitleBinding
import com.netease.bae.home.impl.match.meta.MatchGuide
import com.netease.bae.home.impl.match.meta.MatchInfo
import com.netease.bae.home.impl.match.pre.MatchPreChecker
import com.netease.bae.home.impl.match.vm.MatchViewModel
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ActionTextItem
import unnamed.AlertDialogBuilder
import unnamed.StreamState
import unnamed.StyledTextItem
import unnamed.TextItem
import unnamed.ViewHost

internal class MatchingFloatingPlugin(host: Fragment, locator: ViewHost) :
    PluginBase<MatchGuideWithSubtitleBinding, MatchGuide>(locator, host) {

    private val viewModel: MatchViewModel by host.viewModels()
    private val clickListener = View.OnClickListener { this.onClick(host, it) }
    private var avatars: List<String>? = null
    private var currentAvatar = ""
    private var avatarIndex = 0
    private var switchCount = 0
    /**
     * Requires the locator to have a parent at construction, or the !! throws. progressTask reads
     * entries 0 to 2, so the array needs at least three.
     */
    private val progressArray = locator.getParent()!!.resources.getStringArray(R.array.common_progressArray)
    private var progressIndex = 0

    private fun onClick(host: Fragment, view: View) {
        when (view.id) {
            R.id.close -> {
                // The cancel result is observed with the host as owner, and the card hides at once
                // without waiting for that result.
                getBinding()?.guide?.let { close ->
                    val liveData = viewModel.getViewHelper().cancel(close)
                    liveData.observeDefault(host, true)
                }
                hide(null)
            }

            R.id.rootContainer -> {
                getBinding()?.guide?.run {
                    // The guide's matchId is passed as the state's timestamp along with its type.
                    MatchPreChecker().startChecks(host, StreamState(type).apply {
                        timestamp = matchId
                    })
                    hide(null)
                }
            }
        }
    }

    private fun createAvatarView(switcher: ViewSwitcher): View {
        val binding = MatchAvatarBinding.inflate(LayoutInflater.from(switcher.context), switcher, false)
        return binding.root
    }

    private val avatarTickTask = Runnable {
        rotateAvatar()
    }

    /**
     * Shows entries 0, 1 and 2 in turn, one every 500 ms; for example, progressIndex 4 picks entry
     * 1. Unlike the avatar tasks, it does not check isShowing, and it keeps reposting itself until
     * its callbacks are removed.
     */
    private val progressTask = object : Runnable {
        override fun run() {
            getBinding()?.subtitle?.text = progressArray[progressIndex % 3]
            progressIndex++
            taskHandler().postDelayed(this, 500L)
        }
    }

    private fun rotateAvatar() {
        if (!isShowing()) {
            return
        }
        val list = avatars
        if (list.isNullOrEmpty()) {
            return
        }
        val size = list.size
        val next = list[(avatarIndex + 1) % size]
        getBinding()?.avatar?.loadAvatar(next)

        switchCount++
    }

    /**
     * Works like the guide plugin's loop. Every three seconds the hidden view gets the next URL
     * and the avatar view gets the outgoing one, and while switchCount is below the list size a
     * tick is scheduled one second later.
     */
    private val avatarSwitchTask = object : Runnable {
        override fun run() {
            if (!isShowing()) {
                return
            }
            val list = avatars
            if (list.isNullOrEmpty()) {
                return
            }
            val size = list.size
            avatarIndex++
            val next = list[avatarIndex % size]
            getBinding()?.run {
                val currentView = switcher.nextView
                (currentView as AvatarImage).loadAvatar(next)
                avatar.loadAvatar(currentAvatar)
                switcher.showNext()
            }
            currentAvatar = next

            taskHandler().removeCallbacks(this)
            taskHandler().postDelayed(this, 3000L)

            if (switchCount < size) {
                taskHandler().removeCallbacks(avatarTickTask)
                taskHandler().postDelayed(avatarTickTask, 1000L)
            }
        }
    }

    init {
        // Every guide update shows the card with that guide. Match info uses a plain observer, and
        // only a null value acts on it by hiding the card.
        viewModel.getGuideLiveData().observeWithNoStick(host.viewLifecycleOwner) { onGuideChanged(it) }
        viewModel.matchInfoValue.observe(host.viewLifecycleOwner) { onInfoChanged(it) }
        viewModel.getRequestLiveData().observeWithNoStick(host.viewLifecycleOwner) { showContinueDialog(host, it) }
    }

    private fun onGuideChanged(guide: MatchGuide) {
        show(guide)
    }

    private fun onInfoChanged(info: MatchInfo?) {
        if (info == null) {
            hide(null)
        }
    }

    /**
     * Returns without showing anything if the host has no activity. The text depends on
     * request.isLive; the negative button hides the card, and the positive one passes the same
     * request back to requestMatch.
     */
    private fun showContinueDialog(host: Fragment, request: StreamState) {
        val activity = host.activity ?: return
        val content = activity.getString(if (request.isLive) R.string.match_videoContinueContent else R.string.match_voiceContinueContent)
        AlertDialogBuilder(activity)
            .setContent(StyledTextItem(content))
            .setNegativeButton(ActionTextItem(stringRes = R.string.common_nextTime, onClick = {
                hide(null)
            }))
            .setPositiveButton(ActionTextItem(activity.getString(R.string.match_continueText), onClick = {
                viewModel.getFlowHelper().requestMatch(request)
            }))
            .show()
    }

    override fun getLayoutId(): Int {
        return R.layout.biz_home_matching_floating
    }

    override fun onVisibilityChanged(isActive: Boolean, data: MatchGuide?) {
        super.onVisibilityChanged(isActive, data)
        // Unlike onUnbind, going inactive also clears the view model's match info.
        if (isActive) {
            switchCount = 0
            taskHandler().postDelayed(avatarTickTask, 1000L)
            taskHandler().postDelayed(avatarSwitchTask, 3000L)
            taskHandler().postDelayed(progressTask, 500L)
        } else {
            taskHandler().removeCallbacks(avatarSwitchTask)
            taskHandler().removeCallbacks(avatarTickTask)
            taskHandler().removeCallbacks(progressTask)
            viewModel.clearMatchInfo()
        }
    }

    override fun onBindingCreated(binding: MatchGuideWithSubtitleBinding) {
        binding.lifecycleOwner = lifecycleOwner()
        binding.setClickHandler(clickListener)

        val switcher = binding.switcher
        switcher.setFactory {
            createAvatarView(switcher)
        }
        switcher.setInAnimation(switcher.context, R.anim.anim_avatar_in)
    }

    /**
     * Removes the same three tasks as going inactive, so none keep posting to a binding that is
     * gone, but leaves the match info in place.
     */
    override fun onUnbind(binding: MatchGuideWithSubtitleBinding) {
        super.onUnbind(binding)
        taskHandler().removeCallbacks(avatarSwitchTask)
        taskHandler().removeCallbacks(avatarTickTask)
        taskHandler().removeCallbacks(progressTask)
    }

    /**
     * Like the guide plugin, it stores the list and shows its first URL unless the list is null or
     * empty.
     */
    override fun bindMeta(meta: MatchGuide, changed: Boolean) {
        getBinding()?.guide = meta
        val list = meta.avatars
        avatars = list
        if (!list.isNullOrEmpty()) {
            val url = list[0]
            currentAvatar = url
            val currentView = getBinding()?.switcher?.currentView
            (currentView as? AvatarImage)?.loadAvatar(url)
        }
    }
}
