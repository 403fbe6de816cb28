/*
 * Renders one row of the language options list. The row's data goes into the generated binding,
 * and a tap on the row is passed to the adapter's item listener with the row's position and data.
 */
package com.netease.bae.profile.setting

import android.view.View
import com.netease.bae.profile.databinding.LanguageSettingItemBinding
import com.netease.bae.profile.profileindex.meta.AppLanguageSettingUiMeta
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import unnamed.ItemClickListener

class AppLanguageSettingViewHolder(val binding: LanguageSettingItemBinding) :
    TypeBindingViewHolder<AppLanguageSettingUiMeta, LanguageSettingItemBinding>(binding) {

    override fun render(meta: AppLanguageSettingUiMeta?, i: Int, listener: ItemClickListener<AppLanguageSettingUiMeta>?) {
        super.render(meta, i, listener)
        binding.meta = meta
        binding.clickListener = View.OnClickListener {
            // The lambda captures meta and i at render time. A recycled holder therefore gets a
            // new listener on each render and never reports a stale position.
            listener?.onItemClick(it, i, meta)
        }
    }
}
