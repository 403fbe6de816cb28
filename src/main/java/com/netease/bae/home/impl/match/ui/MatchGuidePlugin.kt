/*
 * Shows a match guide card that starts the pre-match checks when tapped and rotates through the
 * guide's avatar URLs. bindMeta stores the list and shows its first URL, and onVisibilityChanged
 * starts or removes two handler tasks. The switch task flips the ViewSwitcher every three seconds
 * and reposts itself. The tick task first runs one second after activation, then one second after
 * each switch, and loads the upcoming URL into the separate avatar view. avatarIndex,
 * currentAvatar and switchCount are shared by both tasks.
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
import com.netease.bae.home.impl.databinding.MatchGuideBinding
import com.netease.bae.home.impl.match.meta.MatchGuide
import com.netease.bae.home.impl.match.pre.MatchPreChecker
import com.netease.bae.home.impl.match.vm.MatchViewModel
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.StreamState
import unnamed.ViewHost

internal class MatchGuidePlugin(host: Fragment, locator: ViewHost) :
    PluginBase<MatchGuideBinding, MatchGuide>(locator, host) {

    private val viewModel: MatchViewModel by host.viewModels()
    private val clickListener = View.OnClickListener { this.onClick(host, it) }
    /**
     * Set only in bindMeta; when it is null or empty, both avatar tasks return early.
     */
    private var avatars: List<String>? = null
    private var currentAvatar = ""
    private var avatarIndex = 0
    /**
     * Counts ticks since the card last became visible, and no more are scheduled once it reaches
     * the list size. With 3 avatars, ticks at 1s, 4s and 7s bring it to 3, so the switch at 9s
     * schedules none.
     */
    private var switchCount = 0


    private fun onClick(host: Fragment, view: View) {
        when (view.id) {
            R.id.close -> hide(null)
            R.id.rootContainer -> {
                getBinding()?.guide?.run {
                    MatchPreChecker().startChecks(host, StreamState(type))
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
     * Loads the URL one slot past avatarIndex into the avatar view; the next switch brings that
     * URL in and puts the outgoing URL back into this view.
     */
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
            // The incoming URL is loaded into the hidden view before showNext, so it is already
            // there when it animates in.
            getBinding()?.run {
                val currentView = switcher.nextView
                (currentView as AvatarImage).loadAvatar(next)
                avatar.loadAvatar(currentAvatar)
                switcher.showNext()
            }
            currentAvatar = next

            // Removing first leaves only one pending copy, so the three-second loop never runs
            // twice.
            taskHandler().removeCallbacks(this)
            taskHandler().postDelayed(this, 3000L)

            if (switchCount < size) {
                taskHandler().removeCallbacks(avatarTickTask)
                taskHandler().postDelayed(avatarTickTask, 1000L)
            }
        }
    }

    init {
        // The guide is loaded once for the current user (an empty key). Only visible guide data
        // shows the plugin; invisible data leaves the current state as it is.
        viewModel.getRepo().getGuide("").observeDefault(host.viewLifecycleOwner, reportError = false, onData = { _, data ->
            if (data.visible) {
                show(data)
            }
        })
        viewModel.getShowDialogLiveData().observeWithNoStick(host.viewLifecycleOwner) { hide(null) }
    }

    override fun onVisibilityChanged(isActive: Boolean, data: MatchGuide?) {
        super.onVisibilityChanged(isActive, data)
        // Only switchCount is reset, so each visible period gets up to list-size ticks while
        // avatarIndex carries on from where it was.
        if (isActive) {
            switchCount = 0
            taskHandler().postDelayed(avatarTickTask, 1000L)
            taskHandler().postDelayed(avatarSwitchTask, 3000L)
        } else {
            taskHandler().removeCallbacks(avatarSwitchTask)
            taskHandler().removeCallbacks(avatarTickTask)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.biz_home_match_guide
    }

    override fun onBindingCreated(binding: MatchGuideBinding) {
        binding.lifecycleOwner = lifecycleOwner()
        binding.setClickHandler(clickListener)

        val switcher = binding.switcher
        switcher.setFactory {
            createAvatarView(switcher)
        }
        switcher.setInAnimation(switcher.context, R.anim.anim_avatar_in)
    }

    override fun bindMeta(meta: MatchGuide, changed: Boolean) {
        getBinding()?.guide = meta
        val list = meta.avatars
        avatars = list
        // A null or empty list leaves the switcher's view unchanged.
        if (!list.isNullOrEmpty()) {
            val url = list[0]
            currentAvatar = url
            val currentView = getBinding()?.switcher?.currentView
            (currentView as? AvatarImage)?.loadAvatar(url)
        }
    }
}
