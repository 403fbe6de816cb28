/*
 * Backs a MultiTypeAdapter with an AsyncListDiffer. submitList hands a new list to the differ,
 * which compares it with the current list off the main thread using the item callback. It then
 * reports the inserts, removes, moves and changes to this adapter through
 * AdapterListUpdateCallback. Item count and item lookup both read the differ's current list, so
 * the adapter shows only what the differ last committed. After each commit the differ calls
 * onCurrentListChanged with the old and new lists.
 */
package com.netease.cloudmusic.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.MainThread
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.netease.cloudmusic.common.framework.ICompare
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter

open class DiffListAdapter<T : Any>(
    retry: View.OnClickListener?,
    callback: DiffUtil.ItemCallback<T>
) : MultiTypeAdapter<T>(retry ?: View.OnClickListener { }, callback) {

    // Default callback: items implementing ICompare decide sameness themselves, checked on the old
    // item only. Other items match only by identity, so their contents count as the same exactly
    // when they are the same instance.
    constructor(retry: View.OnClickListener? = null) : this(
        retry,
        object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                return if (oldItem is ICompare)
                    oldItem.areItemsTheSame(newItem)
                else
                    oldItem === newItem
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                return if (oldItem is ICompare)
                    oldItem.areContentsTheSame(newItem)
                else
                    areItemsTheSame(oldItem, newItem)
            }
        }
    )

    @MainThread
    open fun onCurrentListChanged(
        previousList: List<T>,
        currentList: List<T>
    ) {
    }

    private val listListener =
        AsyncListDiffer.ListListener<T> { previousList, currentList ->
            onCurrentListChanged(previousList, currentList)
        }

    private val differ =
        AsyncListDiffer(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(callback).build()
        ).apply {
            addListListener(listListener)
        }

    fun submitList(items: List<T>?) {
        // A null list commits an empty list.
        differ.submitList(items)
    }

    fun submitList(items: List<T>?, runnable: Runnable?) {
        differ.submitList(items, runnable)
    }

    fun getCurrentItems(): List<T> {
        return differ.currentList
    }

    override fun getRealItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItem(position: Int): T = differ.currentList[position]
}
