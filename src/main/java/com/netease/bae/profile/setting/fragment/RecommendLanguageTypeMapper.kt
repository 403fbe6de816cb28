/*
 * Maps every recommended ProfileLanguage item to ProfileLanguageViewHolder, the same row type the
 * user's own language list uses.
 */
package com.netease.bae.profile.setting.fragment

import com.netease.bae.profile.meta.ProfileLanguage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

object RecommendLanguageTypeMapper : (ProfileLanguage) -> Class<out TypeBindingViewHolder<ProfileLanguage, *>> {
    override fun invoke(item: ProfileLanguage): Class<out TypeBindingViewHolder<ProfileLanguage, *>> {
        return ProfileLanguageViewHolder::class.java
    }
}
