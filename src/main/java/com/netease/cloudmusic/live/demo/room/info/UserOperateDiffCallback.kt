package com.netease.cloudmusic.live.demo.room.info

import androidx.recyclerview.widget.DiffUtil
import unnamed.UserOperateMeta

/**
 * Compares two lists of user card entries: an entry keeps its place by id, and is redrawn when any
 * of its fields changed.
 */
class UserOperateDiffCallback(
    private val oldList: List<UserOperateMeta>,
    private val newList: List<UserOperateMeta>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
