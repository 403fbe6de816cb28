package com.netease.cloudmusic.live.demo.room.onlineList

import com.netease.bae.user.i.meta.Noble
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.AvatarBinding
import unnamed.ItemClickListener

class RoomOffMicItemHolder(private val binding: AvatarBinding) : TypeBindingViewHolder<Profile, AvatarBinding>(binding) {
    override fun render(data: Profile?, position: Int, listener: ItemClickListener<Profile>?) {
        super.render(data, position, listener)
        binding.badge = data?.avatarImgUrl
        // Falls back to false only when there is no noble info; a missing onlineTop value is passed on as is
        val noble: Noble? = data?.noble
        binding.online = if (noble != null) noble.onlineTop else false
        // A missing profile or isVip value renders as not selected.
        binding.selected = data?.isVip ?: false
        // Shows true only when isRoomNewUser is true and isVip is explicitly false, so a null
        // isVip hides it.
        binding.vip = data?.isRoomNewUser == true && data.isVip == false
        binding.name = data?.avatarFrameImgUrl
    }
}
