package com.netease.cloudmusic.live.demo.room.info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.live.demo.databinding.IconContentItemBinding
import unnamed.ItemClickListener
import unnamed.LayoutIds5
import unnamed.UserOperateMeta

/**
 * The operate entries of the room user card. Each item class is registered with the holder that
 * shows it, and a click listener is set per holder class. The card's list (a CommonRecyclerView) takes a
 * StatusPagedListAdapter; the entries are a plain list the card sets.
 */
class UserOperateAdapter : StatusPagedListAdapter<UserOperateMeta, UserOperateHolder>() {

    private var items: List<UserOperateMeta> = emptyList()

    fun getItems(): List<UserOperateMeta> = items

    fun setItems(list: Collection<UserOperateMeta>?) {
        items = list?.toList() ?: emptyList()
    }

    override fun getRealItemCount(): Int = items.size

    override fun getContentItem(position: Int): UserOperateMeta? = items.getOrNull(position)

    private val holders = HashMap<Class<*>, (UserOperateMeta) -> Class<out UserOperateHolder>>()

    private val clickListeners = HashMap<Class<*>, ItemClickListener<UserOperateMeta>>()

    fun register(itemClass: Class<UserOperateMeta>, selector: (UserOperateMeta) -> Class<out UserOperateHolder>) {
        holders[itemClass] = selector
    }

    fun setItemClickListener(holderClass: Class<out UserOperateHolder>, listener: ItemClickListener<UserOperateMeta>) {
        clickListeners[holderClass] = listener
    }

    override fun onCreateNormalViewHolder(parent: ViewGroup, viewType: Int): UserOperateHolder {
        val binding: IconContentItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), LayoutIds5.item_user_operate, parent, false)
        return UserOperateHolder(binding)
    }

    override fun onBindNormalViewHolder(holder: UserOperateHolder, position: Int) {
        val item = items[position]
        val holderClass = holders[item.javaClass]?.invoke(item) ?: holder.javaClass
        holder.render(item, position, clickListeners[holderClass])
    }
}
