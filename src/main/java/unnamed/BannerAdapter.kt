/*
 * Shows a list of Banner items, each inflated from one layout and bound through BannerVH together
 * with its position; setBanners replaces the whole list at once.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.liveroom.holder.BannerVH
import com.netease.cloudmusic.live.demo.liveroom.meta.Banner

internal class BannerAdapter : RecyclerView.Adapter<BannerVH>() {
    private val items = mutableListOf<Banner>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerVH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.live_room_banner_item, parent, false)
        return BannerVH(v)
    }

    override fun onBindViewHolder(holder: BannerVH, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    fun setBanners(list: List<Banner>?) {
        // A null list is ignored, so the banners shown before stay in place; an empty list clears
        // them.
        if (list == null) return
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
