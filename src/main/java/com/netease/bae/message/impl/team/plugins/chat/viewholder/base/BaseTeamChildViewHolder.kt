/*
 * Draws the bubble of a single team chat message and sets which side of the row it sits on. render
 * mirrors the root layout direction according to whether the message was received, records a
 * "group" load mark with MessageDetailLoadMonitor and marks the holder as not recyclable.
 * Subclasses call configBackground and configTextColor to style their views, and both base the
 * choice on the sender flag. vm is fetched at construction from the activity's ViewModelProvider,
 * so the binding root's context must be a FragmentActivity, or the cast throws.
 */
package com.netease.bae.message.impl.team.plugins.chat.viewholder.base

import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.impl.MessageDetailLoadMonitor
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.live.im.message.BaseSessionNimMsg
import unnamed.ColorRes2
import unnamed.HeatUpVariant
import unnamed.ItemClickListener
import unnamed.ParentViewAttacher
import unnamed.RoomType
import unnamed.RtlUtils
import unnamed.ShapeDsl

abstract class BaseTeamChildViewHolder<T : BaseSessionNimMsg, B : ViewDataBinding>(val binding: B) :
    TypeBindingViewHolder<T, B>(binding), ParentViewAttacher {

    protected var vm: TeamMessageDetailViewModel =
        ViewModelProvider(binding.root.context as FragmentActivity).get(TeamMessageDetailViewModel::class.java)

    /**
     * Only the first two corner radii depend on layout direction, and one of them is always 0. A
     * sender in an LTR locale gets (0, 12, 12, 12) and in RTL gets (12, 0, 12, 12). A receiver
     * gets the reverse, so both sides never share a flat corner in the same locale.
     */
    open fun configBackground(view: View, isSender: Boolean) {
        val bgDrawable = if (isSender) {
            ShapeDsl.solidColor(ResourcesCompat.getColor(view.context.resources, ColorRes2.white, null))
                .withCorner(
                    ShapeDsl.cornerRadii(
                        if (RtlUtils.isRtl()) 12f else 0f,
                        if (!RtlUtils.isRtl()) 12f else 0f,
                        12f,
                        12f
                    )
                )
                .build()
        } else {
            // The receiver's fill depends on HeatUpVariant.variant: white_10 for RoomType.VEST,
            // and color_FF5F73 for every other variant.
            ShapeDsl.solidColor(if (HeatUpVariant.variant != RoomType.VEST) ResourcesCompat.getColor(view.context.resources, ColorRes2.color_FF5F73, null) else ResourcesCompat.getColor(view.context.resources, ColorRes2.white_10, null))
                .withCorner(
                    ShapeDsl.cornerRadii(
                        if (RtlUtils.isRtl()) 0f else 12f,
                        if (RtlUtils.isRtl()) 12f else 0f,
                        12f,
                        12f
                    )
                )
                .build()
        }
        view.background = bgDrawable
    }

    /**
     * Sender text uses color_22252B, matching the white sender bubble. Every other message uses
     * white_100.
     */
    open fun configTextColor(view: TextView, isSender: Boolean) {
        val textColor = if (isSender) getColor(ColorRes2.color_22252B) else getColor(ColorRes2.white_100)
        view.setTextColor(textColor)
    }

    /**
     * Subclasses that override render must call this, or they lose the mirroring, the load mark
     * and the non-recyclable flag.
     */
    @CallSuper
    override fun render(item: T, position: Int, clickListener: ItemClickListener<T>?) {
        super.render(item, position, clickListener)
        // Once this is set, the RecyclerView keeps this holder out of its recycled pool.
        setIsRecyclable(false)
        MessageDetailLoadMonitor.markItemLoaded("group")
        if(needMirror()){
            // received messages follow the locale direction, sent ones the opposite
            if (item.isReceivedMsg) {
                binding.root.layoutDirection = if (RtlUtils.isRtl()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            } else {
                // Example: in an LTR locale a sent message gets an RTL root, so its content is
                // laid out from the opposite edge to a received one.
                binding.root.layoutDirection = if (!RtlUtils.isRtl()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            }
        }
    }

    /**
     * Colors are resolved through the application's resources with a null theme, not through the
     * view's context.
     */
    private fun getColor(@ColorRes ids: Int): Int {
        return ResourcesCompat.getColor(
            ApplicationWrapper.getInstance().resources,
            ids,
            null
        )
    }

    override fun addParent(
        parent: TypeBindingViewHolder<Any, ViewDataBinding>,
        parentBinding: ViewDataBinding
    ) {
    }

    /**
     * Subclasses return false to leave the root's layout direction untouched in render.
     */
    open fun needMirror() : Boolean {
        return true
    }
}
