/*
 * Binds one friend or followed room card. It loads the avatar, sets the title by whether the room
 * has a positive position count, adds a room icon when the rocket state is high enough, and routes
 * to the party room on click. Icons are swapped with the pager's auto loop stopped before and
 * restarted after the update. stopScroll lets callers halt that loop.
 */
package com.netease.cloudmusic.live.demo.liveroom.holder

import android.text.TextUtils
import android.view.View
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.FriendRoomItemBinding
import com.netease.cloudmusic.live.demo.liveroom.meta.FriendRoomItem
import unnamed.ActionEvent
import unnamed.RoomIconAdapter
import unnamed.RoomIconItem
import unnamed.RouteParamUtils
import unnamed.ServiceFacade

internal class FriendRoomHolder(private val binding: FriendRoomItemBinding) : NovaRecyclerView.NovaViewHolder(binding.root) {
    /**
     * Created on first use, which happens in init when it is attached to the pager.
     */
    private val adapter: RoomIconAdapter by lazy {
        RoomIconAdapter()
    }


    init {
        binding.pager.setAdapter(adapter)
    }

    fun bind(item: FriendRoomItem?, hasPosition: Boolean) {
        // A null item leaves the previous binding as it was.
        if(item == null) return
        ServiceFacade.getService(IImage::class.java).loadImage(binding.avatar, item.avatarImgUrl)
        // A null numOfPos counts as 0, so only a positive count picks the non-empty value.
        binding.title = if (true == (item.numOfPos ?: 0 > 0)) {
            "https://cdn.example/icfriendroomanim.webp"
        } else {
            ""
        }

        // hasPosition picks the value sent as the route's source parameter.
        val source = if (hasPosition) "chatListFriendPlay" else "chatListFollowRoom"
        binding.root.setOnClickListener { onCardClick(item, source, this, it) }

        // An icon is needed only for a non-empty rocketIcon with rocketStatus at least 2. A null
        // status counts as 0, so status 2 with an icon gives one entry of type 1, while status 1
        // gives none.
        var needRoomIcon = false
        if (!TextUtils.isEmpty(item.rocketIcon) && (item.rocketStatus ?: 0 >= 2)) {
            needRoomIcon = true
        }
        val iconList = mutableListOf<RoomIconItem>()
        // The repeated null checks make the non-null assertions below hold, even though
        // needRoomIcon already implies them.
        if (needRoomIcon && item.rocketIcon != null && item.rocketStatus != null) {
            iconList.add(RoomIconItem(
                url = item.rocketIcon!!,
                rocketStatus = item.rocketStatus!!,
                type = 1
            ))
        }
        // An empty list is still handed to the adapter, clearing icons left from a previous item.
        binding.pager.stopAutoLoop()
        adapter.setIcons(iconList)
        binding.pager.startAutoLoop()
    }

    fun stopScroll() {
        binding.pager.stopAutoLoop()
    }

    companion object {
        private fun onCardClick(item: FriendRoomItem, source: String, holder: FriendRoomHolder, v: View) {
            // The route carries the room number, the chosen source and rcmdType (empty when null).
            // It also carries the user id wrapped in brackets, so userId 42 gives "[42]".
            val builder = RouteParamUtils.buildPathUri(
                arrayListOf("party/room")
            ).buildUpon().appendQueryParameter("liveRoomNo", item.liveRoomNo.toString())
                .appendQueryParameter("source", source)
                .appendQueryParameter("rcmdType", item.rcmdType ?: "")
                .appendQueryParameter("followUserIds", "[${item.userId}]")
            val uri = builder.build()
            KRouter.routeInternal(holder.context, uri.toString())
            ActionEvent.click().doLog {
                setMspm("26.P55.S000.M22.K190.13634")
                this.appendBIResource(
                    resourceId = item.liveRoomNo.toString(),
                    resourceType = "liveroomno"
                )
            }
        }
    }
}
