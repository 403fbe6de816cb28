/*
 * Drives the publish image grid: picked images followed by an add tile, capped at 9 rows. Each
 * image holder gets a delete listener that calls removeItem. The add tile opens the image picker
 * with the current images preselected. getItems hands out the live backing list, so changes made
 * through it need a matching notify call.
 */
package com.netease.bae.feed.impl.publish.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.picker.ImagePickerActivity
import com.netease.bae.feed.impl.publish.meta.FeedsPublishPickImageMeta
import com.netease.bae.feed.impl.publish.ui.vh.AddImageViewHolder
import com.netease.bae.feed.impl.publish.ui.vh.ImageViewHolder
import unnamed.FeedLayoutIds
import unnamed.GiftItem
import unnamed.ImagePickerConfig
import unnamed.ImageDeleteListener

internal class PublishImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val VIEW_TYPE_IMAGE = 10001
        const val VIEW_TYPE_ADD = 10002
    }

    /**
     * Backing list returned as-is by getItems, not copied.
     */
    private val items = ArrayList<FeedsPublishPickImageMeta>()
    /**
     * Used as the picker limit only when at least one image is already picked; with no images the
     * picker gets 1.
     */
    private var pickLimit = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // VIEW_TYPE_ADD gets the add tile, and every other view type gets an image holder.
            VIEW_TYPE_ADD -> AddImageViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    FeedLayoutIds.biz_feeds_add_img ,
                    parent ,
                    false ,
                )
            )

            else -> ImageViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    FeedLayoutIds.biz_feeds_img ,
                    parent ,
                    false
                ) ,
                object : ImageDeleteListener {
                    override fun onDelete(position: Int) {
                        removeItem(position)
                    }
                } ,
                this@PublishImageAdapter
            )
        }
    }

    fun clearItems(){
        items.clear()
        notifyDataSetChanged()
    }


    fun getItem(position: Int): FeedsPublishPickImageMeta? {
        // Out-of-range positions yield null instead of throwing.
        return if (position > -1 && position < items.size) {
            items[position]
        } else {
            null
        }
    }

    /**
     * Out-of-range positions are ignored. With 8 images before removal, nothing is inserted: 8
     * becomes 7, and the row count drops from 9 to 8, which matches the single removal.
     */
    fun removeItem(position : Int){
        if (position > -1 && position < items.size) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // With 9 or more images before the removal the row count stays 9: the ninth row comes
            // back, as the add tile or the next image.
            if (items.size >= 8) {
                notifyItemInserted(8)
            }
        }
    }


    fun setItems(newItems: List<FeedsPublishPickImageMeta>?) {
        if (newItems != null) {
            items.clear()
            items.addAll(newItems)

            notifyDataSetChanged()
        }
    }

    /**
     * There is no bounds check. `to` must be below the image count, so moving onto the add tile's
     * index throws.
     */
    fun moveItem(from: Int, to: Int) {
        val item = items[from]
        items.remove(item)
        items.add(to, item)

        notifyItemMoved(from, to)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageViewHolder) {
            holder.loadImage2(getItem(position))
        }

        // The listener is set again on each bind and captures the current holder.
        if(holder is AddImageViewHolder){
            holder.itemView.setOnClickListener {
                openImagePicker(holder , this,it)
            }
        }
    }

    private fun openImagePicker(holder: RecyclerView.ViewHolder,adapter: PublishImageAdapter,view : View) {
        // Returns silently when the context isn't a FragmentActivity.
        val activity = holder.itemView.context as? FragmentActivity ?: return
        val config = ImagePickerConfig(3)
        // Current images are passed as the preselection, and a null originPath becomes an empty
        // string.
        val items = this.items.map {
            GiftItem(it.originPath ?: "")
        }
        config.items = ArrayList(items);
        config.maxCount = 9

        val pickLimit = if(adapter.items.isEmpty()){
            1
        }else{
            adapter.pickLimit
        }

        ImagePickerActivity.launch(activity ,config, null, true, pickLimit)

    }

    /**
     * Any position past the last image is the add tile. Once there are 9 or more images,
     * getItemCount stops at 9, so the add tile never shows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            VIEW_TYPE_IMAGE
        } else {
            VIEW_TYPE_ADD
        }
    }

    fun getItems(): MutableList<FeedsPublishPickImageMeta> {
        return items
    }

    /**
     * Examples: 3 images give 4 rows, 9 give 9, and 12 also give 9, so only the first 9 are shown.
     */
    override fun getItemCount(): Int {
        val itemCount = items.size
        return if (itemCount < 9) {
            itemCount + 1
        } else {
            9
        }
    }
    fun setPickLimit(pickLimit : Int){
        this.pickLimit = pickLimit
    }
}
