/*
 * Gives the flipper adapter a common bind(meta) it can call on whatever holder sits in a view's
 * tag.
 */
package com.netease.cloudmusic.live.demo.mic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpFlipperMeta

abstract class MicPositionCpFlipperViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(meta: MicPositionCpFlipperMeta)
}
