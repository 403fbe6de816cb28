/*
 * Base activity that wires a ViewPager to a ColorTabLayout as soon as its content is set.
 * Subclasses supply the pager adapter and may override tabConfig to choose the title array, view
 * ids and style. The activity registers itself as the page, tab-selection and tab-click listener.
 */
package com.netease.appcommon.ui.tab

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.appcommon.base.ActivityBase
import com.netease.cloudmusic.ui.tab.ColorTabLayout
import unnamed.TabLayoutHelper
import unnamed.TabStyle

abstract class TabActivityBase : ActivityBase(), ColorTabLayout.OnTabSelectedListener,
    ColorTabLayout.OnTabClickListener, ViewPager.OnPageChangeListener {

    protected lateinit var viewPager: ViewPager
    protected lateinit var tabLayout: ColorTabLayout
    protected lateinit var pagerAdapter: PagerAdapter
    protected lateinit var titles: Array<String>

    abstract fun createPagerAdapter(): PagerAdapter
    open val tabConfig: TabStyle get() = TabStyle(this)

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        // Runs after super attaches the view, so findViewById in initTabs can find the pager and
        // the tab layout.
        initTabs()
    }

    open fun initTabs() {
        val config = tabConfig
        titles = resources.getStringArray(config.tabTitlesId)
        viewPager = findViewById(config.viewPagerId)
        tabLayout = findViewById(config.tabLayoutId)
        pagerAdapter = createPagerAdapter()
        // A positive paddingStart is used as the page limit; otherwise every tab stays loaded, so
        // 4 titles give a limit of 4.
        viewPager.offscreenPageLimit = if (config.paddingStart > 0) config.paddingStart else titles.size
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(this)
        TabLayoutHelper.applyStyle(tabLayout, config)
        tabLayout.addOnTabSelectedListener(this)
        tabLayout.addOnTabClickListener(this)
        // Comes last so that the tab layout reads an adapter already set on the pager.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        viewPager.setCurrentItem(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onTabSelected(tab: ColorTabLayout.Tab) {
    }

    override fun onTabReselected(tab: ColorTabLayout.Tab) {
    }

    override fun onTabUnselected(tab: ColorTabLayout.Tab) {
    }

    override fun onTabClicked(tab: ColorTabLayout.Tab) {
    }
}
