/*
 * Builds a paged emoji keyboard. A fixed list of code points is split into pages of 18 and shown
 * in a ViewPager2 through EmojiPageAdapter, with one indicator dot per page inflated into
 * tabContainer. The page-change callback highlights the nearest dot while scrolling. It is
 * registered when the views are built and unregistered in onDestroy.
 */
package com.netease.bae.message.impl.emoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEachIndexed
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.netease.appcommon.base.FragmentBase
import com.netease.bae.message.databinding.EmojiFragmentBinding
import com.netease.cloudmusic.INoProguard
import unnamed.LayoutIds
import unnamed.Logger
import kotlin.math.roundToInt

class EmojiFragment: FragmentBase(), INoProguard {
    /**
     * Null until onCreateViewInner; every access except the return there uses safe calls.
     */
    private var binding: EmojiFragmentBinding? = null

    /**
     * Read once, when initViews builds the page adapter, so it must be set before
     * onCreateViewInner runs; assigning it later does not reach the adapter.
     */
    var emojiClicker: ((String) -> Unit)? = null

    /**
     * Code points, turned into text per cell by EveryEmojiViewHolder; a new list is built on each
     * call, and its 72 entries make exactly 4 pages.
     */
    private fun emojis(): List<Int> = listOf(
        128514, 128525, 128557, 128536, 128522, 128076, 128149, 128079, 128513, 128077, 128553,
        128591, 128527, 128521, 128588, 128584, 128170, 128516, 128530, 128131, 128150, 128515, 128532, 128561,
        127881, 128540, 127800, 128156, 128153, 10024, 128563, 128151, 128545, 128526, 128546, 128139, 128523,
        128586, 128564, 127926, 128158, 128524, 128293, 128175, 128299, 128155, 128129, 128154, 128542, 128518,
        128541, 128554, 128555, 128517, 128074, 128128, 128512, 128538, 128571, 128064, 128152, 128019, 9749,
        128075, 9995, 127882, 127829, 128549, 128533, 128165, 128148, 128548
    )


    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback(){
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Selects the dot of the page nearest to the scroll position
                binding?.tabContainer?.forEachIndexed { dotIndex, view ->
                    val step = (position + positionOffset).roundToInt()
                    // Example: position 1 with offset 0.6 gives 1.6, which rounds to 2, so only
                    // dot 2 is selected and the others are cleared.
                    view.isSelected = (dotIndex) == step
                }
                Logger.f("EmojiFragment", "position:${position}")
            }
        }

    private fun initViews() {
        val emojiPages = pagingEmojis()
        Logger.f("EmojiFragment", emojiPages.toString())
        val pageAdapter = EmojiPageAdapter(emojiClicker)
        binding?.pager?.apply {
            // Registered before the adapter is set, so the first scroll events already update the
            // dots.
            registerOnPageChangeCallback(pageChangeListener)
        }
        binding?.pager?.adapter = pageAdapter
        pageAdapter.setPages(emojiPages)
        // Dots are created in page order, so dot index n matches page position n in the selection
        // check.
        val dotCount = emojiPages.size
        binding?.let { viewBinding ->
            // One indicator dot per page
            for (index in 1..dotCount) {
                // Passing tabContainer as root attaches each inflated dot to it directly.
                LayoutInflater.from(viewBinding.root.context)
                    .inflate(
                        LayoutIds.layout_gift_dot, viewBinding.tabContainer
                    )
            }
        }
    }

    // Splits the emojis into pages of 18; the last page takes the remainder
    private fun pagingEmojis(): List<List<Int>> {
        val emojis = emojis()
        val emojiCount = emojis.size
        val perCount = 18
        // Ceiling division: 72 emojis give 4 pages; 75 would give 5, the last holding 3. An empty
        // list gives 0 pages and no loop runs.
        var totalPage = emojiCount / perCount
        if (emojiCount % perCount > 0) {
            totalPage++
        }
        var posBegin = 0
        val pages = ArrayList<List<Int>>()
        for (index in 1..totalPage) {
            // Capping the last page at emojiCount keeps the inner loop from indexing past the list
            // end.
            val posMax = if (index == totalPage) {
                emojiCount
            } else {
                posBegin + perCount
            }
            val page = ArrayList<Int>()
            for (pos in posBegin until posMax) {
                page.add(emojis[pos])
            }
            posBegin += perCount
            pages.add(page)
        }
        return pages
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View {
        binding = EmojiFragmentBinding.inflate(inflater, container, false)
        initViews()
        // Safe to force here because binding was assigned just above.
        return binding!!.root
    }

    override fun onDestroy() {
        binding?.pager?.run {
            unregisterOnPageChangeCallback(pageChangeListener)
        }
        super.onDestroy()
    }
}
