/*
 * ViewPager2 adapter that starts with a single PartyLiveFragment configured from the launching
 * intent, and setFragments can later swap in a new list. getItemId and containsItem are overridden
 * together, so FragmentStateAdapter matches pages by these ids instead of by position when the
 * list changes.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.netease.cloudmusic.live.demo.room.PartyLiveFragment
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive

class LiveFragmentAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    private val fragments: ArrayList<Fragment>

    init {
        val livePlayPartyFragment = PartyLiveFragment()
        // A missing intent, a missing extra or an extra of another type all fall back to biz type
        // 0.
        val enterLive = activity.intent?.getSerializableExtra("enter_live") as? EnterLive
        livePlayPartyFragment.arguments = bundleOf("key_biz_type" to (enterLive?.bizType ?: 0))
        this.fragments = arrayListOf(livePlayPartyFragment)
    }

    /**
     * Replaces the list in place and refreshes the pager; the initial fragment is gone unless news
     * includes it.
     */
    fun setFragments(news: List<Fragment>) {
        this.fragments.clear()
        this.fragments.addAll(news)
        notifyDataSetChanged()
    }

    /**
     * A PartyLiveFragment's id is its biz type, so two such fragments with the same biz type share
     * an id. Other fragments use the default id, which is their position.
     */
    override fun getItemId(position: Int): Long {
        return if (fragments[position] is PartyLiveFragment) {
            (fragments[position] as PartyLiveFragment).arguments?.getInt("key_biz_type", 0)?.toLong() ?: 0L
        } else super.getItemId(position)
    }

    /**
     * Scans every current position, so an id from a fragment removed by setFragments returns
     * false.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragments.indices.any { getItemId(it) == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
