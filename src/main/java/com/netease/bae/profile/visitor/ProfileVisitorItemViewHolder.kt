/*
 * Renders one visitor row in the profile visitor list. Each render binds the item and a row click
 * handler that opens that user's profile detail and reports the click with a 1-based position. It
 * also sets up the chat-up icon, whose status comes from the item's touch flag and the signed-in
 * profile. ChatupHandler is the icon's callback: it reports the tap, sets touch only when an
 * action is performed, and hands the user back to the icon's binding.
 */
package com.netease.bae.profile.visitor

import android.view.View
import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.ProfileVisitorItemBinding
import com.netease.bae.profile.meta.ProfileVisitorItem
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.ChatUpBinding
import unnamed.ItemClickListener
import unnamed.RouteParamUtils
import unnamed.typeToName
import widget.ChatupIcon

class ProfileVisitorItemViewHolder(binding: ProfileVisitorItemBinding) :
    TypeBindingViewHolder<ProfileVisitorItem, ProfileVisitorItemBinding>(
        binding
    ) {

    override fun render(
        item: ProfileVisitorItem?,
        position: Int,
        listener: ItemClickListener<ProfileVisitorItem>?
    ) {
        super.render(item, position, listener)
        mBinding.setVisitor(item)
        // The listener captures this render's item and position, so every rebind replaces it with
        // fresh values.
        mBinding.setClickListener(View.OnClickListener { v ->
            KRouter.route(UriRequest(v.context, RouteParamUtils.buildPathUri(listOf("profile/detail"))).apply {
                // With a null item both extras are put as null, and the route still fires.
                putExtra("userId", item?.userBase?.userId)
                putExtra("profile", item?.userBase)
            })

            ActionEvent.instance().report {
                mspm = "26.P46.S000.M000.K134.9476"
                appendBIResource(
                    resourceId = item?.userBase?.userId,
                    resourceType = "user"
                )
                // The position is shifted to 1-based for reporting: row 0 is sent as "1".
                putExtra("module_inner_position", (position + 1).toString())
            }
        })


        with(mBinding.chatupIcon) {
            // ToChat only when the item exists and touch is true. The second argument is true only
            // when a session profile exists and is not female, and false when there is no profile.
            setStatus(
                if (null != item && item.touch) ChatupIcon.ChatupStatus.ToChat else ChatupIcon.ChatupStatus.Chatup,
                Session.instance.profile?.let { !it.isFemale } ?: false
            )

            setClickable(
                ChatUpBinding(
                    { findConstraintLayout() },
                    ChatupHandler(item)
                )
            )
        }
    }

    /**
     * Climbs the parent chain from itemView and returns the nearest ConstraintLayout ancestor, or
     * null when none is found or the view has no parent.
     */
    private fun findConstraintLayout(): ConstraintLayout? {
        var viewParent: ViewParent? = itemView.parent
        while (null != viewParent) {
            if (viewParent is ConstraintLayout) {
                return viewParent
            }
            viewParent = viewParent.parent
        }
        return null
    }

    /**
     * Invoked with the anchor view, the current icon status and whether an action is being
     * performed; the anchor itself is not used here.
     */
    class ChatupHandler(private val item: ProfileVisitorItem?) :
        Function3<View, ChatupIcon.ChatupStatus, Boolean, UserBase?> {

        override fun invoke(
            anchor: View,
            status: ChatupIcon.ChatupStatus,
            performAction: Boolean
        ): UserBase? {
            ActionEvent.instance().report {
                mspm = "26.P46.S000.M000.K133.9478"
                appendBIResource(
                    resourceId = item?.userBase?.userId,
                    resourceType = "user"
                )
                putExtra("_resource_3_type", "type")
                putExtra("_resource_3_id", status.typeToName())
            }

            // A report is made on every call, but touch flips only on a performed action; render
            // reads touch, so the icon changes once the row is rebound.
            if (performAction) {
                item?.touch = true
            }

            // Returns null when the holder was built with a null item.
            return item?.userBase
        }
    }
}
