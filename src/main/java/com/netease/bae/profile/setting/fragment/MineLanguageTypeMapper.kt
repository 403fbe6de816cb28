/*
 * Maps every ProfileLanguage item to ProfileLanguageViewHolder without looking at the item.
 */
package com.netease.bae.profile.setting.fragment

import com.netease.bae.profile.meta.ProfileLanguage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

object MineLanguageTypeMapper : (ProfileLanguage) -> Class<out TypeBindingViewHolder<ProfileLanguage, *>> {

    override fun invoke(item: ProfileLanguage): Class<out TypeBindingViewHolder<ProfileLanguage, *>> {
        return ProfileLanguageViewHolder::class.java
    }
}
