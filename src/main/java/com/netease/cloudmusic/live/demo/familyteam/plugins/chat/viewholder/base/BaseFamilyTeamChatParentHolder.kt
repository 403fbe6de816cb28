/*
 * Base for a chat item holder that hosts nested child holders. addChild records each child in a
 * private list in arrival order, then passes it to the subclass's addChildInner to place its
 * binding. children returns that same list. The holder also styles a view's rounded background and
 * a TextView's color from a boolean flag, resolving colors through the application resources.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.base

import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

import team.meta.TeamMessage

import unnamed.BindingChildren
import unnamed.ColorResources4
import unnamed.ShapeDsl

abstract class BaseFamilyTeamChatParentHolder<T : TeamMessage, B : ViewDataBinding>
(binding: B) : TypeBindingViewHolder<T, B>(binding),
    BindingChildren {
    private val subHolders = ArrayList<TypeBindingViewHolder<Any, ViewDataBinding>>()
    override fun addChild(
        child: TypeBindingViewHolder<Any, ViewDataBinding>, binding: ViewDataBinding
    ) {
        subHolders.add(child)
        addChildInner(child, binding)
    }

    abstract fun addChildInner(
        child: TypeBindingViewHolder<Any, ViewDataBinding>, binding: ViewDataBinding
    )

    override fun children(): List<TypeBindingViewHolder<Any, ViewDataBinding>> = subHolders

    //color yellow color22252B
    fun configBackground(view: View, isYellow: Boolean) {
        // Both branches use the same 8f radius on all four corners. Only the fill differs:
        // black_40 when isYellow is true, white_25 otherwise.
        val drawable = if (isYellow) {
            ShapeDsl.solidColor(getColor(ColorResources4.black_40))
                .withCorner(ShapeDsl.cornerRadii(8f, 8f, 8f, 8f)).build()
        } else {
            ShapeDsl.solidColor(getColor(ColorResources4.white_25))
                .withCorner(ShapeDsl.cornerRadii(8f, 8f, 8f, 8f)).build()
        }
        view.background = drawable
    }

    fun configTextColor(view: TextView, isYellow: Boolean) {
        val color = if (isYellow) getColor(ColorResources4.color_22252B) else getColor(ColorResources4.white_100)
        view.setTextColor(color)
    }

    /**
     * Resolves the color against the application's resources with a null theme, independent of the
     * context of the view being styled.
     */
    private fun getColor(@ColorRes ids: Int): Int {
        return ResourcesCompat.getColor(ApplicationWrapper.getInstance().resources, ids, null)
    }
}
