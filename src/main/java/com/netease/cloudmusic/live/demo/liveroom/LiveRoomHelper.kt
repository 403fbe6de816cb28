/*
 * Drives a paged two-column list of rooms, banners, game entries, friend rooms and TV wall items
 * inside a fragment, on top of PagedListBindingHelper. The same activity-scoped LiveRoomViewModel
 * serves as the helper's view model and as roomViewModel, so refresh, paging results and the user
 * room fetch all go through one instance. Load states trigger the user room fetch, poll events
 * route to a room, and a room index passed in the fragment arguments is opened once the list holds
 * rooms.
 */
package com.netease.cloudmusic.live.demo.liveroom

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.ui.list.BaeStatusViewHolder
import com.netease.appcommon.ui.manager.CatchGridLayoutManager
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.live.demo.liveroom.holder.RoomHolder
import com.netease.cloudmusic.live.demo.liveroom.meta.BannerData
import com.netease.cloudmusic.live.demo.liveroom.meta.FriendRoomList
import com.netease.cloudmusic.live.demo.liveroom.meta.GameEntryData
import com.netease.cloudmusic.live.demo.liveroom.meta.LiveRoomMeta
import com.netease.cloudmusic.live.demo.liveroom.meta.ReqPage
import com.netease.cloudmusic.live.demo.liveroom.meta.RoomItem
import com.netease.cloudmusic.live.demo.liveroom.meta.TvWallData
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomViewModel
import com.netease.cloudmusic.live.demo.tab.LiveTabViewModel
import com.netease.cloudmusic.utils.attach
import unnamed.BILogEvent
import unnamed.BaseViewModel4
import unnamed.DataEventType
import unnamed.Resource2
import unnamed.RouterConst
import unnamed.StatusViewFactory

