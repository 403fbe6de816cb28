/*
 * Sends start and end playback analytics events for a live room page. Three LiveData streams from
 * the room-detail and player view models drive it. Player joined-state emissions restart the timer
 * and send a start. Successful enter results only restart the timer. A room state with neither
 * enter nor ready sends the end event with the elapsed seconds. Three fields tie the calls
 * together: logged pairs each start with one end, slided marks a visibility change since the last
 * start, and startTime anchors the duration.
 */
package com.netease.cloudmusic.live.demo.player

import android.os.SystemClock
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.utils.ForegroundLifecycleOwner
import unnamed.ActionEvent
import unnamed.BILogEvent
import unnamed.EnterRequestListener
import unnamed.Resource
import unnamed.RoomEnterCallback
import unnamed.RoomEntryState
import unnamed.ServiceLocator

class PlaybackLogger(host: Fragment) : RoomEnterCallback {

    /**
     * True from a sent start event until the next end event; it selects which end event is sent
     * and blocks duplicate starts.
     */
    @Volatile
    private var logged: Boolean = false

    /**
     * Set by any visibility callback and cleared after a start event, so is_slide reflects changes
     * since the last start.
     */
    private var slided: Boolean = false
    /**
     * Milliseconds from SystemClock.elapsedRealtime; the end event's duration is measured from the
     * latest reset here.
     */
    private var startTime: Long = 0L

    private val detailViewModel: RoomDetailViewModel = RoomDetailViewModel.of(host)
    private val playerViewModel: PlayerViewModel = PlayerViewModel.get(host)

    init {
        // All observers share this owner built from the view lifecycle owner, so the fragment's
        // view must exist when the logger is constructed.
        val owner = ForegroundLifecycleOwner(host.viewLifecycleOwner)
        detailViewModel.roomInfoDisplayLive.observe(owner) { this.onRoomStateChanged(it) }
        detailViewModel.enterResult.observe(owner) { this.onFirstFrame(it) }
        playerViewModel.joinedState.observe(owner) { this.onPageActive(it) }
        // Visibility callbacks reach this logger only through this registration, so a host that is
        // not an EnterRequestListener never marks a slide.
        if (host is EnterRequestListener) {
            host.attachListener(this)
        }
    }

    private fun onRoomStateChanged(entryState: RoomEntryState) {
        // Only a state with both enter and ready false ends playback; any other combination is
        // ignored.
        if (!entryState.enter && !entryState.ready) {
            logPlayEnd(detailViewModel.roomDetail, detailViewModel.enterRequest)
        }
    }

    private fun onFirstFrame(resource: Resource<*, *>) {
        // Loading and error results leave the timer untouched.
        if (resource.isSuccess) {
            startTime = SystemClock.elapsedRealtime()
        }
    }

    private fun onPageActive(active: Boolean?) {
        // The emitted value is not read: every emission restarts the timer, and logPlayStart drops
        // the event while a start is still unmatched.
        startTime = SystemClock.elapsedRealtime()
        logPlayStart(detailViewModel.roomDetail, detailViewModel.enterRequest)
    }

    private fun logPlayEnd(roomDetail: RoomDetail?, request: EnterRequest?) {
        val elapsedNow = SystemClock.elapsedRealtime()
        // A missing request counts as a first entry, which forces is_slide to "0".
        val isFirstIn = request?.isFirstIn ?: true
        // The end event differs depending on whether a start event was sent before
        (if (logged) ActionEvent.createPlayEnd() else ActionEvent.playEndWithoutStart()).doBILog(null, null) { with(it) {
            putExtra("step", "logPlayEnd")
            putExtra("page", "ksong_live")
            putExtra("target", "ksong_live")
            putExtra("targetid", "${detailViewModel.currentLiveRoomNo}")
            putExtra("resource", "anchor")
            putExtra("resourceid", detailViewModel.creatorUserId)
            putExtra("is_slide", if (slided && !isFirstIn) "1" else "0")
            putExtra("source", request?.source ?: "")
            putExtra("liveid", (roomDetail?.id ?: 0L).toString())
            putExtra("alg", request?.alg ?: "")
            putExtra("uid", ServiceLocator.getService(ISession::class.java).strUserId)
            putExtra("ops", request?.getOps() ?: "")
            putExtra("template", "")
            putExtra("intype", "0")
            putExtra("cutid", "")
            // Integer division truncates to whole seconds, e.g. 12,900 ms since startTime gives
            // "12".
            putExtra("time", ((elapsedNow - startTime) / 1000).toString())
        } }
        // Clearing here lets the next joined-state emission send a fresh start.
        logged = false
    }

    private fun logPlayStart(roomDetail: RoomDetail?, request: EnterRequest?) {
        // A second start before an end is skipped, so slided and logged keep their values.
        if (logged) {
            return
        }
        val isFirstIn = request?.isFirstIn ?: true
        ActionEvent.createPlayStart().doBILog(null, null) { with(it) {
            putExtra("page", "ksong_live")
            putExtra("target", "ksong_live")
            putExtra("targetid", "${detailViewModel.currentLiveRoomNo}")
            putExtra("resource", "anchor")
            putExtra("resourceid", detailViewModel.creatorUserId)
            putExtra("is_slide", if (slided && !isFirstIn) "1" else "0")
            putExtra("source", request?.source ?: "")
            putExtra("liveid", (roomDetail?.id ?: 0L).toString())
            putExtra("alg", request?.alg ?: "")
            putExtra("uid", ServiceLocator.getService(ISession::class.java).strUserId)
            putExtra("ops", request?.getOps() ?: "")
            putExtra("template", "")
            putExtra("intype", "0")
            putExtra("cutid", "")
        } }
        // Reset after sending so a later start reports is_slide "1" only for a new visibility
        // change.
        slided = false
        logged = true
    }

    override fun onVisibilityChanged2(visible: Boolean) {
        slided = true
    }
}
