/*
 * FragmentStateAdapter that delegates page creation to createPage and records each created
 * fragment by position in a map, replacing the entry when a position is created again.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class PagerFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragments: MutableMap<Int, Fragment> = mutableMapOf()

    override fun createFragment(position: Int): Fragment {
        val fragment = createPage(position)
        fragments[position] = fragment
        return fragment
    }

    abstract fun createPage(position: Int): Fragment
}
