/*
 * Binds the family notice entry: a tappable container that opens the family notice page, and a
 * room-entry icon whose image depends on ExclusiveRoomHelper's mode. The notify data comes from
 * the activity-scoped FamilyListVM rather than from bindMeta's argument, and it is copied into the
 * binding on each bind. A tap logs an event, resets the notify state in that view model and routes
 * with the bound notifyType.
 */
package com.netease.cloudmusic.live.demo.family.plugins

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.ui.BindingAdapters
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.databinding.FamilyNoticeViewBinding
import com.netease.cloudmusic.live.demo.family.vm.FamilyListVM
import com.netease.cloudmusic.live.demo.liveroom.plugins.ExclusiveRoomHelper
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.ActionEvent
import unnamed.DrawableResources5
import unnamed.LayoutIds5
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ViewHost
import unnamed.getAppDrawable

internal class FamilyNoticeEntryPlugin(val hostFragment: Fragment, markHost: ViewHost) :
    PluginBase<FamilyNoticeViewBinding, Any>(markHost, hostFragment) {
    /**
     * Activity-scoped, so FamilyPluginAdapter, which passes the same host, gets this same
     * FamilyListVM instance and sees the reset done on tap.
     */
    private val roomDetailViewModel by lazy {
        ViewModelProvider(hostFragment.requireActivity()).get(FamilyListVM::class.java)
    }
    private val roomEntryPlugin by lazy {
        ExclusiveRoomHelper(hostFragment)
    }

    /**
     * Read from the helper on each access, so bindMeta sees the mode as it is after bind has run.
     */
    private val entryType: Int
        get() = roomEntryPlugin.mode

    override fun getLayoutId(): Int
        = LayoutIds5.layout_family_notice_view

    private fun onEntryClick(entry: ConstraintLayout) {
        ActionEvent.instance().doLog {
            setMspm("26.P84.S000.M000.K353.21450")
            appendBIResource(resourceType = "familysquare", resourceId = "loc")
        }
        roomDetailViewModel.resetFamilyNotify()
        // When notify or notifyType is null, toString yields the text "null" as the type
        // parameter.
        KRouter.route(
            RouteRequest(
                entry.context,
                RouteParamUtils
                    .buildPathUri(listOf("f/family/notice"))
                    .buildUpon()
                    .appendQueryParameter("type", binding?.notify?.notifyType.toString())
                    .build()
            )
        )
    }

    override fun bindMeta(data: Any, payloads: Boolean) {
        // Takes the current LiveData value once; later changes reach this view only when bindMeta
        // runs again.
        binding?.notify = roomDetailViewModel.getFamilyNotify().value
        binding?.container?.let { entry ->
            entry.setOnDebounceClickListener { onEntryClick(entry) }
        }

        binding?.let { viewBinding ->
            roomEntryPlugin.bind(viewBinding.iconRoomEntry)
            BindingAdapters.setImageSelectorRtl(
                viewBinding.iconRoomEntry,
                getAppDrawable(if (entryType == 2) {
                    DrawableResources5.icon_small_create_room
                } else {
                    DrawableResources5.icon_small_mine_family
                }), false
            )
        }
    }

}
