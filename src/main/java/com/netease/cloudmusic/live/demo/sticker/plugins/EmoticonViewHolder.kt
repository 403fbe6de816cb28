/*
 * Row holder for the emoticon grid. bind loads the item's static image and decides whether the
 * cell is dimmed and disabled. It uses the selected emoticon from the list view model and the
 * cooldown flag from the sticker view model. Clicks and long clicks go to the optional listener.
 * Both view models are fetched lazily on first bind.
 */
package com.netease.cloudmusic.live.demo.sticker.plugins

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.impl.meta.EmoticonItem
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.RoomEmoticonItemBinding
import com.netease.cloudmusic.live.demo.sticker.vm.EmoticonListViewModel
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import unnamed.EmoticonListener
import unnamed.ServiceFacade

class EmoticonViewHolder(
    itemBinding: RoomEmoticonItemBinding,
    private val listener: EmoticonListener?
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val binding: RoomEmoticonItemBinding = itemBinding

    private val stickerViewModelLazy =
        lazy { StickerViewModel.instance() }
    private val listViewModelLazy = lazy {
        ViewModelProvider(ViewModelStoreHolder(0)).get(
            EmoticonListViewModel::class.java
        )
    }

    private val stickerViewModel: StickerViewModel
        get() = stickerViewModelLazy.value

    private val listViewModel: EmoticonListViewModel
        get() = listViewModelLazy.value

    private fun onItemClick(
        emoticon: EmoticonItem,
        v: View
    ) {
        listener?.onEmoticonClick(v, emoticon)
    }

    private fun onItemLongClick(
        emoticon: EmoticonItem,
        v: View
    ): Boolean {
        listener?.onEmoticonLongClick(v, emoticon)
        // Returning true consumes the long press, so the plain click listener does not also fire.
        return true
    }

    fun bind(
        emoticon: EmoticonItem,
        position: Int
    ) {
        binding.emoticonImage.apply {
            ServiceFacade.getService(
                IImage::class.java
            ).loadImage(this, emoticon.staticUrl)
            // Selection and cooldown are read once at bind time; a later change shows only after
            // the holder is bound again.
            val selectedEm = listViewModel.getSelectedLiveData().value
            val selectedMask =
                selectedEm != null && selectedEm.type != 1
            val isCding = stickerViewModel.getCdingLiveData().value ?: false
            // dimmed and disabled while cooling down, or for type 1 items while another type is selected
            val mask = selectedMask && emoticon.type == 1 || isCding
            this.setAlpha(if (mask) 0.3f else 1f)
            this.setOnClickListener { onItemClick(emoticon, it) }
            this.setOnLongClickListener { onItemLongClick(emoticon, it) }
            // Must follow the listener setup, because setting a click or long-click listener turns
            // that clickability back on.
            this.setClickable(!mask)
            this.setLongClickable(!mask)
        }
    }
}
