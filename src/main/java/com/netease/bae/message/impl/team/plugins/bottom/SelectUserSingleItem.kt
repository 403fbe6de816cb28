/*
 * A view holder for one online member icon, whose selected state follows the shared profileLive in
 * the activity's TeamMessageDetailViewModel. Tapping an unselected icon writes that member's
 * profile into profileLive. Every bound item's observer then compares the profile's userId with
 * its own, so the selection moves to the tapped icon.
 */
package com.netease.bae.message.impl.team.plugins.bottom

import android.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.ItemOnlineSingleIconBinding
import com.netease.bae.message.impl.team.vm.OnlineSingleMeta
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.getFragmentActivity
import unnamed.ItemClickListener

class SelectUserSingleItem(private val binding: ItemOnlineSingleIconBinding): TypeBindingViewHolder<OnlineSingleMeta, ItemOnlineSingleIconBinding>(binding) {
    /**
     * A themed wrapper context is unwrapped to its FragmentActivity; any other context is cast
     * directly.
     */
    private val activity = binding.root.context.let {
        if (it is ContextThemeWrapper) it.getFragmentActivity() else it as FragmentActivity
    }

    private var profileObserver: Observer<Profile>? = null

    private val detailViewModel by lazy {
        ViewModelProvider(activity as FragmentActivity)[TeamMessageDetailViewModel::class.java]
    }

    override fun render(meta: OnlineSingleMeta?, position: Int, listener: ItemClickListener<OnlineSingleMeta>?) {
        super.render(meta, position, listener)
        binding.setMeta(meta)
        // Holders are reused. Without removing the previous observer, the old item's comparison
        // would keep toggling this icon.
        profileObserver?.let { detailViewModel.profileLive.removeObserver(it) }
        profileObserver = Observer<Profile> {
            binding.icon.isSelected = it.userId == meta?.userId.toString()
        }.also { detailViewModel.profileLive.observe(activity as FragmentActivity, it) }
        binding.icon.setOnClickListener {
            // Tapping an icon that is already selected leaves the selection unchanged.
            if (binding.icon.isSelected.not()) {
                detailViewModel.profileLive.value = Profile(UserBase(meta?.userId.toString(), nickname = meta?.nickName))
            }

        }
    }
}
