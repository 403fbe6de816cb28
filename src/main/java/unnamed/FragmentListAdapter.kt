/*
 * ViewPager2 adapter over a replaceable list of fragments; setFragments swaps the whole list and
 * notifies a full data change.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(private val activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    private val fragments = arrayListOf<Fragment>()

    fun setFragments(newFragments: List<Fragment>) {
        fragments.clear()
        fragments.addAll(newFragments)
        notifyDataSetChanged()
    }


    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance rather than creating one; position must lie within the
        // current list.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
