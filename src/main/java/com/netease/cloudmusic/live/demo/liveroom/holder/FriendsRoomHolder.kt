/*
 * Shows a titled horizontal list of friend rooms, with a fixed gap between cards and a tap target
 * on the empty text that opens the friend list page. Each render replaces the adapter's rooms,
 * refreshes the whole list and scrolls back to the start. It then picks the title from the first
 * room's position count.
 */
package com.netease.cloudmusic.live.demo.liveroom.holder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.RecyclerWithTitleBinding
import com.netease.cloudmusic.live.demo.liveroom.meta.FriendRoomList
import com.netease.cloudmusic.utils.dp
import unnamed.ItemClickListener
import unnamed.RtlUtils
import unnamed.StringIds

class FriendsRoomHolder(val binding: RecyclerWithTitleBinding) : TypeBindingViewHolder<FriendRoomList, RecyclerWithTitleBinding>(binding) {
    private val adapter: FriendRoomAdapter by lazy {
        FriendRoomAdapter()
    }

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // Adds the trailing gap from SpaceDecoration to every card.
        binding.recyclerView.addItemDecoration(SpaceDecoration())
        binding.emptyText.setOnClickListener {
            openFriendList(this, it)
        }
    }

    override fun render(list: FriendRoomList?, position: Int, listener: ItemClickListener<FriendRoomList>?) {
        super.render(list, position, listener)
        // A null list leaves the previous rooms and title unchanged.
        list?.itemList?.let { itemList ->
            adapter.setRooms(itemList)
            adapter.notifyDataSetChanged()
            // Resets a scrolled recycled row so the new list starts at its first card.
            binding.recyclerView.scrollToPosition(0)

            // Only the first room decides: a null or zero numOfPos, or an empty list, selects the
            // followed-rooms title.
            val isFriendPlaying = (itemList.firstOrNull()?.numOfPos ?: 0 > 0) == true
            binding.titleText.setText(
                binding.root.context.getString(
                    if(isFriendPlaying) {
                        StringIds.chatRoom_friendsPlaying
                    } else {
                        StringIds.chatRoom_followRoom
                    }
                )
            )
        }

    }

    companion object {
        private fun openFriendList(holder: FriendsRoomHolder, v: View) {
            val context = holder.context
            KRouter.routeInternal(context, WebUrlResolver.resolveMappedUrl("h5_friendList"))
        }
    }

    /**
     * Puts 10dp after each item on its trailing side: the right edge normally, the left edge in
     * right-to-left layouts.
     */
    class SpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (RtlUtils.isRtl()) {
                outRect.left = dp(10)
            } else {
                outRect.right = dp(10)
            }
        }

    }


}
