/*
 * Sets the spacing of each row in the family list by asking the adapter which content item sits at
 * the child's position. Family rows are pulled up, banners get gaps above and below, and any other
 * item keeps zero offsets.
 */
package com.netease.cloudmusic.live.demo.family

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.family.meta.FamilyItem
import com.netease.cloudmusic.live.demo.family.meta.FamilyMeta
import com.netease.cloudmusic.live.demo.liveroom.meta.BannerData
import com.netease.cloudmusic.utils.dp

class FamilyItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter
        if (adapter is FamilyListAdapter) {
            val position = parent.getChildAdapterPosition(view)
            // Skips children with no adapter position (negative, such as a row being removed) and
            // positions at or beyond realItemCount, which lie outside the content items.
            if (position >= 0 && position < adapter.realItemCount) {
                val item = adapter.getContentItem(
                    position
                ) as FamilyMeta

                if (item is FamilyItem) {
                    // Indexed assignment calls Rect.set(left, top, right, bottom), so only the
                    // bottom becomes -14dp and the next row overlaps this one by that amount.
                    outRect[0, 0, 0] = (-14).dp
                } else if (item is BannerData) {
                    // Banners get 11dp above and 5dp below.
                    outRect[0, 11.dp, 0] = 5.dp
                }
            }
        }
    }
}
