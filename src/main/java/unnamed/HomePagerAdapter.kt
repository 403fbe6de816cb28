/*
 * Supplies home pages to a pager, choosing the page at position 1 from a flag kept in sync with
 * the view model's showRcmdTab LiveData, observed with the host fragment's lifecycle.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.netease.bae.home.impl.BeautyFragment
import com.netease.bae.home.impl.CityFragment
import com.netease.bae.home.impl.GoddessFragment
import com.netease.bae.home.impl.HomeTabFragment
import com.netease.bae.home.impl.OnlineFragment
import com.netease.bae.home.impl.repo.HomeViewModel

class HomePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    vm: HomeViewModel,
    host: HomeTabFragment,
) : PagerFragmentAdapter(fragmentManager, lifecycle) {
    /**
     * Read only inside createPage, so a change takes effect only for pages created afterwards.
     */
    private var beautyTab: Boolean = false

    init {
        vm.showRcmdTab.observe(host) { exist ->
            onBeautyChanged(exist)
        }
    }

    override fun createPage(position: Int): Fragment {
        return when (position) {
            0 -> CityFragment()
            // True gives BeautyFragment and false gives OnlineFragment.
            1 -> if (beautyTab) BeautyFragment() else OnlineFragment()
            else -> GoddessFragment()
        }
    }

    private fun onBeautyChanged(exist: Boolean) {
        beautyTab = exist
    }

    /**
     * Reports two items, so positions 0 and 1 are requested; the else branch covers any other
     * position.
     */
    override fun getItemCount(): Int = 2
}
