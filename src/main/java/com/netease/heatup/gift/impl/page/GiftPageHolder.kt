/*
 * Sets up a gift panel's two-page pager and tab strip, and links tab selection to the panel switch
 * callback, a dot on the second tab and impression logging. Everything is wired in init, in order:
 * adapter, indicator styling, the mediator that builds custom tab views, then the selection
 * listener, with the requested start page posted for later. A coroutine tied to the dialog's view
 * lifecycle collects PanelViewModel.sendFlow and shows the dot whenever it emits true.
 */
package com.netease.heatup.gift.impl.page

import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.ui.tab.ColorTabLayout
import com.netease.cloudmusic.ui.tab.ColorTabLayoutMediator
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dp
import com.netease.heatup.gift.impl.databinding.GiftPanelBinding2
import com.netease.play.gift.meta.Source
import unnamed.ActionEvent
import unnamed.DotIndicator
import unnamed.ColorResourceIds2
import unnamed.PagerFragmentAdapter
import unnamed.StringResIds2

class GiftPageHolder(
    private val owner: CommonDialogFragment,
    private val binding: GiftPanelBinding2,
    private val selectedId: Long,
    private val source: Source,
    private val tab: Int,
    private val scene: String,
    private val panelSwitchCallback: (Int) -> Unit
) {

    /**
     * Serves exactly two pages: position 0 builds a list fragment with 0 as its second argument,
     * and any other position passes 1, each with the holder's source, selectedId and scene.
     */
    inner class GiftPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : PagerFragmentAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createPage(position: Int): Fragment {
            return GiftListFragment.newInstance(source, if (position == 0) 0 else 1, selectedId, scene)
        }
    }

    /**
     * Although lazy, init reads it first, so it is created during construction with the dialog's
     * child fragment manager and lifecycle.
     */
    private val pagerAdapterLazy by lazy { GiftPagerAdapter(owner.childFragmentManager, owner.lifecycle) }

    init {
        binding.viewPager.setAdapter(pagerAdapterLazy)
        binding.tabLayout.setSelectedTabIndicatorLength(dp(10))
        binding.tabLayout.setSelectedTabIndicatorHeight(dp(2))
        binding.tabLayout.setIndicatorVerticalOffset(dp(0))
        binding.tabLayout.setSelectedTabIndicatorColor(
            owner.resources.getColor(ColorResourceIds2.white)
        )
        // Attaching runs decorateTab for each position, so every tab holds a GiftTabView before
        // updateTabView casts customView below.
        ColorTabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            decorateTab(tab, position)
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : ColorTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: ColorTabLayout.Tab?) {
                updateTabView(tab, true)
                // A null tab or any position other than 0 is reported as panel 1.
                panelSwitchCallback.invoke(if (tab?.position == 0) 0 else 1)
                // Opening the second tab hides the dot that startTabAnimation showed.
                if (tab?.position == 1) {
                    pauseTabAnimation()
                }
                selectTabAt(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: ColorTabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: ColorTabLayout.Tab?) {
            }
        })
        // Posted, so the jump to the constructor's tab index runs on a later main-thread message,
        // after the rest of init has set up and logged tab 0.
        binding.viewPager.post {
            selectInitialTab()
        }
        // Logs the first tab's impression directly, without waiting for the listener.
        selectTabAt(0)
        binding.viewPager.setOffscreenPageLimit(2)
        // Applies the initial selected and unselected styles, since the listener only reacts to
        // later selection changes.
        updateTabView(binding.tabLayout.getTabAt(0), true)
        updateTabView(binding.tabLayout.getTabAt(1), false)
        // Collection pauses while the view is below STARTED and is cancelled with the view's
        // lifecycle; the ViewModel comes from the dialog, so it is the same instance selectTabAt
        // reads.
        owner.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val viewModel = ViewModelProvider(owner).get(PanelViewModel::class.java)
            viewModel.sendFlow.collect {
                if (it) {
                    startTabAnimation()
                }
            }
        }
    }

    private fun decorateTab(tab: ColorTabLayout.Tab, position: Int) {
        val context = tab.view.context
        val tabView = GiftTabView(context)
        // Position 0 gets the gift title; every other position gets the pack title.
        val tabTitle = if (position == 0) {
            owner.getString(StringResIds2.chatRoom_gift)
        } else {
            owner.getString(StringResIds2.common_pack)
        }
        tabView.setTitle(tabTitle)
        tab.setCustomView(tabView)
    }

    private fun updateTabView(tab: ColorTabLayout.Tab?, selected: Boolean) {
        (tab?.customView as? GiftTabView)?.apply {
            if (selected) {
                select()
            } else {
                deselect()
            }
        }
    }

    private fun pauseTabAnimation() {
        // Only the second tab can show a dot; views that are not DotIndicator are ignored.
        binding.tabLayout.getTabAt(1)?.customView?.let {
            (it as? DotIndicator)?.hideDot()
        }
    }

    private fun selectInitialTab() {
        binding.viewPager.setCurrentItem(tab)
    }

    // Logs the impression of the tab at the given index for the current source.
    private fun selectTabAt(index: Int) {
        // Only VOICE_ROOM and P2P sources map to a log key, one per tab; for example, P2P with
        // index 1 picks the second P2P key, and any other source yields null, so nothing is
        // logged.
        val first = index == 0
        val mspm = when (source.source) {
            "VOICE_ROOM" -> {
                if (first) "26.P57.S000.M35.K0000.18045" else "26.P57.S000.M36.K0000.18044"
            }
            "P2P" -> {
                if (first) "26.P17.S000.M41.K0000.18046" else "26.P17.S000.M40.K0000.18047"
            }
            else -> {
                null
            }
        }
        mspm?.let {
            ActionEvent.create().doLog {
                this.setMspm(it)
                // These sources tag the log with sourceId as liveroomno; the rest use the selected
                // profile's accId, which is null when no profile is selected.
                if (source.source == "VOICE_ROOM" ||
                    source.source == "FAMILY_GROUP_CHAT"
                ) {
                    appendBIResource(
                        resourceId = source.sourceId,
                        resourceType = "liveroomno"
                    )
                } else {
                    val accid = ViewModelProvider(owner).get(PanelViewModel::class.java)
                        .selectedProfile.value?.accId
                    appendBIResource(
                        resourceId = accid,
                        resourceType = "accid"
                    )
                }
            }
        }
    }

    /**
     * Shows the dot on the second tab only when its custom view implements DotIndicator.
     */
    private fun startTabAnimation() {
        binding.tabLayout.getTabAt(1)?.customView?.let {
            (it as? DotIndicator)?.showDot()
        }
    }

    /**
     * With show true, 0dp is converted and rounded by adding 0.5 before truncating, which gives an
     * offset of 0px; with show false the offset is 12dp.
     */
    fun setIndicatorOffset(show: Boolean) {
        binding.tabLayout.setIndicatorVerticalOffset(
            if (show) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0F,
                appDisplayMetrics
            ) + 0.5F).toInt() else dp(12)
        )
    }
}
