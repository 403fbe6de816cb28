/*
 * The view holder class for each person row is chosen by casting the row to IPersonItem and
 * switching on its viewType. Fixed page keys map to fixed holders, and Event or a null key looks
 * up the feed service's user feed map by the runtime class of the row's feed. The result is cast
 * unchecked to the holder type that PersonDetailAdapter resolves layouts for.
 */
package com.netease.bae.profile.person

import androidx.databinding.ViewDataBinding
import com.netease.bae.feed.FeedsInterface
import com.netease.bae.profile.person.meta.IPersonItem
import com.netease.bae.profile.person.meta.PageKey
import com.netease.bae.profile.person.meta.PersonEvent
import com.netease.bae.profile.person.viewholder.PersonBaseItemViewHolder
import com.netease.bae.profile.person.viewholder.PersonEventEmptyViewHolder
import com.netease.bae.profile.person.viewholder.PersonEventMoreViewHolder
import com.netease.bae.profile.person.viewholder.PersonEventTitleViewHolder
import com.netease.bae.profile.person.viewholder.PersonPartyItemViewHolder
import com.netease.bae.profile.person.viewholder.PersonPhotoItemViewHolder
import com.netease.bae.profile.person.viewholder.PersonTagsItemViewHolder
import com.netease.bae.profile.person.viewholder.PersonUserItemViewHolder
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import unnamed.ServiceLocator

/**
 * Picks the holder of a person page row by its PageKey; a feed row gets the holder that the feed
 * module names for its feed's class.
 */
object PersonDetailItemBinder : (Any) -> Class<out TypeBindingViewHolder<Any, out ViewDataBinding>> {

    /**
     * Covers the cast at the return, which erasure keeps from being checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any): Class<out TypeBindingViewHolder<Any, out ViewDataBinding>> {
        // An item that is not an IPersonItem throws ClassCastException here. A null viewType is
        // grouped with Event, so the when needs no else.
        val holder: Class<*> = when ((item as IPersonItem).viewType) {
            PageKey.BaseProfile -> PersonBaseItemViewHolder::class.java
            PageKey.Tag, PageKey.Habbis -> PersonTagsItemViewHolder::class.java
            PageKey.Persional -> PersonUserItemViewHolder::class.java
            PageKey.Photos -> PersonPhotoItemViewHolder::class.java
            PageKey.Party -> PersonPartyItemViewHolder::class.java
            PageKey.Event_Title -> PersonEventTitleViewHolder::class.java
            PageKey.Event_Empty -> PersonEventEmptyViewHolder::class.java
            PageKey.Event_More -> PersonEventMoreViewHolder::class.java
            // These rows must be a PersonEvent with a non-null event, or the cast or !! throws.
            // The map is keyed by exact class, so a feed class with no entry gives null, and the
            // cast to Class<*> throws.
            PageKey.Event, null -> {
                val feed = (item as PersonEvent).event
                ServiceLocator.instance.getService(FeedsInterface::class.java)
                    .getUserFeedMetaMap()!![feed!!::class.java] as Class<*>
            }
        }
        return holder as Class<out TypeBindingViewHolder<Any, out ViewDataBinding>>
    }
}
