/*
 * Chooses which plugin type fills the top container, based on the selected index and whether the
 * family notice should show. The constructor observes room data, the selected index and the notify
 * LiveData on the host's view lifecycle, then asks FamilyListVM to refresh the notice. Every
 * change re-runs computeHolderType and passes the result to render. createPlugin builds the plugin
 * for a type, each with a holder that adds its view to binding.topContainer, pinned to the
 * parent's top, bottom and end. The adapter must be created after the host fragment's view exists,
 * because init reads viewLifecycleOwner.
 */
package com.netease.cloudmusic.live.demo.family.plugins

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.live.demo.databinding.FamilyPluginBinding
import com.netease.cloudmusic.live.demo.family.meta.FamilyNotify
import com.netease.cloudmusic.live.demo.family.vm.FamilyListVM
import com.netease.cloudmusic.live.demo.liveroom.meta.MyRoomData
import com.netease.cloudmusic.live.demo.liveroom.plugins.TopRightRoomPlugin
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomViewModel
import com.netease.cloudmusic.utils.dp
import unnamed.ConstraintLayoutFactory
import unnamed.EmptyViewHolder
import unnamed.HolderCachePlugin
import unnamed.InfoBinder
import unnamed.ViewGroupHolder

class FamilyPluginAdapter(private val host: Fragment, private val binding: FamilyPluginBinding) :
    HolderCachePlugin<Any, InfoBinder<Any>>() {

    private val roomViewModel by lazy {
        ViewModelProvider(host.requireActivity()).get(LiveRoomViewModel::class.java)
    }
    private val familyViewModel by lazy {
        ViewModelProvider(host.requireActivity()).get(FamilyListVM::class.java)
    }

    init {
        // Tying the observers to viewLifecycleOwner ends them when the fragment's view is
        // destroyed.
        roomViewModel.myRoomLiveData.observe(host.viewLifecycleOwner, ::onRoomDataChanged)
        roomViewModel.selectedIndex.observe(host.viewLifecycleOwner, ::onRoomTypeChanged)
        familyViewModel.getFamilyNotify().observe(host.viewLifecycleOwner, ::onNotifyChanged)

        // The refresh is requested after the observers are attached, so the loaded notice reaches
        // onNotifyChanged.
        familyViewModel.refreshFamilyNotify()
    }

    /**
     * None of the three callbacks uses its argument; each recomputes from the view models' current
     * values, so the order in which the LiveData fire does not change the result.
     */
    private fun onRoomDataChanged(data: MyRoomData) {
        refreshHolders()
    }

    private fun onRoomTypeChanged(type: Int?) {
        refreshHolders()
    }

    private fun onNotifyChanged(notify: FamilyNotify?) {
        refreshHolders()
    }

    /**
     * Any cacheType other than the three constants gets an EmptyViewHolder.
     */
    override fun createPlugin(cacheType: Int): InfoBinder<Any> {
        return when (cacheType) {
            // The holders for all three plugins add into the same topContainer.
            T_ENTRY -> FamilyNoticeEntryPlugin(host, FamilyEntryHolder(binding.topContainer))
            T_FAMILY_MINE -> FamilyTopRightPlugin(host, FamilyNoticeHolder(binding.topContainer))
            T_CREATE -> TopRightRoomPlugin(host, RoomEntryHolder(binding.topContainer))
            else -> EmptyViewHolder()
        }
    }

    /**
     * Returns the same empty string for every status; FamilyNoticeEntryPlugin's bindMeta ignores
     * its data.
     */
    override fun createMeta(status: Int): Any {
        return ""
    }

    // -1 hides every holder: selected index 1 without a notice to show
    private fun computeHolderType(): Int {
        // Worked cases: index 1 with show true gives 4 (family-mine); index 0 or null with show
        // true gives 1 (entry); index 0 or null with show false or no notify gives 2 (create
        // room).
        val type = roomViewModel.selectedIndex.value
        val notify = familyViewModel.getFamilyNotify().value
        // A null notify counts as not shown.
        val showEntry = notify?.show == true
        return if (type == 1) {
            if (showEntry) T_FAMILY_MINE else -1
        } else if (showEntry) {
            T_ENTRY
        } else {
            T_CREATE
        }
    }

    private fun refreshHolders() {
        render(computeHolderType())
    }


    /**
     * These are the keys shared by computeHolderType and createPlugin.
     */
    companion object {
        private const val T_CREATE = 2
        private const val T_ENTRY = 1
        private const val T_FAMILY_MINE = 4
    }

    private class FamilyNoticeHolder(container: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(container) {
        override fun attachView(view: View) {
            // With locale direction, endToEnd resolves to the left edge in right-to-left locales.
            view.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
            container.addView(
                view,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            )
        }
    }

    private class RoomEntryHolder(container: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(container) {
        override fun attachView(view: View) {
            // Reuses the view's own layout params, so the view must already carry
            // ConstraintLayout.LayoutParams or the cast throws; the 20dp end margin keeps the view
            // away from the edge.
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.marginEnd = dp(20)
            view.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
            container.addView(view, params)
        }
    }

    /**
     * Uses the same placement as FamilyNoticeHolder but is built on ConstraintLayoutFactory
     * instead of ViewGroupHolder.
     */
    private class FamilyEntryHolder(container: ConstraintLayout) : ConstraintLayoutFactory(container) {
        override fun attachView(view: View) {
            view.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
            container.addView(
                view,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            )
        }
    }
}
