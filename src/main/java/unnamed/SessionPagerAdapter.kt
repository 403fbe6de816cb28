/*
 * Two-page fragment adapter: position 0 shows the session list, and any other position shows the
 * calling list.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.netease.bae.message.impl.session.calling.CallingListFragment
import com.netease.bae.message.impl.session2.SessionFragment
import com.netease.bae.message.impl.session2.v3.SessionListFragmentV3

class SessionPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // The config flag is read each time a page fragment is created. When enabled it picks
        // SessionListFragmentV3, otherwise SessionFragment.
        val sessionV2Enable = SessionV2Config.isSessionV2Enabled()
        return if (position == 0) {
            if (sessionV2Enable) SessionListFragmentV3() else SessionFragment()
        } else {
            CallingListFragment()
        }
    }

    override fun getItemCount() = 2

}
