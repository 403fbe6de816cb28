/*
 * Each person page holder class is mapped to its layout id, and only the base info holder gets its
 * own creator. The holder class comes from PersonDetailItemBinder, and getLayoutIdFor turns it
 * into a layout, first from the map and otherwise from the superclass.
 */
package com.netease.bae.profile.person

import androidx.databinding.ViewDataBinding
import com.netease.bae.profile.databinding.PersonBaseInfoItemBinding
import com.netease.bae.profile.person.viewholder.PersonBaseItemViewHolder
import com.netease.bae.profile.person.viewholder.PersonEventEmptyViewHolder
import com.netease.bae.profile.person.viewholder.PersonEventMoreViewHolder
import com.netease.bae.profile.person.viewholder.PersonEventTitleViewHolder
import com.netease.bae.profile.person.viewholder.PersonPartyItemViewHolder
import com.netease.bae.profile.person.viewholder.PersonPhotoItemViewHolder
import com.netease.bae.profile.person.viewholder.PersonTagsItemViewHolder
import com.netease.bae.profile.person.viewholder.PersonUserItemViewHolder
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import unnamed.LayoutRes5

/**
 * The rows of the person page. Each holder of the page is inflated from its own layout; the base
 * info holder also gets the page's fragment. Feed holders take their layouts from the feed module.
 */
class PersonDetailAdapter(helper: PersonDetailBindingHelper) : PersonClickLogger() {

    /**
     * Covers every fixed holder PersonDetailItemBinder returns. A holder class not listed here
     * falls through to the superclass lookup in getLayoutIdFor.
     */
    private val layouts: Map<Class<*>, Int> = mapOf(
        PersonBaseItemViewHolder::class.java to LayoutRes5.layout_item_person_baseinfo,
        PersonTagsItemViewHolder::class.java to LayoutRes5.layout_item_person_tag,
        PersonUserItemViewHolder::class.java to LayoutRes5.layout_item_person_user,
        PersonPhotoItemViewHolder::class.java to LayoutRes5.layout_person_item_photo,
        PersonPartyItemViewHolder::class.java to LayoutRes5.layout_item_person_party,
        PersonEventTitleViewHolder::class.java to LayoutRes5.layout_person_event_title,
        PersonEventEmptyViewHolder::class.java to LayoutRes5.layout_person_event_empty,
        PersonEventMoreViewHolder::class.java to LayoutRes5.layout_person_event_more
    )

    init {
        // The base info holder needs helper.host as well as its binding, so it is the one holder
        // given an explicit creator.
        addBindingCreator<PersonBaseInfoItemBinding>(PersonBaseItemViewHolder::class.java) { binding: PersonBaseInfoItemBinding ->
            PersonBaseItemViewHolder(binding, helper.host)
        }
    }

    /**
     * A null class, or one not in the map, goes to super. For example, PersonTagsItemViewHolder
     * gives layout_item_person_tag, which serves both Tag and Habbis rows.
     */
    override fun getLayoutIdFor(vhClazz: Class<out TypeBindingViewHolder<Any, ViewDataBinding>>?): Int {
        return vhClazz?.let { layouts[it] } ?: super.getLayoutIdFor(vhClazz)
    }
}
