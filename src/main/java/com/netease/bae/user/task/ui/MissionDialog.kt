/*
 * Shows the list of missions in a dialog that shares the activity-scoped MissionViewModel, so it
 * sees the same mission state as the entry plugin on the host page. createContentView inflates the
 * binding, attaches a MultiTypeAdapter fed by the view model's listing, and refreshes that listing
 * each time the missions LiveData emits. Clicks go through one listener: close dismisses, and the
 * button routes either to the current mission's jumpUrl or to the mapped task page, then
 * dismisses.
 */
package com.netease.bae.user.task.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.dialog.BaeDialog
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.databinding.MissionInfoDialogBinding
import com.netease.bae.user.task.meta.Mission
import com.netease.bae.user.task.vm.MissionViewModel
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import unnamed.AdapterObserver
import unnamed.ViewIds4

class MissionDialog : BaeDialog() {
    /**
     * Scoped to the activity rather than this dialog, so state survives the dialog and is shared;
     * lazy so requireActivity is not called before the dialog is attached.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MissionViewModel::class.java)
    }

    private val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            ViewIds4.close -> {
                dismiss()
            }
            ViewIds4.button -> {
                val mission = mViewModel.currentMission.value
                // With no context the listener returns early, so the dialog neither routes nor
                // dismisses.
                val ctx = context
                    ?: return@OnClickListener
                if (mission != null) {
                    KRouter.routeInternal(ctx, mission.jumpUrl)
                } else {
                    // No current mission: open the task page instead
                    KRouter.routeInternal(
                        ctx, WebUrlResolver.resolveMappedUrl("rn_task")
                    )
                }
                // Runs after either routing branch, so the dialog never stays open over the opened
                // page.
                dismiss()
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?,
    ): View {
        val binding: MissionInfoDialogBinding = MissionInfoDialogBinding.inflate(
            inflater,
            container,
            false
        )
        val listing = mViewModel.listingMeta
        val lifecycleOwner = viewLifecycleOwner
        val adapter = MultiTypeAdapter<Mission>()
        binding.missionList.adapter = adapter
        binding.missionViewModel = mViewModel
        binding.closeClickListener = onClickListener
        binding.lifecycleOwner = lifecycleOwner
        // The adapter changes only through this paged list; refreshList below reloads it but never
        // hands items to the adapter itself.
        listing.pagedList.observe(lifecycleOwner, AdapterObserver(adapter))
        // Uses the view lifecycle, so the observer is dropped when the dialog's view is destroyed
        // and is not stacked on re-creation.
        mViewModel.missions.observe(viewLifecycleOwner) { refreshList(listing, it) }
        return binding.root
    }

    companion object {
        /**
         * Refreshing the operator makes the listing load again, and the new page reaches the
         * adapter through the pagedList observer.
         */
        private fun refreshList(listing: ListingMeta<*>, it: List<Mission?>?) {
            listing.operator.refresh()
        }
    }
}
