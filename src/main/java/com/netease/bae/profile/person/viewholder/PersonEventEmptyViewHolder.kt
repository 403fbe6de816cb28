/*
 * Renders the empty-feed placeholder. It puts a send icon at the start of the release button and,
 * on tap, routes to the timeline publish page with a source extra. The binding is flushed at the
 * end of each render.
 */
package com.netease.bae.profile.person.viewholder

import androidx.core.content.res.ResourcesCompat
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.ProfileEmptyFeedBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.DrawableResources2
import unnamed.ItemClickListener
import unnamed.RouteParamUtils
import unnamed.RouteRequest

class PersonEventEmptyViewHolder(val binding : ProfileEmptyFeedBinding)  : TypeBindingViewHolder<Any?, ProfileEmptyFeedBinding>(binding) {
    override fun render(item: Any?, position: Int, clickListener: ItemClickListener<Any?>?) {
        super.render(item, position, clickListener)
        val iconSize = DimensionUtils.dpToPx(24.0f)
        // Yields null if the drawable can't be loaded, in which case the button shows no start
        // icon.
        val drawable = ResourcesCompat.getDrawable(resources, DrawableResources2.profile_event_empty_send, null)?.apply {
            setBounds(0, 0, iconSize, iconSize)
        }
        binding.gotoFeedRelease.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
        // Set on every render, replacing the listener from any earlier bind of this holder.
        binding.gotoFeedRelease.setOnClickListener {
            RouteRequest(
                context,
                RouteParamUtils.buildPathUri(
                    listOf("timeline/publish")
                )
            ).apply {
                // The publish page receives source 2 under the "source" key.
                putExtra("source", 2)
            }.navigate(KRouter)
        }
        binding.executePendingBindings()
    }
}
