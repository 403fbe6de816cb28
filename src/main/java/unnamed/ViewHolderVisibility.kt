/*
 * Hides or shows a RecyclerView row by switching both its visibility and its layout size. A hidden
 * row is sized zero by zero; a shown row gets full width and content height.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

fun TypeBindingViewHolder<*, *>.hideItemView() {
    itemView.visibility = View.GONE
    (itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
        width = 0
        height = 0
    }?.let { params -> itemView.layoutParams = params }
}

fun TypeBindingViewHolder<*, *>.showItemView() {
    itemView.visibility = View.VISIBLE
    (itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }?.let { params -> itemView.layoutParams = params }
}