class LiveRoomHelper(
    vmClazz: Class<out BaseViewModel4>,
    layoutId: Int,
) : PagedListBindingHelper<LiveRoomMeta>("main", vmClazz, layoutId) {
    /**
     * Resolved on first use from the activity's ViewModelProvider, so it returns the same
     * LiveRoomViewModel instance that createViewModel hands to the base helper.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(fragment.requireActivity())
            .get(LiveRoomViewModel::class.java)
    }

    /**
     * Shared by the list adapter and the status view holder, so tapping either retries by
     * refreshing the view model.
     */
    val clickListener = View.OnClickListener {
        (viewModel as LiveRoomViewModel).refresh()
    }

    private val roomViewModel: LiveRoomViewModel
        get() = viewModelLazy.value

    /**
     * The clazz argument is ignored; the view model is always the activity-scoped
     * LiveRoomViewModel, and the poll observer is tied to the fragment's view lifecycle.
     */
    override fun createViewModel(clazz: Class<out BaseViewModel4>, context: Context): BaseViewModel4 {
        val viewModel = ViewModelProvider(fragment.requireActivity())
            .get(LiveRoomViewModel::class.java)
        // Each nonzero room number posted by the poll is logged, then opened as a party room with
        // source tvWall; 0 is ignored.
        viewModel.pollTimeLiveData
            .observe(fragment.viewLifecycleOwner) { roomNo ->
                if (roomNo != 0L) {
                    BILogEvent.instance().doLog {
                        setMspm("26.P55.S000.M77.K377.22043")
                        appendBIResource(id = roomNo.toString(), type = "liveroomno")
                        appendBIResource(id = "betPrizeHighValue", type = "tvwall")
                    }
                    KRouter.routeInternal(
                        fragment.requireContext(),
                        RouterConst.getUri(arrayListOf("party/room")).buildUpon()
                            .appendQueryParameter("liveRoomNo", roomNo.toString())
                            .appendQueryParameter("source", "tvWall")
                            .build().toString()
                    )
                }
            }
        return viewModel
    }

    /**
     * Runs after the base handling; the user room data is fetched again when the first page (page
     * 0) loads, or when a load ends empty or in error, but not for later pages.
     */
    override fun handleState(resource: Resource2<out List<LiveRoomMeta>>?) {
        super.handleState(resource)
        when (resource?.status) {
            DataEventType.SUCCESS -> {
                val param = resource.param
                if (param is ReqPage && param.page == 0) {
                    (viewModel as LiveRoomViewModel).carGameInfoSource.getUserRoomData()
                }
            }
            DataEventType.EMPTY, DataEventType.ERROR -> {
                (viewModel as LiveRoomViewModel).carGameInfoSource.getUserRoomData()
            }
            else -> {}
        }
    }

    override fun bindViews(view: View, binding: ViewDataBinding) {
        super.bindViews(view, binding)
        // -1 marks no pending room, used both when the arguments or the key are absent.
        val roomIndex = fragment.arguments?.getInt("roomlistNo", -1) ?: -1
        observeRoomsThenOpen(roomIndex)
    }

    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        return object : LiveRoomCardHolder(clickListener) {
            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int,
                payloads: MutableList<Any>
            ) {
                // The first bind of a RoomHolder at positions 0 to 5 ends the launch monitor's
                // lifecycle stage and reports the page; the flag on the tab view model keeps this
                // to once.
                if (holder is RoomHolder) {
                    if (position in 0..5) {
                        val liveTab = ViewModelProvider(this@LiveRoomHelper.fragment.requireActivity())
                            .get(LiveTabViewModel::class.java)
                        if (!liveTab.isFirstScreenReported()) {
                            liveTab.getLaunchMonitor()
                                .stopStage("lifecycle")
                            liveTab.getLaunchMonitor()
                                .reportPage()
                            liveTab.setFirstScreenReported(true)
                        }
                    }
                }
                super.onBindViewHolder(holder, position, payloads)
            }
        }.apply {
            setStatusProvider(object : StatusViewFactory() {
                override fun createStatusViewHolder(context: Context): StatusViewHolder {
                    return BaeStatusViewHolder(fragment.requireContext(), this@LiveRoomHelper.clickListener)
                }
            })
            // Each content class maps to its selector, which the adapter uses to pick the holder
            // class for an item.
            registerTypeSelector(BannerData::class.java, BannerHolderSelector)
            registerTypeSelector(RoomItem::class.java, RoomItemHolderSelector)
            registerTypeSelector(FriendRoomList::class.java, FriendRoomHolderSelector)
            registerTypeSelector(GameEntryData::class.java, GameEntryHolderSelector)
            registerTypeSelector(TvWallData::class.java, TvWallHolderSelector)
        }
    }

    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        val layoutManager = CatchGridLayoutManager(fragment.requireContext(), 2)
        recyclerView.run {
            setPadding(0, 0, 0, 0)
            clipToPadding = false
            setLayoutManager(layoutManager)
        }
        // Items other than RoomItem and GameEntryData, including a null item, and any item of view
        // type 1 take both columns; the rest take one. E.g. a BannerData returns 2, a RoomItem
        // with another view type returns 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val meta = adapter?.getContentItem(position)
                if (meta !is RoomItem && meta !is GameEntryData) {
                    return layoutManager.spanCount
                }
                if (adapter?.getItemViewType(position) == 1) {
                    return layoutManager.spanCount
                }
                return 1
            }
        }
        // Exceptions thrown by this setup are swallowed; the callback calls
        // onViewDetachedFromWindow for every holder the recycler view still has laid out.
        runCatching {
            fragment.viewLifecycleOwner.attach {
                for (i in 0 until adapter.itemCount) {
                    recyclerView.findViewHolderForAdapterPosition(i)?.let {
                        adapter.onViewDetachedFromWindow(it)
                    }
                }
            }
        }
    }

    /**
     * Opens the room at roomIndex among the RoomItem entries already loaded, or, if none are
     * loaded yet, waits for the next result to arrive.
     */
    fun openRoomAt(roomIndex: Int) {
        val rooms = roomViewModel.currentSource?.getItems()?.filterIsInstance<RoomItem>()
        if (!rooms.isNullOrEmpty()) {
            openRoomFromList(roomIndex, rooms)
        } else {
            observeRoomsThenOpen(roomIndex)
        }
    }

    /**
     * The observer skips null or empty results and those without a param, then opens the room and
     * removes itself, so a room is opened at most once per call.
     */
    private fun observeRoomsThenOpen(roomIndex: Int) {
        roomViewModel.result
            .observe(fragment.viewLifecycleOwner, object : Observer<Resource2<out List<LiveRoomMeta>>?> {
                override fun onChanged(it: Resource2<out List<LiveRoomMeta>>?) {
                    val rooms = it?.data
                    if (rooms.isNullOrEmpty() || it?.param == null) {
                        return
                    }
                    openRoomFromList(roomIndex, rooms.filterIsInstance<RoomItem>())
                    roomViewModel.result.removeObserver(this)
                }
            })
    }

    private fun openRoomFromList(index: Int, items: List<RoomItem>) {
        // Returns without routing when index is -1 or past the end, e.g. index 3 with three rooms,
        // since 3 < 4.
        if (index == -1 || items.size < index + 1) {
            return
        }
        val roomItem = items[index]
        val url = RouterConst.getUri(arrayListOf("party/room")).buildUpon()
            .appendQueryParameter("liveRoomNo", roomItem.liveRoomNo.toString())
            .appendQueryParameter("source", "chatListFeed")
            .appendQueryParameter("rcmdType", "room")
            .build().toString()
        // Routing needs an attached activity; if there is none, the index below is still reset.
        fragment.activity?.let {
            KRouter.routeInternal(it, url)
        }
        // The pending room index is consumed once the room has been opened
        fragment.arguments?.putInt("roomlistNo", -1)
    }
}
