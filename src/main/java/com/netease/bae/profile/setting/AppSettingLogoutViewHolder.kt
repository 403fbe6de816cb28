/*
 * Renders the logout row. No row data is put into the binding. Only a tap on logoutButton is
 * reported to the item listener, with the row's position and data.
 */
package com.netease.bae.profile.setting

import com.netease.bae.profile.databinding.LogoutLayoutBinding
import com.netease.bae.profile.profileindex.meta.AppSettingUiMeta
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import unnamed.ItemClickListener

class AppSettingLogoutViewHolder(
    val binding: LogoutLayoutBinding,
) : TypeBindingViewHolder<AppSettingUiMeta, LogoutLayoutBinding>(binding) {

    override fun render(meta: AppSettingUiMeta?, i: Int, listener: ItemClickListener<AppSettingUiMeta>?) {
        super.render(meta, i, listener)
        binding.logoutButton.setOnClickListener {
            listener?.onItemClick(it, i, meta)
        }
    }
}
