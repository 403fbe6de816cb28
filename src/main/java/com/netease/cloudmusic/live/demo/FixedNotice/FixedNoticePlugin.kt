/*
 * Shows or hides the fixed notice view as the room is entered or left, and opens a mapped web page
 * and logs an event when the notice container is tapped. Room-info LiveData starts a coroutine on
 * the fragment's view lifecycle scope that calls showOrHide. A separate notice LiveData only
 * stores the latest text in a field. Both observers are registered in init, so both view models
 * are created along with the plugin.
 */
package com.netease.cloudmusic.live.demo.FixedNotice

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.live.demo.databinding.LayoutFixedNoticeBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import com.netease.cloudmusic.structure.plugin.PluginBase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActionEvent
import unnamed.LayoutIds
import unnamed.RoomEntryState
import unnamed.ViewHost
import unnamed.ViewIds

class FixedNoticePlugin(
    private val host: Fragment,
    viewHost: ViewHost
) : PluginBase<LayoutFixedNoticeBinding, Any>(
    viewHost, host
) {
    private val syncViewModel : SyncViewModel by lazy { SyncViewModel.create() }
    private val roomDetailViewModel: RoomDetailViewModel by lazy { RoomDetailViewModel.instance() }

    private var notice: String = ""

    /**
     * Holds the pending show or hide coroutine so that a newer entry state can cancel it.
     */
    private var noticeJob: Job? = null

    init {
        roomDetailViewModel.roomInfoDisplayLive.observe(host.viewLifecycleOwner, ::onNoticeEvent)
        syncViewModel.noticeLive.observe(
            lifecycleOwner(),
            ::updateNotice
        )
    }

    // On entering, the notice is shown after a short delay.
    private fun onNoticeEvent(entryState: RoomEntryState) {
        // Cancelling first lets the latest state win: entering at 0 s and leaving at 1 s hides the
        // view at once, and the cancelled job never reaches its show at 2 s.
        noticeJob?.cancel()
        noticeJob = host.viewLifecycleOwner.lifecycleScope.launch {
            if (entryState.enter) {
                delay(2000)
            }
            // Leaving skips the delay, so the view is hidden as soon as the state arrives.
            showOrHide(entryState.enter)
        }
    }

    private fun onNoticeContainerClick(v: View) {
        // Only taps on the notice container act; any other view id is ignored.
        when (v.id) {
            ViewIds.noticeContainer -> {
                host.activity?.openWebUrl(
                    WebUrlResolver.instance.resolveMappedUrl("st_billboard")
                )
                ActionEvent.getInstance().doLog {
                    setMspm("26.P57.S000.M000.K324.20964")
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_fixed_notice
    }

    override fun onBindingCreated(binding: LayoutFixedNoticeBinding) {
        super.onBindingCreated(binding)
        // The click listener is set once the binding exists, so taps before the view is created
        // have nothing to reach.
        binding.setClickListener {
            onNoticeContainerClick(it)
        }
    }

    // A room with no notice sends null, which is kept as empty.
    private fun updateNotice(notice: String?) {
        this.notice = notice.orEmpty()
    }
}
