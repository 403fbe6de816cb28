/*
 * Base holder for the list's rows: each subclass fills its views from one CpCottageInfoMeta in
 * bind.
 */
package com.netease.cloudmusic.live.demo.room.info.cpcottage

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class CpCottageViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    abstract fun bind(meta: CpCottageInfoMeta)
}
