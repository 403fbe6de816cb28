/*
 * Shows the sticker guide as a pager of guide pages, with a row of dots that tracks the current
 * page. bindMeta hands the guide list to GuidePageAdapter and inflates one dot per guide. The page
 * callback then selects the dot nearest the scroll position. Swiping is off, so pages only move
 * through the adapter's click callback. That callback advances from page 0 to page 1, and on any
 * other page it flags the guide as shown and posts null to the guides data.
 */
package com.netease.cloudmusic.live.demo.sticker.plugins

import android.view.LayoutInflater
import androidx.core.view.forEachIndexed
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.netease.appcommon.extensions.notifyOnMain
import com.netease.cloudmusic.live.demo.databinding.ViewPagerContainerBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.sticker.vm.EmoticonListViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.structure.plugin.PluginBase
import kotlin.math.roundToInt
import unnamed.LayoutIds5
import unnamed.ViewHost

class EmoticonGuidePlugin(
    private val host: Fragment,
    locator: ViewHost,
) : PluginBase<ViewPagerContainerBinding, List<EmotionGuide>>(locator, host) {

    /**
     * Selects the dot whose index equals the rounded scroll position, so the highlight switches
     * halfway through a move: position 0 with offset 0.6 rounds to 1 and selects dot 1.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            bindingOf(this@EmoticonGuidePlugin)?.linearContainer?.forEachIndexed { index, view ->
                view.isSelected = index == (position + positionOffset).roundToInt()
            }
        }
    }

    override fun onBind(binding: ViewPagerContainerBinding) {
        super.onBind(binding)
        // With user input off, the pager only moves through the setCurrentItem call in
        // guideAdapter's click handler.
        binding.pager.isUserInputEnabled = false
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.pager.adapter = guideAdapter
    }

    override fun bindMeta(meta: List<EmotionGuide>, refresh: Boolean) {
        super.bindMeta(meta, refresh)
        guideAdapter.setGuides(meta)
        val countGuide = guideAdapter.itemCount
        bindingOf(this)?.let { binding ->
            binding.linearContainer.removeAllViews()
            // Old dots are removed first, so a rebind does not stack new dots on old ones; the
            // range is inclusive, so 1..0 is empty and an empty guide list leaves no dots.
            for (i in 1..countGuide) {
                LayoutInflater.from(binding.root.context).inflate(LayoutIds5.layout_room_emoticon_dot, binding.linearContainer)
            }
        }
    }

    // the first page moves on to the second one, any other page ends the guide
    private val guideAdapter: GuidePageAdapter = GuidePageAdapter {
        if (it == 0) {
            bindingOf(this)?.pager?.setCurrentItem(1)
        } else {
            // Recording that the guide was shown stops EmoticonPanelPlugin.dealWithGuide from
            // scheduling it again.
            RoomDetailViewModel.instance().stickerGuideShown = true
            viewModelOf(this).guides().notifyOnMain(null)
        }
    }

    override fun getLayoutId(): Int = LayoutIds5.layout_room_emoticon_guide

    companion object {

        private fun bindingOf(plugin: EmoticonGuidePlugin): ViewPagerContainerBinding? {
            return plugin.getBinding()
        }

        private fun viewModelOf(plugin: EmoticonGuidePlugin): EmoticonListViewModel {
            return plugin.viewModel
        }
    }

    /**
     * Fetched on first use from the store that ViewModelStoreHolder(0) gives, the same expression
     * EmoticonPanelPlugin uses for its own view model.
     */
    private val viewModel: EmoticonListViewModel by lazy {
        ViewModelProvider(ViewModelStoreHolder(0)).get(EmoticonListViewModel::class.java)
    }
}
