/*
 * Supplies the three pages of the beauty dialog to a ViewPager2, building a new fragment each time
 * the pager asks for a position.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.netease.bae.message.impl.vchat.beauty.beauty.BeautySettingFragment
import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterSettingFragment
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoMotionStickerSettingFragment

/**
 * The pages of the beauty dialog, in the order of its tabs: filter, motion sticker, beauty.
 */
class BeautyTabAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * This must match the number of tabs, since createFragment maps only positions 0 to 2 to
     * distinct pages.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Any position past 1 yields the beauty page, so position 2 and anything beyond it map
        // there.
        return when (position) {
            0 -> VideoFilterSettingFragment()
            1 -> VideoMotionStickerSettingFragment()
            else -> BeautySettingFragment()
        }
    }
}
