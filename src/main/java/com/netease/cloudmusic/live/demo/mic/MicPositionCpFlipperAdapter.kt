/*
 * Feeds an AdapterViewFlipper from an ArrayAdapter of flipper metas. Each item's metaType picks
 * one of three layouts. A convertView is reused only when its tag holds the matching holder type;
 * otherwise a new layout is inflated and wrapped in a holder. The holder is then bound to the
 * item. A flag set on the first view request makes the flipper stop once the last item is
 * requested again. clear() resets that flag.
 */
package com.netease.cloudmusic.live.demo.mic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterViewFlipper
import android.widget.ArrayAdapter
import com.netease.cloudmusic.live.demo.databinding.MicCpFlipperGiftBinding
import com.netease.cloudmusic.live.demo.databinding.MicCpFlipperHeartBinding
import com.netease.cloudmusic.live.demo.databinding.PartyCpFlipperBinding
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpFlipperMeta

class MicPositionCpFlipperAdapter(
    context: Context, res: Int, private val flipper: AdapterViewFlipper,
    private val clicker: (View, MicPositionCpFlipperMeta) -> Unit
) : ArrayAdapter<MicPositionCpFlipperMeta>(context, res) {

    // Set once a view has been requested; reaching the last item afterwards stops the flipper
    private var flipping = false

    /**
     * Counts the three layouts getView can produce: gift, heart and room.
     */
    override fun getViewTypeCount(): Int {
        return 3
    }

    /**
     * Each create method inflates without attaching to the parent, wraps the binding in a holder
     * with the click callback, and stores that holder in the view's tag, so getView can recognise
     * the view later.
     */
    private fun createHeartView(convertView: View?, parent: ViewGroup): View {
        return MicCpFlipperHeartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let {
                CpHeartViewHolder(it, clicker)
            }.also {
                it.itemView.tag = it
            }.itemView
    }

    private fun createGiftView(convertView: View?, parent: ViewGroup): View {
        return MicCpFlipperGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let {
                CpGiftViewHolder(it, clicker)
            }.also {
                it.itemView.tag = it
            }.itemView
    }

    private fun createRoomView(convertView: View?, parent: ViewGroup): View {
        return PartyCpFlipperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let {
                CpRoomViewHolder(it, clicker)
            }.also {
                it.itemView.tag = it
            }.itemView
    }

    override fun clear() {
        super.clear()
        flipping = false
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list falls back to type 2, the gift layout.
        return getMetaAt(position)?.metaType ?: 2
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // With count 3, the first call (position 0) only sets the flag, and a later request for
        // position 2 stops the flipper. With count 1, the first getView(0) does not stop it, but
        // the next one does.
        if (position == count - 1 && flipping) {
            flipper.stopFlipping()
        }
        flipping = true
        val type = getItemViewType(position)
        // 2: gift, 4: heart, anything else: room
        val view = when (type) {
            2 -> {
                // A recycled view is reused only if its tag is a CpGiftViewHolder; any other tag,
                // or no convertView, means a fresh gift view.
                convertView?.tag?.let {
                    (it as? CpGiftViewHolder)?.itemView
                } ?: createGiftView(convertView, parent)
            }

            4 -> {
                convertView?.tag?.let {
                    (it as? CpHeartViewHolder)?.itemView
                } ?: createHeartView(convertView, parent)
            }

            else -> {
                convertView?.tag?.let {
                    (it as? CpRoomViewHolder)?.itemView
                } ?: createRoomView(convertView, parent)
            }
        }
        // The cast to the shared base type lets one bind call serve all three holder kinds.
        // Binding is skipped if either the holder or the data is missing.
        val holder = view.tag as? MicPositionCpFlipperViewHolder
        val data = getMetaAt(position)
        if (data != null && holder != null) {
            holder.bind(data)
        }
        return view
    }

    private fun getMetaAt(position: Int): MicPositionCpFlipperMeta? {
        // Guards getItem against positions outside 0 until count.
        return if (position in 0..<count) {
            getItem(position)
        } else {
            null
        }
    }
}
