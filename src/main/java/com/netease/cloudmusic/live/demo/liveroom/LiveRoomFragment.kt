/*
 * Hosts a live room list whose content comes from a LiveRoomHelper built for LiveRoomViewModel;
 * loadData asks that view model for page 0. When the list reports a non-empty PagedList, the root
 * view gets an LCP monitor that reports to the tab's page monitor, and onCreate and onCreateView
 * are timed as sub-stages. Each resume re-attaches the pendant observer and restarts the room
 * count collector. A broadcast about exclusive rooms queues a delayed refresh of the user's room
 * data. The binding must exist before the pendant holder or the bottom plugin touch the root
 * layout.
 */
package com.netease.cloudmusic.live.demo.liveroom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import com.netease.appcommon.base.FragmentBase
import com.netease.appcommon.pagemonitor.PageMonitor
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.lcp.createMonitor
import com.netease.cloudmusic.live.demo.databinding.LiveRoomFragmentBinding
import com.netease.cloudmusic.live.demo.liveroom.meta.ReqPage
import com.netease.cloudmusic.live.demo.liveroom.plugins.BottomCenterRoomPlugin
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomPendantVM
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomViewModel
import com.netease.cloudmusic.live.demo.pendant.PendantEntryPlugin2
import com.netease.cloudmusic.live.demo.pendant.PendantEntryViewHolder
import com.netease.cloudmusic.live.demo.room.pendant.PendantRecord
import com.netease.cloudmusic.live.demo.tab.LiveTabViewModel
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ConstraintLayoutFactory
import unnamed.DrawableResources5
import unnamed.LayoutIds5
import unnamed.LcpConfig
import unnamed.LcpEntry
import unnamed.MainThreadPoster
import unnamed.PendantRequest
import unnamed.PreferenceProvider
import unnamed.Resource
import unnamed.ViewGroupHolder
import unnamed.showOrHide

class LiveRoomFragment : FragmentBase() {

    private var binding:LiveRoomFragmentBinding?=null
    /**
     * Registered with addHelper in onCreate; loadData and refreshRoom reach its view model through
     * getViewModel("main") and cast it to LiveRoomViewModel.
     */
    private val contentHelper = LiveRoomHelper(LiveRoomViewModel::class.java, LayoutIds5.fragment_live_room)
    /**
     * This value is created from binding in onCreateViewInner, once for each new layout. It must
     * not be read before that.
     */
    private lateinit var plugins: BottomCenterRoomPlugin
    private var roomCountJob: Job? = null
    /**
     * Comes from the activity-scoped LiveTabViewModel, so timings and LCP reports go to the
     * monitor shared by the tab page; requireActivity throws if the fragment is not attached on
     * first use.
     */
    private val monitor: PageMonitor by lazy { ViewModelProvider(requireActivity()).get(LiveTabViewModel::class.java).pageMonitor }
    /**
     * Built on first use from binding!!.root, so it throws if first read before onCreateViewInner
     * has set the binding; onPendantRecord is the only place that reads it.
     */
    private val pendantView by lazy { PendantIndicatorHolder(this, PendantAttacher(binding!!.root), PendantViewHolderFactory) }
    private val roomViewModel: LiveRoomPendantVM by lazy { ViewModelProvider(this).get(LiveRoomPendantVM::class.java) }

    private fun onPendantRecord(resource: Resource<PendantRequest, PendantRecord>) {
        (resource.takeIf { it.isSuccess }?.data)?.let {
            pendantView.showOrHide(true)
            pendantView.setPendants(it.records)
        }
    }

