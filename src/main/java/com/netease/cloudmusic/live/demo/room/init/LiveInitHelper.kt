/*
 * Drives entry into a live room behind a non-cancelable loading dialog. start runs a one-time
 * global init, then a profile check, then checkLiveType, which either switches at once or loads
 * the room detail first. Every outcome goes through LiveInitCallback, which calls finish on the UI
 * thread; finish forwards the type to the RoomSwitcher input and dismisses the dialog. A detail
 * failure or null data reports -1, and an exception in the profile coroutine reports -2. Debug
 * builds wrap each stage in trace sections.
 */
package com.netease.cloudmusic.live.demo.room.init

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.netease.appcommon.ui.LoadingDialog
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework2.base.CommonActivity
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.TraceUtils
import com.netease.live.im.session.runUI
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import unnamed.IoDispatcher
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.RoomSwitcher

class LiveInitHelper constructor(
    private val host: CommonActivity,
    private val input: RoomSwitcher
) {

    /**
     * Assigned in start before any other read; the guard in start reads it only while a dialog
     * exists, which implies an earlier start.
     */
    private lateinit var enterLive: EnterLive
    private val callback = LiveInitCallback()
    /**
     * Non-null from start until finish; its isShowing state marks an entry in progress.
     */
    private var dialog: LoadingDialog? = null
    private val logCoreroutine: CoroutineExceptionHandler = LogExceptionHandler()
    /**
     * Unlike the log-only handler, this one also ends the entry with type -2, so the dialog is not
     * left open.
     */
    private val failureCoreroutine: CoroutineExceptionHandler = FailureExceptionHandler()


    fun start(input: EnterLive) {
        // A repeated start for the same room while the dialog is showing is ignored; a different
        // room proceeds.
        if (dialog?.isShowing == true && enterLive.getCurrentLiveRoomNo() == input.getCurrentLiveRoomNo()) {
            return
        }
        enterLive = input
        if (AppUtils.isAppDebug()) {
            // The cookie must match the asyncTraceEnd in finish so the two pair up.
            TraceUtils.asyncTraceBegin("LiveInit", 1000423)
        }
        dialog = LoadingDialog(host)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
        initGlobal()
        initProfile()
    }

    private fun finish(type: Int, bean: EnterLive?) {
        input.switchToRoom(type, bean)
        dialog?.dismiss()
        dialog = null
        if (AppUtils.isAppDebug()) {
            TraceUtils.asyncTraceEnd("LiveInit", 1000423)
        }
    }

    private fun initProfile() {
        if (AppUtils.isAppDebug()) {
            TraceUtils.traceBegin("LiveInit.ProfileInit")
        }
        val userId = enterLive.userId
        val profile = Session.profile
        // Fast path: the session profile already belongs to the entering user, so there is nothing
        // to wait for. An empty userId always takes the coroutine path.
        if (profile != null && userId.isNotEmpty() && profile.userId == userId) {
            if (AppUtils.isAppDebug()) {
                TraceUtils.traceEnd()
            }
            checkLiveType()
        } else {
            // The outer coroutine carries the failure handler, so an exception here ends with
            // switchToRoom(-2); checkLiveType itself runs on the main dispatcher.
            host.lifecycleScope.launch(IoDispatcher.io() + failureCoreroutine) {
                launch(IoDispatcher.main()) {
                    if (AppUtils.isAppDebug()) {
                        TraceUtils.traceEnd()
                    }
                    checkLiveType()
                }
            }
        }
    }


    private fun initGlobal() {
        // initialized lives in the companion object, so this runs once per process, not once per
        // helper.
        if (initialized) {
            return
        }
        if (AppUtils.isAppDebug()) {
            TraceUtils.traceBegin("LiveInit.GlobalInit")
        }
        initialized = true
        host.lifecycleScope.launch(IoDispatcher.io() + logCoreroutine) {
        }
        if (AppUtils.isAppDebug()) {
            TraceUtils.traceEnd()
        }
    }

    private fun checkLiveType() {
        // With isCheck set, the live type comes from the server detail; otherwise the liveType
        // already held by enterLive is trusted.
        if (enterLive.isCheck) {
            if (AppUtils.isAppDebug()) {
                TraceUtils.asyncTraceBegin("LiveInit.checkLiveType", 1000423)
            }
            enterRoom()
        } else {
            callback.switchToRoom(enterLive.liveType, enterLive)
        }
    }

    private fun enterRoom() {
        val request = EnterRequest()
        request.liveRoomNo = enterLive.getCurrentLiveRoomNo()
        val viewModel = RoomDetailViewModel.instance()
        host.lifecycleScope.launch {
            viewModel.loadDetail(request)
                .observe(host, object : ResultObserver2<EnterRequest, RoomDetail>() {
                    // Any load error collapses to type -1.
                    override fun onError(resource: Resource<EnterRequest, RoomDetail>?) {
                        super.onError(resource)
                        if (AppUtils.isAppDebug()) {
                            TraceUtils.asyncTraceEnd("LiveInit.checkLiveType", 1000423)
                        }
                        callback.switchToRoom(-1)
                    }

                    override fun onSuccess(resource: Resource<EnterRequest, RoomDetail>?) {
                        if (AppUtils.isAppDebug()) {
                            TraceUtils.asyncTraceEnd("LiveInit.checkLiveType", 1000423)
                        }
                        val data = resource?.data
                        if (data == null) {
                            callback.switchToRoom(-1)
                        } else {
                            // The fetched type and detail are written into enterLive before
                            // switching, so the receiver gets the same object already filled in.
                            enterLive.liveType = data.liveType
                            enterLive.cachedDetail = data
                            callback.switchToRoom(data.liveType, enterLive)
                        }
                    }

                })
        }
    }

    inner class LiveInitCallback : RoomSwitcher {
        override fun switchToRoom(type: Int, bean: EnterLive?) {
            // runUI keeps finish, and its dialog access, on the UI thread even when a coroutine
            // exception handler calls it.
            runUI {
                finish(type, bean)
            }
        }

    }

    private class LogExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("LiveInitHelper", "context=$context", exception)
        }
    }

    /**
     * inner gives the handler access to the outer callback; the log-only handler needs no outer
     * state.
     */
    private inner class FailureExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("LiveInitHelper", "context=$context", exception)
            callback.switchToRoom(-2)
        }
    }

    companion object {

        private var initialized = false
    }
}
