package com.netease.bae.profile.person.viewholder

import androidx.core.content.res.ResourcesCompat
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.PersonEventEmptyBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.DrawableResources2
import unnamed.ItemClickListener
import unnamed.RouteParamUtils
import unnamed.RouteRequest

class PersonEventEmptyViewHolder(val binding : PersonEventEmptyBinding)  : TypeBindingViewHolder<Any?, PersonEventEmptyBinding>(binding) {
    override fun render(item: Any?, position: Int, clickListener: ItemClickListener<Any?>?) {
        super.render(item, position, clickListener)
        // 24dp converted to pixels for the current screen density.
        val iconSize = DimensionUtils.dpToPx(24.0f)
        val drawable = ResourcesCompat.getDrawable(resources, DrawableResources2.profile_event_empty_send, null)?.apply {
            setBounds(0, 0, iconSize, iconSize)
        }
        // The icon goes only on the start side of the button.
        binding.publishButton.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
        binding.publishButton.setOnClickListener {
            // Tapping opens the timeline publish route with source param 2.
            RouteRequest(
                context,
                RouteParamUtils.buildPathUri(
                    listOf("timeline/publish")
                )
            ).apply {
                putParam("source", 2)
            }.route(KRouter)
        }
        binding.executePendingBindings()
    }
}
