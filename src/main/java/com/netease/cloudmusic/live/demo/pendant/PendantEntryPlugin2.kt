/*
 * Shows pendant entries in an auto-looping pager with a dot indicator. When the binding is
 * created, the pager is wired to a lazily built adapter and the indicator gets its background.
 * setPendants replaces the adapter's whole list. Item views come from the vhProvider supplied by
 * the caller, and subclasses can override indicatorBg to change the dot background.
 */
package com.netease.cloudmusic.live.demo.pendant

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.databinding.BannerIndicatorBindingBase
import com.netease.cloudmusic.live.demo.room.pendant.Pendant
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.DrawableResources
import unnamed.LayoutIds
import unnamed.ViewHost

/**
 * 挂件入口
 */
internal open class PendantEntryPlugin2(
    host: Fragment, locator: ViewHost,
    vhProvider: (ViewGroup) -> PendantEntryViewHolder
) : PluginBase<BannerIndicatorBindingBase, Any>(locator, host) {
    override fun onBindingCreated(binding: BannerIndicatorBindingBase) {
        super.onBindingCreated(binding)
        binding.apply {
            // The loop interval and looping are set before the adapter is attached.
            pendantPager.autoLoopIntervalTime = 5000
            pendantPager.autoLoop = true
            pendantPager.setAdapter(pendantAdapter)
            // Reads the open indicatorBg, so a subclass override applies here.
            pendantIndicator.setDotBg(indicatorBg)
            pendantPager.setIndicator(pendantIndicator,false)
        }
        indicatorBg
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_game_entry
    }

    open val indicatorBg: Int
        get() = DrawableResources.bg_party_pendant_indicator


    /**
     * Built on first use, from onBindingCreated or setPendants, and the same instance serves both.
     */
    private val pendantAdapter by lazy {PendantAdapter(vhProvider)}

    fun setPendants(it: List<Pendant>) {
        pendantAdapter.replaceItems(it)
    }

    /**
     * Holds its own copy of the list, so later changes to the caller's list don't show until
     * replaceItems runs again.
     */
    protected class PendantAdapter(
        private val vhProvider: (ViewGroup) -> PendantEntryViewHolder,) :
        RecyclerView.Adapter<PendantEntryViewHolder>() {

        private val items = ArrayList<Pendant>()

        @SuppressLint("NotifyDataSetChanged")
        fun replaceItems(datas: List<Pendant>) {
            // The clear and refill is followed by a full refresh, because no per-item diff is
            // computed.
            items.clear()
            items.addAll(datas)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendantEntryViewHolder {
            return vhProvider.invoke(parent)
        }

        override fun onBindViewHolder(holder: PendantEntryViewHolder, position: Int) {
            val item = items[position]
            // The position is passed through so holders can use it.
            holder.bind(item,position)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
