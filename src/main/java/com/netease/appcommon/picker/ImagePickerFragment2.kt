/*
 * Configures a paged media grid. createAdapter builds the adapter from the listener given to
 * setSelectListener, plus a click listener that forwards to the view model's handleClick.
 * setupRecyclerView lays the items out three per row with spacing. setSelectListener has to be
 * called before the adapter is created: createAdapter reads selectListener with a non-null
 * assertion and throws while it is still null.
 */
package com.netease.appcommon.picker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.appcommon.picker.meta.MediaInfo
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ItemClickListener
import unnamed.LayoutIds
import unnamed.MediaPickerAdapter
import unnamed.MediaPickerFragment

internal class ImagePickerFragment2 :
    PagedListBindingHelper<MediaInfo>(
        "main", MediaPickerFragment::class.java, LayoutIds.fragment_image_picker) {

    protected override fun createAdapter(): StatusPagedListAdapter<*, *> {
        return MediaPickerAdapter(selectListener!!, clickListener)
    }

    protected override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        //show img
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 3)
        recyclerView.layoutManager = gridLayoutManager

        val pool = androidx.recyclerview.widget.RecyclerView.RecycledViewPool()
        // A separate pool keeps up to 20 recycled views for view type 101, and other types get the
        // pool's default limit.
        pool.setMaxRecycledViews(101, 20)
        recyclerView.setRecycledViewPool(pool)
        // With no animator, list updates rebind cells in place and show no change animations.
        recyclerView.itemAnimator = null

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Reads the helper's adapter each time a span is needed, and gives every position
                // one span while no adapter exists.
                val adapter = adapter
                return if (adapter != null && adapter.getItemViewType(position) == 1) 3 else 1
            }
        }

        recyclerView.setHasFixedSize(true)
        val horizontal = DimensionUtils.dpToPx(1.5f)
        val top = DimensionUtils.dpToPx(3.0f)
        recyclerView.addItemDecoration(SpacingItemDecoration(horizontal, top))
    }

    private var selectListener: ItemClickListener<MediaInfo>? = null

    private val clickListener = View.OnClickListener {
        (viewModel as MediaPickerFragment).handleClick()
    }

    fun setSelectListener(listener: ItemClickListener<MediaInfo>) {
        this.selectListener = listener
    }

    private class SpacingItemDecoration(private val horizontal: Int, private val top: Int) :
        androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: androidx.recyclerview.widget.RecyclerView,
            state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            // Each item gets the same left and right inset, so neighbouring cells sit 3dp apart
            // (1.5dp + 1.5dp) and the outer columns keep 1.5dp from the edges. With no bottom
            // inset, rows are separated only by the 3dp top inset.
            outRect.left = horizontal
            outRect.right = horizontal
            outRect.top = top
        }
    }
}
