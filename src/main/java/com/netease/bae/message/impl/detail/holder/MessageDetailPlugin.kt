/*
 * Chooses which plugin the message detail screen shows: InputBarHolder (type 1, with the peer's
 * nickname) or IntimacyPlugin (any other type; 2 is used). It observes the peer profile,
 * PeriodManager's opened state and the current intimacy on the fragment's view lifecycle. Intimacy
 * and period changes re-run the choice. Profile changes either render the input bar (source 2) or
 * trigger a one-time intimacy load. With source 2 the input bar is always chosen; otherwise a
 * nonzero intimacy while the period is not opened picks the intimacy plugin.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.period.PeriodManager
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.MessageDetailViewModel
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.detail.repo.IntimacyData
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import com.netease.cloudmusic.utils.attach
import unnamed.ConstraintLayoutAdjuster
import unnamed.InfoBinder
import unnamed.InputBarHolder

class MessageDetailPlugin(
    private val host: MessageDetailFragment,
    binding: MessageDetailFragmentBinding,
    val source: Int
) : PluginDispatcher<String, InfoBinder<String>>() {

    /**
     * Ensures loadIntimacy is requested only once, for the first profile that has a userBase.
     */
    private var userIdRequested = false

    private val profileViewModel by host.requireActivity().viewModels<MessageDetailViewModel2>()
    private val intimateInfoViewModel by lazy {
        ViewModelProvider(host.requireActivity())[MessageDetailViewModel::class.java]
    }
    /**
     * Built on first use from the fragment root and source, and shared by whichever plugin
     * createPlugin builds.
     */
    private val layoutAdapter by lazy { ConstraintLayoutAdjuster(binding.messageDetailRoot, source) }

    init {
        profileViewModel.profileData.observe(host.viewLifecycleOwner) {
            onProfileChanged(it)
        }
        PeriodManager.opened.observe(host.viewLifecycleOwner) {
            onPeriodStatusChanged(it)
        }
        intimateInfoViewModel.currentIntimacy.observe(host.viewLifecycleOwner) {
            onIntimacyDataChanged(it)
        }

        // Hooks release() to the same view lifecycle owner the observers above use.
        host.viewLifecycleOwner.attach {
            release()
        }
    }

    private fun onProfileChanged(profile: Profile?) {
        if (profile?.userBase == null) {
            return
        }
        if (source == 2) {
            render(1, profileViewModel.profileData.value!!.userBase?.nickname)
        } else if (!userIdRequested) {
            intimateInfoViewModel.loadIntimacy(profile.userId)
            userIdRequested = true
        }
    }

    private fun onIntimacyDataChanged(intimacy: IntimacyData?) {
        refreshIntimacy()
    }

    /**
     * Missing intimacy counts as 0. Example: source 0, newIntimacy 15 and the period not opened
     * render type 2; with the period opened it falls back to type 1 if the profile has a userBase,
     * else nothing is rendered.
     */
    private fun refreshIntimacy() {
        val intimacy = intimateInfoViewModel.currentIntimacy.value?.newIntimacy ?: 0L
        if (source == 2) {
            if (profileViewModel.profileData.value?.userBase != null) {
                render(1, profileViewModel.profileData.value!!.userBase?.nickname)
            }
        } else {
            when {
                intimacy != 0L && !PeriodManager.isOpened -> {
                    render(2)
                }
                profileViewModel.profileData.value?.userBase != null -> {
                    render(1, profileViewModel.profileData.value!!.userBase?.nickname)
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    override fun createMeta(status: Int): String? = null

    override fun createPlugin(holderType: Int): InfoBinder<String> {
        return when (holderType) {
            1 -> InputBarHolder(host, layoutAdapter)
            else -> IntimacyPlugin(host, layoutAdapter)
        }
    }

    private fun onPeriodStatusChanged(opened: Boolean?) {
        refreshIntimacy()
    }
}