    private fun onRoomListChanged(list: PagedList<*>) {
        if (list.isNotEmpty()) {
            (binding?.root ?: return).createMonitor(LcpConfig()) {
                if (it is LcpEntry) {
                    monitor.reportLcp(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        monitor.startSubStage("lifecycle", "liveRoom.onCreate")
        super.onCreate(savedInstanceState)
        addHelper(contentHelper)
        // Registered with the activity here and unregistered in onDestroy, so the receiver stays
        // active while the view is destroyed and recreated.
        activity?.registerReceiver(receiver, IntentFilter().apply {
            addAction("nmy_rn_event_created_exclusiveroom")
            addAction("nmy_rn_event_dismissed_exclusiveroom")
        })
        monitor.stopSubStage("lifecycle", "liveRoom.onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        monitor.startSubStage("lifecycle", "liveRoom.onCreateView")
        val ret = super.onCreateView(inflater, container, savedInstanceState)
        monitor.stopSubStage("lifecycle", "liveRoom.onCreateView")
        activity?.let {
            // Observed with viewLifecycleOwner, so the observer is dropped when the view is
            // destroyed and added again on the next onCreateView.
            ViewModelProvider(it).get(LiveRoomViewModel::class.java).status.observe(viewLifecycleOwner) { list ->
                onRoomListChanged(list)
            }
        }
        return ret
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?,
    ): View? {
        binding = LiveRoomFragmentBinding.inflate(inflater)
        // creates the bottom plugins once the layout exists
        plugins = BottomCenterRoomPlugin(this, RoomOverlayAttacher(binding!!.root))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending delayed refresh so that refreshRoom does not run for a view that no
        // longer exists.
        MainThreadPoster.mainHandler.removeCallbacks(refreshTask)
    }

    override fun onDestroy() {
        activity?.unregisterReceiver(receiver)
        // A broadcast after the view went may have queued a refresh again.
        MainThreadPoster.mainHandler.removeCallbacks(refreshTask)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        observePendant()
        // 更新当前房间index
        roomCountJob?.cancel()
        // Runs in the view lifecycle scope, and cancelling the old job first keeps one collector
        // across repeated resumes; each emitted value opens the room at that position, and without
        // an activity the block does nothing.
        roomCountJob = viewLifecycleOwner.lifecycleScope.launch {
            activity?.let { ViewModelProvider(it).get(LiveTabViewModel::class.java) }?.roomCountFlow?.collect {
                contentHelper.openRoomAt(it)
            }
        }
    }

    private fun observePendant() {
        // Called on every resume, so the previous observer goes first.
        roomViewModel.getPendantRecords().removeObservers(viewLifecycleOwner)
        roomViewModel.getPendantRecords().observe(viewLifecycleOwner, { onPendantRecord(it) })
    }


    override fun getId(isExpo: Boolean): String {
        return if (isExpo)"26.P55.S000.M000.K0000.13656" else "26.P55.S000.M000.K0000.13658"
    }

    override fun getNewBi(): Boolean {
        return true
    }

    override fun loadData(args: Bundle?) {
        (getViewModel("main") as LiveRoomViewModel).submitRequest(ReqPage(0))
    }

    override fun needDialogDispatch(): Boolean {
        return false
    }

    /**
     * Kept as one Runnable instance so removeCallbacks can find and cancel what onReceive posted.
     */
    private val refreshTask = Runnable {
        refreshRoom()
    }

    private fun refreshRoom() {
        (getViewModel("main") as LiveRoomViewModel).carGameInfoSource.getUserRoomData()
    }

    // 监听创建或者结束私密房间后，重新拉取房间数据
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "nmy_rn_event_created_exclusiveroom") {
                // The key is suffixed with the current user id, so the mark is kept per user; only
                // the created action sets it, while both actions trigger a refresh.
                PreferenceProvider.putValue("has_created_family_room" + Session.userId, true)
            }
            // Each broadcast posts another 400 ms delayed refresh without removing a pending one,
            // so two close broadcasts cause two refreshes.
            MainThreadPoster.mainHandler.postDelayed(refreshTask, 400)
        }
    }

    private class RoomOverlayAttacher(container: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(container) {
        override fun attachView(view: View) {
            view.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
            // The view must already carry ConstraintLayout.LayoutParams or the cast throws; its
            // width and height are kept, and only the constraints and margin change.
            container.addView(view, (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The view is centred horizontally at the bottom, 16dp above the edge.
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = dp(16)
            })
        }
    }

    private class PendantAttacher(container: ConstraintLayout) : ConstraintLayoutFactory(container) {
        override fun attachView(view: View) {
            view.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
            container.addView(view, ConstraintLayout.LayoutParams(
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, appDisplayMetrics) + 0.5f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // The 20dp margins use the same rounding, so 20 × 2.625 = 52.5 becomes 53 px,
                // which pins the pendant near the bottom end corner.
                marginEnd = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics) + 0.5f).toInt()
                bottomMargin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics) + 0.5f).toInt()
            })
        }
    }

    private class PendantIndicatorHolder(
        fragment: Fragment,
        attacher: PendantAttacher,
        factory: (ViewGroup) -> PendantEntryViewHolder,
    ) : PendantEntryPlugin2(fragment, attacher, factory) {

        override val indicatorBg: Int
            get() = DrawableResources5.bg_party_home_pendant_indicator
    }

    private object PendantViewHolderFactory : (ViewGroup) -> PendantEntryViewHolder {
        override fun invoke(parent: ViewGroup): PendantEntryViewHolder {
            // Inflated with attachToRoot false, so the view gets layout params for the parent, but
            // adding it to a container is left to the attacher.
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds5.layout_pendant_item, parent, false)
            return PendantEntryViewHolder(view)
        }
    }
}
