/*
 * Maps a FriendRoomList item to the view holder class that draws it, and LiveRoomHelper registers
 * this mapping with its list adapter.
 */
package com.netease.cloudmusic.live.demo.liveroom

import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.liveroom.holder.FriendsRoomHolder
import com.netease.cloudmusic.live.demo.liveroom.meta.FriendRoomList

object FriendRoomHolderSelector :
    (FriendRoomList) -> Class<out TypeBindingViewHolder<FriendRoomList, out ViewDataBinding>> {
    /**
     * The item is not inspected; every list maps to FriendsRoomHolder.
     */
    override fun invoke(it: FriendRoomList): Class<out TypeBindingViewHolder<FriendRoomList, out ViewDataBinding>> {
        return FriendsRoomHolder::class.java
    }
}
