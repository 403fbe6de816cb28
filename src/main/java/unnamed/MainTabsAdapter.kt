/*
 * ViewPager2 adapter for the five main tabs. createFragment builds a new fragment for each
 * position from a fixed position-to-tab mapping. It records the fragment in a SparseArray keyed by
 * position. The live tab receives the constructor's tab index and room list number as arguments.
 */
package unnamed

import android.util.SparseArray
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.netease.bae.feed.impl.FeedsTabFragment
import com.netease.bae.heart.HeartFragment
import com.netease.bae.home.impl.HomeTabFragment
import com.netease.bae.main.fragment.ContactTabFragment
import com.netease.bae.profile.profileindex.page.MineProfileFragment
import com.netease.cloudmusic.live.demo.tab.LiveTabFragment

class MainTabsAdapter(fragmentActivity: FragmentActivity, private val liveRoomTaaIndex: Int, private val roomlistNo:Int) :
    FragmentStateAdapter(fragmentActivity) {

    private val fragments = SparseArray<Fragment>()

    /**
     * Positions 0 to 4 map to home, feeds, live, contact and profile. Any other position yields
     * HeartFragment, which lies outside the five positions reported.
     */
    private fun createTabFragment(position: Int): Fragment = when (position) {
        0 -> HomeTabFragment()
        1 -> FeedsTabFragment()
        2 -> LiveTabFragment().apply {
            // The arguments are set before the fragment is returned, so they are present when it
            // is attached.
            arguments = bundleOf("tab_index" to liveRoomTaaIndex, "roomlistNo" to roomlistNo)
        }
        3 -> ContactTabFragment()
        4 -> MineProfileFragment()
        else -> HeartFragment()
    }

    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment {
        val item = createTabFragment(position)
        // A later fragment for the same position replaces the earlier entry.
        fragments.put(position, item)
        return item
    }

}
