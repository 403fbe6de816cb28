/*
 * Shows a horizontal strip of album photos under a titled header. The count in that header covers
 * only records of the Normal view type. Render copies the item's blur flag onto each record and
 * sets up the RecyclerView each time, reusing one adapter and one decoration. It then hides the
 * row when there are no records, or hands the list to the adapter. The inner PhotoAdapter picks an
 * empty-slot or normal-photo holder for each record. The decoration reads the adapter's list to
 * find the last position.
 */
package com.netease.bae.profile.person.viewholder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.profile.databinding.AlbumPhotoEmptyBinding
import com.netease.bae.profile.databinding.AlbumPhotoNormalBinding
import com.netease.bae.profile.databinding.PersonPhotoItemBinding
import com.netease.bae.profile.person.meta.AlbumRecord
import com.netease.bae.profile.person.meta.PersonPhoto
import com.netease.bae.profile.person.viewholder.photos.AlbumPhotoEmptyVH
import com.netease.bae.profile.person.viewholder.photos.AlbumPhotoNormalVH
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ItemClickListener
import unnamed.RtlUtils
import unnamed.StringResourceIds3
import unnamed.hideItemView
import unnamed.showItemView

class PersonPhotoItemViewHolder(
    val binding: PersonPhotoItemBinding
) : TypeBindingViewHolder<Any, PersonPhotoItemBinding>(binding) {
    /**
     * One adapter per holder, so recycled renders replace its contents instead of building a new
     * adapter.
     */
    private val photoAdapter = PhotoAdapter()

    override fun render(
        item: Any?,
        position: Int,
        listener: ItemClickListener<Any>?
    ) {
        super.render(item, position, listener)
        val photo = item as? PersonPhoto
        // A null or non-PersonPhoto item becomes an empty list, which later hides the row.
        val records = photo?.records ?: emptyList()
        // Counts only Normal records. For example, records [Normal, Empty, Normal] give a count of
        // 2.
        var titleTxt = 0
        records.forEach { record ->
            if (record.viewType == AlbumRecord.AlbumViewType.Normal) {
                titleTxt++
            }
            // Every record takes the parent's needBlur, which defaults to false when the item is
            // not a PersonPhoto.
            record.needBlur = photo?.needBlur ?: false
        }
        binding.title.text = itemView.context.getString(StringResourceIds3.mineProfile_photoTitle)
        binding.count = titleTxt
        binding.photoList.also {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            it.itemAnimator = null
            it.adapter = photoAdapter
            // Removing before adding keeps the single decoration from stacking its offsets on
            // every render.
            it.removeItemDecoration(itemDecoration)
            it.addItemDecoration(itemDecoration)
        }
        // With no records the method returns before submitList and executePendingBindings. The
        // adapter keeps the records of the last non-empty render.
        if (records.isEmpty()) {
            hideItemView()
            return
        }
        showItemView()
        photoAdapter.submitList(records)
        binding.executePendingBindings()
    }

    // Wider leading gap on the first item and a trailing gap on the last, mirrored for RTL
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        // LTR example with three items: position 0 gets left 20dp and right 0, position 1 gets
        // left 8dp, and position 2 gets left 8dp and right 8dp. A single item is both first and
        // last, so it gets 20dp and 8dp. A null position matches neither case, so it gets 8dp
        // leading and 0 trailing.
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutParams = view.layoutParams as? RecyclerView.LayoutParams
            val position = layoutParams?.viewLayoutPosition
            if (RtlUtils.isRtl()) {
                outRect.right =
                    if (position == 0) DimensionUtils.dpToPx(20f) else DimensionUtils.dpToPx(8f)
                // An empty list gives -1, which no position matches.
                val lastPos = photoAdapter.currentList.size - 1
                outRect.left =
                    if (position == lastPos) DimensionUtils.dpToPx(8f) else 0
            } else {
                outRect.left =
                    if (position == 0) DimensionUtils.dpToPx(20f) else DimensionUtils.dpToPx(8f)
                val lastPos = photoAdapter.currentList.size - 1
                outRect.right =
                    if (position == lastPos) DimensionUtils.dpToPx(8f) else 0
            }
        }
    }

    /**
     * Maps records of the Empty view type to type 0 and every other record to type 1. Each record
     * is rendered with a listener that does nothing.
     */
    inner class PhotoAdapter :
        RecyclerView.Adapter<TypeBindingViewHolder<AlbumRecord, out ViewDataBinding>>() {
        private val items = ArrayList<AlbumRecord>()

        /**
         * Read-only view of the backing list. It is not copied, so the decoration always sees the
         * latest submission.
         */
        val currentList: List<AlbumRecord> get() = items

        override fun getItemViewType(position: Int): Int = when (items[position].viewType) {
            AlbumRecord.AlbumViewType.Empty -> 0
            else -> 1
        }

        /**
         * Replaces the whole list and redraws every row; no diffing is done.
         */
        fun submitList(data: List<AlbumRecord>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TypeBindingViewHolder<AlbumRecord, out ViewDataBinding> {
            return if (viewType == 0) {
                val b = AlbumPhotoEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AlbumPhotoEmptyVH(b)
            } else {
                val b = AlbumPhotoNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AlbumPhotoNormalVH(b)
            }
        }

        override fun onBindViewHolder(
            holder: TypeBindingViewHolder<AlbumRecord, out ViewDataBinding>,
            position: Int
        ) {
            holder.render(items[position], position) { _, _, _ -> }
        }

        override fun getItemCount(): Int = items.size
    }
}
