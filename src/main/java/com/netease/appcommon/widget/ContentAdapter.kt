/*
 * Adapts a flat list of section entries into a RecyclerView with two row kinds, title rows and
 * normal rows. setData stores both layout resources and replaces the list. onCreateViewHolder
 * inflates a layout by view type and hands the holder the current renderer. onBindViewHolder gives
 * title rows their letter and extra-title fields, and gives normal rows their data.
 */
package com.netease.appcommon.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.ItemBinder
import unnamed.SectionItem
import unnamed.SectionViewType

internal class ContentAdapter<T> : RecyclerView.Adapter<ContentVH<T>>() {

    private var titleLayoutRes: Int = 0
    private var normalLayoutRes: Int = 0

    private var renderer: ItemBinder<T>? = null
    private val itemList = mutableListOf<SectionItem<T>>()

    /**
     * This is the same list object as itemList, so getItems returns a live view that changes on
     * each setData.
     */
    private val displayList = itemList
    override fun onBindViewHolder(holder: ContentVH<T>, i: Int) {
        val item = itemList[i]
        if (holder is TitleContentVH<*>) {
            holder.bindTitle(item.letter, item.additional, item.additionalTitle)
        } else if (holder is NormalContentVH<T>) {
            // Non-title rows must carry non-null data; a null here throws.
            holder.bind(itemList[i].data!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentVH<T> {
        return if (viewType == 0) {
            val v =
                LayoutInflater.from(parent.context).inflate(titleLayoutRes, parent, false)
            TitleContentVH<T>(v, renderer)
        } else {
            val v: View =
                LayoutInflater.from(parent.context).inflate(normalLayoutRes, parent, false)
            NormalContentVH<T>(v, renderer)
        }

    }

    fun setData(data: List<SectionItem<T>>, titleLayoutRes: Int, normalLayoutRes: Int) {
        this.titleLayoutRes = titleLayoutRes
        this.normalLayoutRes = normalLayoutRes
        itemList.clear()
        itemList += data
        notifyDataSetChanged()
    }

    fun getItems(): List<SectionItem<T>> = displayList
    override fun getItemCount(): Int = itemList.size

    /**
     * View type 0 inflates titleLayoutRes and 1 inflates normalLayoutRes in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        if (itemList[position].viewType == SectionViewType.Title) 0 else 1

    /**
     * Each holder keeps the renderer it was created with, so holders made before this call keep
     * the older renderer.
     */
    fun setRenderer(other: ItemBinder<T>?) {
        this.renderer = other
    }

}
