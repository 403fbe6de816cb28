/*
 * Generic base view holder over the person base-info binding. It carries mutable per-item fields:
 * the user base, a list of info strings, and private offline, distance and location texts. Its
 * render adds nothing beyond the parent's.
 */
package com.netease.bae.profile.person.viewholder

import com.netease.bae.profile.databinding.PersonBaseInfoItemBinding
import com.netease.bae.profile.person.meta.PersonUserBase
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import unnamed.ItemClickListener

abstract class AbstractPersonBaseViewHolder<T : Any>(binding: PersonBaseInfoItemBinding) :
    TypeBindingViewHolder<T, PersonBaseInfoItemBinding>(binding) {

    /**
     * Nullable until a subclass assigns it; no code here sets it.
     */
    var itemBase: PersonUserBase? = null
    var infos: MutableList<String>? = null
    private var offlineTip: String? = null
    private var distance: String? = null
    private var locationName: String? = null
    var personBaseViewBinding: PersonBaseInfoItemBinding? = null

    override fun render(item: T, position: Int, clickListener: ItemClickListener<T>?) {
        super.render(item, position, clickListener)
    }
}
