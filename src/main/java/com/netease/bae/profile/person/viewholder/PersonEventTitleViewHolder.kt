/*
 * Renders the title row of a PersonEvent section: the event count goes to the binding, and an
 * arrow shows when there is something to open. Tapping the row opens the personal timeline route
 * for the profile held by the activity-scoped PersonViewModel. Items that are not PersonEvent get
 * no count, arrow or click listener.
 */
package com.netease.bae.profile.person.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.PersonEventTitleBinding
import com.netease.bae.profile.person.meta.PersonEvent
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ItemClickListener
import unnamed.PersonViewModel
import unnamed.RouteParamUtils

class PersonEventTitleViewHolder(
    val binding: PersonEventTitleBinding
) : TypeBindingViewHolder<Any, PersonEventTitleBinding>(binding) {

    override fun render(
        item: Any?,
        position: Int,
        listener: ItemClickListener<Any>?
    ) {
        super.render(item, position, listener)
        // A null or non-PersonEvent item skips all binding, so the holder keeps whatever a
        // previous render left.
        val event = item as? PersonEvent
        if (event != null) {
            binding.count = event.count
            // Outside a FragmentActivity the arrow's visibility is left as it was.
            if (itemView.context as? FragmentActivity != null) {
                val profile = event.profile
                if (profile != null) {
                    // The arrow needs both a profile on the event and a non-zero count. For
                    // example, count 0 hides it even when a profile is present.
                    binding.arrow.visibility = if (event.count == 0) View.GONE else View.VISIBLE
                } else {
                    binding.arrow.visibility = View.GONE
                }
            }
            // The click reads the profile from the view model, not from event.profile, so it can
            // still route when the arrow is hidden.
            binding.clickListener = View.OnClickListener {
                val ac = itemView.context as? FragmentActivity ?: return@OnClickListener
                val person = ViewModelProvider(ac).get(PersonViewModel::class.java)
                // With no profile loaded in the view model, the click returns without routing.
                val profile = person.profile ?: let {
                    return@OnClickListener
                }
                val req = UriRequest(
                    itemView.context,
                    RouteParamUtils.buildPathUri(
                        listOf(
                            "timeline/personal"
                        )
                    )
                ).also {
                    it.putExtra("userId", profile.userId)
                    it.putExtra("nickname", profile.nickName)
                }
                KRouter.route(req)
            }
        }
        binding.executePendingBindings()
    }
}
