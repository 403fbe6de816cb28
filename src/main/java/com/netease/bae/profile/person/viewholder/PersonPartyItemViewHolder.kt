/*
 * Shows the user's own party room when the PersonParty item has one and hides the row otherwise. A
 * tap opens the mapped room-info web page for that room number and logs a BI action with the room
 * and user as resources.
 */
package com.netease.bae.profile.person.viewholder

import android.net.Uri
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.PartyLayoutBinding
import com.netease.bae.profile.person.meta.PersonParty
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import unnamed.ActionEvent
import unnamed.ItemClickListener
import unnamed.hideItemView
import unnamed.showItemView

class PersonPartyItemViewHolder(
    val binding: PartyLayoutBinding
) : TypeBindingViewHolder<Any, PartyLayoutBinding>(binding) {

    override fun render(
        item: Any?,
        position: Int,
        listener: ItemClickListener<Any>?
    ) {
        super.render(item, position, listener)
        // The cast is unchecked, so the item must be a PersonParty.
        val party = item as PersonParty
        // The row is visible only when myRoom is non-null. The elvis branch hides it otherwise.
        party.myRoom?.let { room ->
            binding.title.text = party.title
            binding.room = room
            binding.partyContainer.setOnClickListener {
                // The URL comes from the "h5_roomInfo" mapping, with the room number added as the
                // liveRoomNo query parameter.
                val url = Uri.parse(
                    WebUrlResolver.resolveMappedUrl("h5_roomInfo")
                ).buildUpon().appendQueryParameter("liveRoomNo", "${room.liveRoomNo}").build()
                KRouter.routeInternal(context, url)
                ActionEvent.obtain()
                    .doLog {
                        mspm = "26.P26.S000.M000.K187.13647"
                        // A null room number is logged as 0 and a null user id as an empty string,
                        // so both resources are always added.
                        appendBIResource(
                            resourceId = "${room.liveRoomNo ?: 0L}",
                            resourceType = "liveroomno"
                        )
                        appendBIResource(
                            resourceId = party.userId ?: "",
                            resourceType = "user"
                        )
                    }
            }
            showItemView()
        } ?: hideItemView()
        binding.executePendingBindings()
    }
}
