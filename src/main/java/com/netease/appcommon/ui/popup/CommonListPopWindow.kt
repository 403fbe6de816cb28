/*
 * Shows a list of PopupWindowListItem rows in a dropdown PopupWindow anchored below a view. The
 * constructor builds the popup once from data. showAt or showAtWithOffset then displays it, and
 * picking a row passes that item to itemClickListener and dismisses the popup. With empty data no
 * popup is built, so show and dismiss calls do nothing.
 */
package com.netease.appcommon.ui.popup

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.databinding.CommonBizUiListPopupItemBinding
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.LayoutIds
import unnamed.RtlUtils
import unnamed.ViewIds

class CommonListPopWindow(context: Context, val data: List<PopupWindowListItem>) {

    private var popupWindow: PopupWindow? = null
    var itemClickListener: OnItemClickListener? = null

    /**
     * Space in pixels between a row's icon and its text, applied only when the row has an icon.
     */
    @Dimension
    private val itemOffset: Int = DimensionUtils.dpToPx(8f)

    init {
        initPopup(context, data)
    }

    private fun initPopup(context: Context, data: List<PopupWindowListItem>?) {
        // Leaves popupWindow null, and each later safe call on it turns into a no-op.
        if (data.isNullOrEmpty()) {
            return
        }
        val contentView = LayoutInflater.from(context).inflate(LayoutIds.common_biz_ui_list_popup, null)

        contentView.findViewById<RecyclerView>(ViewIds.recyclerView).run {
            layoutManager = LinearLayoutManager(context)
            adapter = ItemAdapter()
            addItemDecoration(ItemOffsetDecoration())
        }
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
            isTouchable = true
            // Because the popup is both focusable and outside-touchable, a touch outside it
            // dismisses it.
            isFocusable = true
        }
        // A tap on the content area outside any row also closes the popup.
        contentView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * @param yOffsetDp 垂直方向偏移量，单位dp
     * @param anchor 锚点
     */
    fun showAt(anchor: View, @Dimension(unit = Dimension.DP) yOffsetDp: Int) {
        // Converts the dp offset to pixels and adds no horizontal shift.
        this.showAtWithOffset(anchor, 0, DimensionUtils.dpToPx(yOffsetDp))
    }

    /**
     * @param yOffset 垂直方向偏移量，单位px
     * @param anchor 锚点
     * @param xOffset 水平方向偏移量，单位px
     */
    fun showAtWithOffset(anchor: View, xOffset: Int, yOffset: Int) {
        anchor.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val loc = Rect()
                getGlobalVisibleRect(loc)
                // Sizes the popup to the room left below the anchor. With a 2000px screen, an
                // anchor bottom at 500 and a yOffset of 20, the height is 1480.
                val bottom = resources.displayMetrics.heightPixels - loc.bottom - yOffset
                popupWindow?.height = bottom
            }
            if (RtlUtils.isRtl()) {
                // In right-to-left layouts, END gravity lines up the popup's end edge with the
                // anchor's end.
                popupWindow?.showAsDropDown(anchor, xOffset, yOffset, Gravity.TOP or Gravity.END)
            } else {
                popupWindow?.showAsDropDown(anchor, xOffset, yOffset)
            }
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    interface OnItemClickListener {
        fun onItemSelected(item: PopupWindowListItem)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById<View>(ViewIds.txtContent) as TextView
    }

    private inner class ItemAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onBindViewHolder(holder: CommonListPopWindow.ViewHolder, position: Int) {
            val item: PopupWindowListItem = data[position]
            holder.textView.text = item.title
            // Both branches set the padding and the drawables because a recycled holder may still
            // carry an icon from a previous row.
            if (item.drawableId == 0) {
                holder.textView.compoundDrawablePadding = 0
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                holder.textView.compoundDrawablePadding = itemOffset
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(item.drawableId, 0, 0, 0)
            }
            holder.itemView.setOnClickListener {
                // Reads data by the position captured at bind time, so the list must not change
                // while the popup is shown.
                itemClickListener?.onItemSelected(data[position])
                dismiss()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonListPopWindow.ViewHolder {
            return ViewHolder(parent.run {
                CommonBizUiListPopupItemBinding.inflate(LayoutInflater.from(context), parent, false)
            }.root)
        }

        override fun getItemCount() = data.size
    }

    class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            parent.adapter?.itemCount
        }
    }
}
