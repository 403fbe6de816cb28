/*
 * Maps every app language setting item to AppLanguageSettingViewHolder, so the adapter uses a
 * single row type.
 */
package com.netease.bae.profile.setting.fragment

import com.netease.bae.profile.profileindex.meta.AppLanguageSettingUiMeta
import com.netease.bae.profile.setting.AppLanguageSettingViewHolder
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

object AppLanguageSettingTypeMapper : (AppLanguageSettingUiMeta) -> Class<out TypeBindingViewHolder<AppLanguageSettingUiMeta, *>> {

    /**
     * The item is not inspected, so the result is the same for every type value.
     */
    override fun invoke(item: AppLanguageSettingUiMeta): Class<out TypeBindingViewHolder<AppLanguageSettingUiMeta, *>> {
        return AppLanguageSettingViewHolder::class.java
    }
}
