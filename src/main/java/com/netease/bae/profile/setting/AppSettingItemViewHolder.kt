/*
 * Renders a general settings row. The row data is bound as settingMeta, and a tap anywhere the
 * binding's clickListener is used is reported to the item listener with the position and data.
 */
package com.netease.bae.profile.setting

import android.view.View
import com.netease.bae.profile.databinding.AppSettingItemBinding
import com.netease.bae.profile.profileindex.meta.AppSettingUiMeta
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import unnamed.ItemClickListener

class AppSettingItemViewHolder(val binding: AppSettingItemBinding) :
    TypeBindingViewHolder<AppSettingUiMeta, AppSettingItemBinding>(binding) {

    override fun render(meta: AppSettingUiMeta?, i: Int, listener: ItemClickListener<AppSettingUiMeta>?) {
        super.render(meta, i, listener)
        binding.settingMeta = meta
        // The listener is replaced on each render, so it always carries the current position and
        // data.
        binding.clickListener = View.OnClickListener {
            listener?.onItemClick(it, i, meta)
        }
    }
}
