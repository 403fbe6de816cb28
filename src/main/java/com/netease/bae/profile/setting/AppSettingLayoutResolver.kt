/*
 * Chooses the view holder class for each settings row. Logout rows map to
 * AppSettingLogoutViewHolder and every other type maps to AppSettingItemViewHolder.
 * AppSettingHelper registers this object directly as the adapter's type selector.
 */
package com.netease.bae.profile.setting

import androidx.databinding.ViewDataBinding
import com.netease.bae.profile.profileindex.meta.AppSettingUiMeta
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

object AppSettingLayoutResolver : Function1<AppSettingUiMeta, Class<out TypeBindingViewHolder<AppSettingUiMeta, out ViewDataBinding>>> {
    override fun invoke(meta: AppSettingUiMeta)
            : Class<out TypeBindingViewHolder<AppSettingUiMeta, out ViewDataBinding>> {
        return when (meta.type) {
            AppSettingUiMeta.AppSettingType.Logout -> AppSettingLogoutViewHolder::class.java
            else -> AppSettingItemViewHolder::class.java
        }
    }

}
