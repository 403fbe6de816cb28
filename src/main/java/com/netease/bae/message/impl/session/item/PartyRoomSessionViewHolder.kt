/*
 * Renders a party-room session card. It binds the session to the layout, fills up to three cover
 * images, loads a fixed icon and logs an impression on each render with data. A tap on the info
 * area notifies the click listener and routes to party home. When the session has a room, it then
 * routes into that room with its number, user ids and source, and logs a click.
 * executePendingBindings runs after every render, even for null data, so bound values apply at
 * once.
 */
package com.netease.bae.message.impl.session.item

import android.view.View
import android.view.ViewGroup

import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.PartyRoomCardBinding
import com.netease.bae.message.impl.session2.meta.PartySession
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.ui.CommonSimpleDraweeView

import unnamed.ActionEvent
import unnamed.DrawableIds2
import unnamed.ItemClickListener
import unnamed.RouteParamUtils
import unnamed.ServiceFacade

class PartyRoomSessionViewHolder(val binding: PartyRoomCardBinding) : ISessionViewHolder<PartySession>(binding) {

    override fun render(data: PartySession?, pos: Int, clickListener: ItemClickListener<PartySession>?) {
        super.render(data, pos, clickListener)

        data?.let { item ->
            val session = item.partyRoomSession
            binding.setSession(session)

            // Covers map to the three views in order; covers beyond the third are ignored, and
            // views without a cover stay hidden.
            updateAvatarGroup(listOf(binding.avatarView, binding.coverView, binding.badgeView), session.partyRoom?.roomCoverList)

            ServiceFacade.getService(IImage::class.java).loadImage(binding.iconView, "res:///${DrawableIds2.ic_msg_party_room_similar}")

            binding.infoLayout.setOnClickListener {
                clickListener?.onItemClick(it, pos, item)
                KRouter.routeInternal(context, RouteParamUtils.buildPathUri(arrayListOf("party/home")).toString())
                // Both routes fire when a room exists, so party home is opened before the room
                // itself.
                if (session.hasPartyRoom) {
                    val uri = RouteParamUtils.buildPathUri(arrayListOf("party/room")).buildUpon()
                        .appendQueryParameter("liveRoomNo", session.getPartyRoomNo().toString())
                        .appendQueryParameter("followUserIds", session.getUserIds().toString())
                        .appendQueryParameter("source", session.getRealSource())
                        .build().toString()
                    KRouter.routeInternal(context, uri)
                }
                biWhenClick(item)
            }

            biWhenImpress(item)
        }

        binding.executePendingBindings()
    }

    private fun updateAvatarGroup(avatarViews: List<CommonSimpleDraweeView>?, avatarUrls: List<String>?) {
        // Null or empty covers hide the first view's parent group; with a null or empty view list
        // nothing changes.
        if (avatarUrls.isNullOrEmpty()) {
            // No covers: hide the whole avatar group
            if (!avatarViews.isNullOrEmpty()) {
                (avatarViews[0].parent as ViewGroup).visibility = View.GONE
            }
        } else {
            if (avatarViews != null) {
                // Every view is hidden first so that a shorter cover list than on the last bind
                // leaves no stale images, e.g. two covers show only views 0 and 1.
                avatarViews.forEach {
                    it.visibility = View.GONE
                }
                avatarUrls.forEachIndexed { index, url ->
                    if (index < avatarViews.size) {
                        ServiceFacade.getService(IImage::class.java).loadImage(avatarViews[index], url)
                        avatarViews[index].visibility = View.VISIBLE
                        (avatarViews[index].parent as ViewGroup).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun biWhenClick(item: PartySession) {
        val session = item.partyRoomSession
        ActionEvent.click().doLog {
            // The click and impression events send the same resource fields and differ only in the
            // mspm value.
            setMspm("26.P16.S000.M000.K188.13642")
            putExtra("_resource_1_type", "liveroomno")
            putExtra("_resource_1_id", session.getPartyRoomNo().toString())
            putExtra("_resource_2_type", "type")
            putExtra("_resource_2_id", session.getRealSource())
        }
    }

    private fun biWhenImpress(item: PartySession) {
        val session = item.partyRoomSession
        ActionEvent.impress().doLog {
            setMspm("26.P16.S000.M000.K188.13640")
            putExtra("_resource_1_type", "liveroomno")
            putExtra("_resource_1_id", session.getPartyRoomNo().toString())
            putExtra("_resource_2_type", "type")
            putExtra("_resource_2_id", session.getRealSource())
        }
    }

}
