/*
 * An open, generic RecyclerView view holder that passes its item view to the base holder.
 */
package com.netease.appcommon.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.ItemBinder

internal open class ContentVH<T>(itemView: View, render: ItemBinder<T>?): RecyclerView.ViewHolder(itemView)
