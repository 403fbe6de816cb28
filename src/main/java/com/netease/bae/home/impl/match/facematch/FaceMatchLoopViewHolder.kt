/*
 * Binds one string into a face-match loop item layout.
 */
package com.netease.bae.home.impl.match.facematch

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.home.impl.databinding.LayoutFaceMatchLoopItemBinding

internal class FaceMatchLoopViewHolder(
    private val binding: LayoutFaceMatchLoopItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaces the inflated root's layout params so each item fills its parent in both directions.
     */
    init {
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    fun bindItem(item: String) {
        binding.setText(item)
    }
}
