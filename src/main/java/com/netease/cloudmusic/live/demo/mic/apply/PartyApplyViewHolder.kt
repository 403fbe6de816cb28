/*
 * Binds one MicWaitInQueue entry to its row layout through data binding and routes clicks on the
 * row's views to the list's item listener. Tapping the user's family tag opens a mapped web page.
 */
package com.netease.cloudmusic.live.demo.mic.apply

import android.net.Uri
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.AbstractMicWaitItemBinding
import unnamed.ItemClickListener

class PartyApplyViewHolder(binding: AbstractMicWaitItemBinding) : TypeBindingViewHolder<MicWaitInQueue, AbstractMicWaitItemBinding>(binding) {

    override fun render(item: MicWaitInQueue?, position: Int, clickListener: ItemClickListener<MicWaitInQueue>?) {
        super.render(item, position, clickListener)
        mBinding.setItem(item)
        // Its buttons (accept, reject, cancel, avatar) go to the list's listeners registered by view id.
        mBinding.setClickHandler { v -> item?.let { clickListener?.onItemClick(v, position, it) } }
        // The listener is set again on each render, so it always uses the item currently bound.
        // The family id goes into the liveRoomNo parameter, and an empty string is sent when the
        // user or the family is missing.
        mBinding.familyTagView.setOnClickListener {
            val familyId = item?.user?.family?.familyId
            val familyIdStr =  familyId?.toString() ?: ""
            KRouter.routeInternal(
                context,
                Uri.parse(
                    WebUrlResolver.instance.resolveMappedUrl("h5_roomInfo")
                ).buildUpon()
                    .appendQueryParameter("liveRoomNo", familyIdStr).build()
            )
        }
    }
}
