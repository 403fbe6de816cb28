/*
 * Draws the "more" button as a rounded outlined shape and, on tap, opens the personal timeline for
 * the profile held by the host activity's PersonViewModel. The item passed to render is not used,
 * so every bound row looks and acts the same.
 */
package com.netease.bae.profile.person.viewholder

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.ProfileMoreBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ColorRes3
import unnamed.CornerRadius
import unnamed.ItemClickListener
import unnamed.PersonViewModel
import unnamed.RouteParamUtils
import unnamed.StrokeSpec

class PersonEventMoreViewHolder(
    val binding: ProfileMoreBinding
) : TypeBindingViewHolder<Any, ProfileMoreBinding>(binding) {
    override fun render(
        item: Any?,
        position: Int,
        listener: ItemClickListener<Any>?
    ) {
        super.render(item, position, listener)
        // Outline colour comes from ColorRes3.b_15, with 27dp corners.
        binding.more.background = StrokeSpec.Strokes.ofColor(
            ContextCompat.getColor(itemView.context, ColorRes3.b_15)
        )
            .corner(CornerRadius.Corners.fromDp(27f))
            .build()
        binding.more.setOnClickListener {
            // A context that is not a FragmentActivity has no activity-scoped PersonViewModel, so
            // the tap does nothing.
            val ac = itemView.context as? FragmentActivity ?: return@setOnClickListener
            val person = ViewModelProvider(ac).get(PersonViewModel::class.java)
            // If the profile has not loaded yet, the tap is ignored instead of routing without
            // user data.
            val profile = person.profile ?: return@setOnClickListener
            val req = UriRequest(
                itemView.context,
                RouteParamUtils.buildPathUri(
                    listOf(
                        "timeline/personal"
                    )
                )
            ).also {
                // The route gets the user id and nickname from the view model's profile as extras.
                it.putExtra("userId", profile.userId)
                it.putExtra("nickname", profile.nickName)
            }
            KRouter.route(req)
        }
        binding.executePendingBindings()
    }
}
