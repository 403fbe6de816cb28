/*
 * Fills one grid cell with a share item's icon and label and passes taps to the shared click
 * listener.
 */
package com.netease.appcommon.webview.share

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.databinding.ShareItemBinding
import unnamed.ItemClickListener
import unnamed.ShareItem

class ShareItemViewHolder(
    itemBinding: ShareItemBinding,
    private val itemClickListener: ItemClickListener<ShareItem>) : RecyclerView.ViewHolder(itemBinding.root) {

    private val binding = itemBinding

    fun bindItem(shareItem: ShareItem, position: Int) {
        val context = binding.root.context
        binding.icon.setImageDrawable(ContextCompat.getDrawable(context, shareItem.getIconRes()))
        binding.label.text = shareItem.getLabel(binding.root.context)
        binding.root.setOnClickListener {
            // The position is captured when the cell is bound, so the listener gets the index the
            // item had at the last bind.
            itemClickListener.onItemClick(it, position, shareItem)
        }
    }
}
