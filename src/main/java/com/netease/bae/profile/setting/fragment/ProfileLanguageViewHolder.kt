/*
 * Binds one ProfileLanguage row. It sets the data binding variable and gives the row a background
 * that changes colour while it is pressed.
 */
package com.netease.bae.profile.setting.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import com.netease.bae.profile.databinding.ProfileLanguageItemBinding
import com.netease.bae.profile.meta.ProfileLanguage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import unnamed.ColorResources5
import unnamed.ItemClickListener

class ProfileLanguageViewHolder(val binding: ProfileLanguageItemBinding) :
    TypeBindingViewHolder<ProfileLanguage, ProfileLanguageItemBinding>(binding) {

    override fun render(t: ProfileLanguage?, position: Int, clickListener: ItemClickListener<ProfileLanguage>?) {
        super.render(t, position, clickListener)
        // t may be null, and it is passed to the binding unchanged.
        binding.language = t

        // A new StateListDrawable is built on every render. The pressed state uses
        // colorGroupBAlpha5, and the negative attribute matches any state that is not pressed,
        // which gets white.
        itemView.background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(resources.getColor(ColorResources5.colorGroupBAlpha5)))
            addState(intArrayOf(-android.R.attr.state_pressed), ColorDrawable(Color.WHITE))
        }
    }
}
