/*
 * List dialog that puts a RecyclerView into the base dialog, backed by one SelectableListAdapter
 * created lazily through AdapterFactory. addItem copies the current items and appends a
 * TextDisplayModel, so the adapter receives a new list rather than a mutated one.
 */
package com.netease.cloudmusic.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ItemClickListener
import unnamed.LayoutIds3
import unnamed.SelectableListAdapter
import unnamed.TextDisplayModel
import unnamed.ToolbarIds

open class CommonListDialog: CommonDialogFragment() {

    protected lateinit var recyclerView: RecyclerView
    /**
     * Because the adapter is lazy, items added before the view exists go into the same instance
     * that createContentView later attaches.
     */
    private val adapterLazy = lazy(AdapterFactory)

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds3.layout_simple_list_window, container, false)
        recyclerView = view.findViewById<RecyclerView>(ToolbarIds.recyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
        }
        recyclerView.adapter = adapter
        return view
    }

    fun addItem(item: String) {
        // Null items start an empty list, so the first addItem produces a list holding one item.
        val list = (adapter.items?.toMutableList() ?: mutableListOf()).apply {
            add(TextDisplayModel(0, item))
        }
        adapter.items = list
    }

    protected val adapter: SelectableListAdapter by adapterLazy

    fun clearItems() {
        // Setting null clears the list; the next addItem starts again from empty.
        adapter.items = null
    }

    fun setItemClickListener(listener: ItemClickListener<TextDisplayModel>?) {
        adapter.clickListener = listener
    }
}
