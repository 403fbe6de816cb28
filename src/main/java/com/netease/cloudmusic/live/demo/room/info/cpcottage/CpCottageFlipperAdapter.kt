/*
 * Builds the views for a list of CpCottageInfoMeta items. It has two layouts: a pair card for
 * items typed "type_cp_pair" and a combined card for all others. getView reuses convertView when
 * its tag holds a holder of the matching kind and inflates a new view otherwise. It keeps the
 * holder in the view's tag, then binds the item at that position.
 */
package com.netease.cloudmusic.live.demo.room.info.cpcottage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.netease.cloudmusic.live.demo.databinding.CpPairUserInfoBinding
import com.netease.cloudmusic.live.demo.databinding.UserInfoAllBinding

class CpCottageFlipperAdapter(
    context: Context,
    res: Int,
    private val clicker: (View, CpCottageInfoMeta) -> Unit
) : ArrayAdapter<CpCottageInfoMeta>(context, res) {

    companion object {
        private const val TYPE_CP = 1
        private const val TYPE_ALL_INFO = 2
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A null item, or any other type string, gets the combined layout.
        return if (item?.type == "type_cp_pair") TYPE_CP else TYPE_ALL_INFO
    }

    private fun createAllInfoView(convertView: View?, parent: ViewGroup): View {
        // The view is not attached to the parent here, because the adapter view adds what getView
        // returns.
        val binding = UserInfoAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = CpAllInfoViewHolder(binding, clicker)
        // The holder is stored in the tag so a later getView can get it back from convertView.
        return holder.itemView.apply { tag = holder }
    }

    private fun createPairView(convertView: View?, parent: ViewGroup): View {
        val binding = CpPairUserInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = CpPairViewHolder(binding, clicker)
        return holder.itemView.apply { tag = holder }
    }

    override fun getViewTypeCount(): Int = 2

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val type = getItemViewType(position)
        val itemView = when {
            convertView == null -> {
                when (type) {
                    TYPE_CP -> createPairView(convertView, parent)
                    else -> createAllInfoView(convertView, parent)
                }
            }
            // If convertView holds the other kind of holder, the safe cast gives null and a new
            // view is inflated.
            type == TYPE_CP -> (convertView.tag as? CpPairViewHolder)?.itemView
                ?: createPairView(convertView, parent)
            else -> (convertView.tag as? CpAllInfoViewHolder)?.itemView
                ?: createAllInfoView(convertView, parent)
        }
        val holder = itemView.tag
        val dataHolder = if (holder is CpCottageViewHolder) holder else null
        val data = getItem(position)
        // A null item leaves the view unbound, so it keeps the content it showed before.
        if (data != null) {
            dataHolder?.bind(data)
        }
        return itemView
    }
}
