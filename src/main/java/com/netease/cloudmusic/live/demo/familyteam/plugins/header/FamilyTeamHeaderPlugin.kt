/*
 * Drives the family team room's top bar: it binds a FamilyTeamDetailViewModel into the layout,
 * handles clicks on the back, entry and more icons, and fills a flipper with entries built from
 * the family notice stream. Notice data from FamilyViewModel.notifyLive becomes a list of items
 * for FamilyTeamEntryAdapter. The adapter asks for the next flip through a callback that reposts
 * one runnable on a main-thread handler. Clicks on items branch on the item type: one opens the
 * notice page, one only logs, and every other type opens the room-info web page. On unbind, the
 * pending flip is removed.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.header

import android.os.Handler
import android.os.Looper
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamTopBarBindingBase
import com.netease.cloudmusic.live.demo.family.vm.FamilyViewModel
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ActionEvent
import unnamed.RouterHelper
import unnamed.LayoutIds
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ViewHost
import unnamed.ViewIds

class FamilyTeamHeaderPlugin(
    private val host: Fragment,
    locator: ViewHost
) : PluginBase<FamilyTeamTopBarBindingBase, Any>(locator, host) {

    /**
     * Bound to the main looper, so the flip runs on the UI thread where the flipper can be
     * touched.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    // Advances the notice flipper; scheduled by the entry adapter.
    private val flipRunnable = Runnable { binding?.flipper?.showNext() }

    private val entryAdapter by lazy {
        // The first callback removes the pending flip before posting, so at most one flip is ever
        // queued. For example, a request for 3000 followed by one for 5000 gives a single flip,
        // 5000 ms after the second request.
        FamilyTeamEntryAdapter(
            { interval ->
                handler.removeCallbacks(flipRunnable)
                handler.postDelayed(flipRunnable, interval)
            },
            { _, item ->
                when (item.type) {
                    // Type 0 opens the notice page and passes the current notice's notifyType as
                    // the "type" query parameter. It does nothing when the binding or context is
                    // gone, but it still logs.
                    0 -> {
                        binding?.root?.context?.run {
                            KRouter.route(
                                RouteRequest(
                                    this,
                                    RouteParamUtils.buildPathUri(listOf("f/family/notice"))
                                        .buildUpon()
                                        .appendQueryParameter("type", FamilyViewModel.get().notifyLive.value?.notifyType?.toString())
                                        .build()
                                )
                            )
                            // The notice is dismissed right after opening the notice page.
                            familyVm.dismissNotify()
                        }
                        ActionEvent.instance().doLog {
                            setMspm("26.P133.S000.M000.K593.23748")
                            appendBIResource(resourceId = detailVm.roomDetail?.liveRoomNo?.toString(), resourceType = "liveroomno")
                        }
                    }
                    // Type 2 only records the click event and does not navigate.
                    2 -> ActionEvent.instance().doLog {
                        setMspm("26.P133.S000.M000.K592.23746")
                        appendBIResource(resourceId = detailVm.roomDetail?.liveRoomNo?.toString(), resourceType = "liveroomno")
                    }
                    else -> kotlin.runCatching {
                        binding?.root?.context?.run {
                            KRouter.routeInternal(this,
                                Uri.parse(WebUrlResolver.instance.resolveMappedUrl("h5_roomInfo"))
                                    .buildUpon()
                                    .appendQueryParameter("liveRoomNo", detailVm.currentLiveRoomNo.toString())
                                    .build()
                            )
                            ActionEvent.instance().doLog {
                                setMspm("26.P133.S000.M000.K591.23744")
                                appendBIResource(resourceId = detailVm.roomDetail?.liveRoomNo?.toString(), resourceType = "liveroomno")
                            }
                        }
                    }
                }
            })
    }

    private val familyVm by lazy {
        FamilyViewModel.get()
    }

    private val detailVm by lazy {
        // Uses the same ViewModelStoreHolder key, 0, as the binding's view model below.
        ViewModelProvider(ViewModelStoreHolder(0))
            .get(RoomDetailViewModel::class.java)
    }

    override fun onBind(binding: FamilyTeamTopBarBindingBase) {
        super.onBind(binding)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = lifecycleOwner()

        binding.viewModel = ViewModelProvider(ViewModelStoreHolder(0))
            .get(FamilyTeamDetailViewModel::class.java)

        binding.clickHandler = View.OnClickListener { v ->
            when (v.id) {
                ViewIds.iconBackFamilyTeam -> {
                    // Leaves the page through the singleton RoomDetailViewModel, while the log
                    // reads the room number from detailVm.
                    RoomDetailViewModel.instance().enterMini()
                    ActionEvent.instance().doLog {
                        setMspm("26.P133.S000.M000.K594.23750")
                        appendBIResource(resourceId = detailVm.roomDetail?.liveRoomNo?.toString(), resourceType = "liveroomno")
                    }
                }
                // Opens the room-info page with roomDetail's room number. That number is null
                // while details are not loaded.
                ViewIds.tvFamilyEntry -> {
                    v.context.let { context ->
                        KRouter.routeInternal(context, Uri.parse(WebUrlResolver.instance.resolveMappedUrl("h5_roomInfo"))
                            .buildUpon()
                            .appendQueryParameter("liveRoomNo", detailVm.roomDetail?.liveRoomNo?.toString())
                            .build())
                    }
                }
                ViewIds.iconFamilyTeamMore -> {
                    host.requireActivity().apply {
                        RouterHelper.launch(this, FamilyRoomSettingFragment::class.java)
                    }
                }
            }
        }

        // The adapter is attached before the observer is registered, so the first notice delivered
        // is rendered into it.
        binding.flipper.adapter = entryAdapter

        familyVm.notifyLive.observe(lifecycleOwner()) { data ->
            // A notice not loaded yet shows nothing.
            data ?: return@observe
            host.context?.let {
                // The flag is true only when the viewed room number equals the notice's familyId.
                // If the fragment is detached, host.context is null and the update is dropped.
                entryAdapter.setItems(data.toList(it, detailVm.currentLiveRoomNo == data.familyId, 2))
            }
        }
    }

    override fun onUnbind(binding: FamilyTeamTopBarBindingBase) {
        // Cancelled before super.onUnbind, so no queued flip outlives this binding.
        handler.removeCallbacks(flipRunnable)
        super.onUnbind(binding)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_family_team_header
    }
}
