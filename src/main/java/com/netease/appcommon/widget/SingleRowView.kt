/*
 * Shows a vertical picker column of row items in a RecyclerView, with two empty padding rows
 * before and after the data, so data index i sits at adapter position i + 2. When scrolling stops,
 * the offset is rounded to the nearest row and the list snaps there. The adapter's selectRow then
 * clears the old row's selected flag, sets the new one, redraws both and reports the new data item
 * through selectCallback. setItems loads data and applies the first selection in a posted task;
 * the view's currentIndex and the adapter's selectedIndex move together through selectRow.
 */
package com.netease.appcommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.NeteaseCrashHandlerUtils
import kotlin.math.min
import unnamed.ColorResources5
import unnamed.LayoutIds
import unnamed.RowItem
import unnamed.ViewIds

/**
 * 一排模式
 */

class SingleRowView<T : RowItem> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val adapter = RowAdapter()
    /**
     * Fixed row extent in pixels; scroll offsets are turned into row indexes with it.
     */
    private val itemWidth = DimensionUtils.dpToPx(48f).toInt()
    /**
     * Data index of the row chosen by the last snap or setItems.
     */
    private var currentIndex = 0
    var rowIndex = 0

    var selectCallback: ((Int, T) -> Unit)? = null
        set(value) {
            field = value
            // Passed on to the adapter, which is the one that invokes it.
            adapter.selectCallback2 = value
        }
    private var recyclerView: RecyclerView? = null

    init {
        recyclerView = RecyclerView(context)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        adapter.selectCallback2 = selectCallback
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val prevSelected = currentIndex
                    val offset = computeScrollOffset(recyclerView)
                    // Rounds to the nearest row: with itemWidth 144, an offset of 300 leaves 12
                    // and gives 2, while 370 leaves 82 and gives 3.
                    var selectedIndex = if (offset % itemWidth >= itemWidth / 2) {
                        offset / itemWidth + 1
                    } else {
                        offset / itemWidth
                    }
                    currentIndex = selectedIndex
                    recyclerView.scrollToPosition(currentIndex)
                    // Only a changed index reselects, so a scroll that settles on the same row
                    // fires no callback.
                    if (prevSelected != currentIndex) {
                        adapter.selectRow(currentIndex)
                    }
                }
            }

        })
    }

    private fun computeScrollOffset(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val firstItem = layoutManager?.findFirstVisibleItemPosition() ?: return 0
        val firstItemView = layoutManager.findViewByPosition(firstItem)
        val topOffset = firstItemView?.top ?: 0
        // Treats every row as itemWidth tall: first visible position 3 with top -20 and itemWidth
        // 144 gives 432 + 20 = 452.
        return firstItem * itemWidth - topOffset
    }

    inner class SingleRowViewHolder(val itemViewRoot: View) : BaseRowVH(itemViewRoot) {
        private val titleLazy = lazy { itemViewRoot.findViewById<TextView>(ViewIds.title) }
        /**
         * Values that are not a RowItem are ignored; selected rows get the highlight color and all
         * others get g1.
         */
        override fun bindItem(item: Any) {
            (item as? RowItem)?.apply {
                getTitleView().text = title()
                getTitleView().setTextColor(
                    this@SingleRowView.resources.getColor(
                        if (isSelected()) {
                            ColorResources5.multi_row_selected
                        } else {
                            ColorResources5.g1
                        }
                    )
                )
            }
        }

        private fun getTitleView(): TextView {
            return titleLazy.value
        }
    }

    inner class SingleRowEmptyViewHolder(itemViewRoot: View) : BaseRowVH(itemViewRoot)

    open inner class BaseRowVH(itemViewRoot: View) : RecyclerView.ViewHolder(itemViewRoot) {
        open fun bindItem(item: Any) {

        }
    }

    /**
     * index must be non-negative. Larger indexes are clamped to the last item. Empty data leaves
     * the column with only its padding rows.
     */
    fun setItems(data: List<T>, index: Int) {
        // Empty data makes this -1, but the return below stops it from being used.
        currentIndex = min(data.size - 1, index)
        adapter.setRows(data)
        if (data.isEmpty()) return
        // Marks the row directly, because selectRow returns early when the index equals the one it
        // already stores.
        data[currentIndex].setSelected(true)
        // Posted so the scroll and selection run after the data change has been dispatched;
        // exceptions go to the crash handler instead of propagating.
        recyclerView?.post {
            try {
                recyclerView?.scrollToPosition(currentIndex)
                adapter.selectRow(currentIndex)
            } catch (e: Exception) {
                NeteaseCrashHandlerUtils.handleException(e)
                e.printStackTrace()
            }
        }
    }

    inner class RowAdapter : RecyclerView.Adapter<BaseRowVH>() {
        private val rows = mutableListOf<RowItem>()
        /**
         * The same two placeholder instances are used at both ends of the list.
         */
        private val paddingRows = (0..1).map { EmptyRow() }
        private var selectedIndex = 0
        var selectCallback2: ((Int, T) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRowVH {
            if (viewType == 0) {
                val v = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.layout_single_row_empty, parent, false)
                return SingleRowEmptyViewHolder(v)
            }
            val v =
                LayoutInflater.from(parent.context).inflate(LayoutIds.layout_single_row, parent, false)
            return SingleRowViewHolder(v)
        }

        fun selectRow(index: Int) {
            // A repeat of the stored index does nothing, including firing no callback.
            if (index == selectedIndex) return
            // Data index plus 2 is the adapter position after the two leading padding rows.
            if (selectedIndex + 2 >= 0 && selectedIndex + 2 < rows.size) {
                rows[selectedIndex + 2].setSelected(false)
                notifyItemChanged(selectedIndex + 2)
            }
            selectedIndex = index
            if (index + 2 >= 0 && index + 2 < rows.size) {
                rows[index + 2].setSelected(true)
                notifyItemChanged(index + 2)
            } else {
                // An out-of-range index falls back to marking the final row of the list.
                rows[rows.size - 1].setSelected(true)
                notifyItemChanged(rows.size - 1)
                //越界直接唤起
            }
            // The callback fires only for an in-range row of type Noraml, never for a padding row.
            if (index + 2 >= 0 && index + 2 < rows.size && rows[index + 2].type() == RowItem.RowType.Noraml) {
                @Suppress("UNCHECKED_CAST")
                selectCallback2?.invoke(index, rows[index + 2] as T)
            }
        }

        override fun getItemCount() = rows.size

        /**
         * View type 0 inflates the empty layout and 1 inflates the titled row.
         */
        override fun getItemViewType(position: Int) = if (rows[position] is EmptyRow) 0 else 1

        override fun onBindViewHolder(holder: BaseRowVH, i: Int) {
            holder.bindItem(rows[i])
        }

        fun setRows(items: List<T>) {
            rows.clear()
            // Padding, then data, then padding again; this fixes the +2 offset that selectRow
            // uses.
            rows.addAll(paddingRows)
            rows.addAll(items)
            rows.addAll(paddingRows)
            notifyDataSetChanged()
        }

    }
}
