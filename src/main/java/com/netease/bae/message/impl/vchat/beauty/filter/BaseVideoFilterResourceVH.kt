/*
 * Base RecyclerView holder for filter list rows, whose default bind leaves the row untouched.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseVideoFilterResourceVH(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    open fun bind(item: IVideoFilterViewMeta) {

    }

}
