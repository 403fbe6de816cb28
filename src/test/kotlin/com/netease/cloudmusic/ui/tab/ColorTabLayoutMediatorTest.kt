/*
 * Checks the two-way link that ColorTabLayoutMediator sets up between a ColorTabLayout and a
 * ViewPager2. It also checks the order in which a tab's click listener and its selection listener
 * fire. The pager's adapter only supplies a page count with blank views. The mediator's lambda
 * names each tab from its position.
 */
package com.netease.cloudmusic.ui.tab

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ColorTabLayoutMediatorTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only getItemCount matters here: the mediator reads it to make one tab per page, and the
     * views it binds stay empty.
     */
    private fun pager(pages: Int) = ViewPager2(context).apply {
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

            override fun getItemCount() = pages
        }
    }

    @Test
    fun tabsAndPagesFollowEachOther() {
        val pager = pager(3)
        val tabs = ColorTabLayout(context)
        ColorTabLayoutMediator(tabs, pager) { tab, position -> tab.setText("page $position") }.attach()
        val selected = mutableListOf<Int>()
        // Registered after attach, so the first selection of tab 0 is not recorded and the list
        // later holds exactly 2 then 1.
        tabs.addOnTabSelectedListener { selected.add(it.position) }

        assertEquals(3, tabs.tabCount)
        assertEquals("page 2", tabs.getTabAt(2)!!.text)
        assertEquals(0, tabs.selectedTabPosition)

        tabs.getTabAt(2)!!.select()
        assertEquals(2, pager.currentItem)

        // Moving the pager without smooth scrolling must move the tab selection too, covering the
        // other direction.
        pager.setCurrentItem(1, false)
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals(listOf(2, 1), selected)
    }

    @Test
    fun clickReportsTheTabThenSelectsIt() {
        val tabs = ColorTabLayout(context)
        // Tabs added by hand with no pager or mediator, so only the listeners are involved.
        repeat(2) { tabs.addTab(tabs.newTab().setText("tab $it")) }
        val events = mutableListOf<String>()
        tabs.setOnTabClickListener { events.add("click ${it.position}") }
        tabs.addOnTabSelectedListener(object : ColorTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: ColorTabLayout.Tab) {
                events.add("select ${tab.position}")
            }

            override fun onTabReselected(tab: ColorTabLayout.Tab) {
                events.add("reselect ${tab.position}")
            }
        })

        // Tab 0 starts selected, so the first click selects tab 1 and the second click, on the
        // now-selected tab, reselects it. Each time the click listener fires before the selection
        // listener.
        tabs.getTabAt(1)!!.view.performClick()
        tabs.getTabAt(1)!!.view.performClick()

        assertEquals(listOf("click 1", "select 1", "click 1", "reselect 1"), events)
    }
}
