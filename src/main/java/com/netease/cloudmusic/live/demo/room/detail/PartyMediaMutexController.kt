/*
 * Routes party-room display-queue and media-mutex calls either to local services or, inside the
 * viewer process, over IPC to the main process. Every public method re-checks isViewerProcess on
 * each call: the viewer path calls an async IPC wrapper, the other path calls the ServiceLocator
 * service directly. Local queue changes are posted to the UI thread, while local mutex calls run
 * on the caller's thread.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.appcommon.mediamutex.IMediaMutex
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.interprocess.InterProcessMgr
import com.netease.cloudmusic.core.interprocess.utils.ProcessUtils
import com.netease.cloudmusic.live.demo.ipc.FloatingIpcInterfaceRpcWrapper
import com.netease.cloudmusic.live.demo.ipc.MediaMutexIpcInterfaceRpcWrapper
import com.netease.live.im.session.runUI
import unnamed.DisplayQueue
import unnamed.MatchDescriptor
import unnamed.ProcessConfig
import unnamed.PartyLiveMiniPlugin
import unnamed.ServiceLocator

class PartyMediaMutexController {

    /**
     * Fetched lazily, so only viewer-process calls ever create this wrapper.
     */
    private val floatingIpc: FloatingIpcInterfaceRpcWrapper by lazy {
        InterProcessMgr.getInstance().getWrapperService(
            FloatingIpcInterfaceRpcWrapper::class.java,
            "main"
        )
    }

    private val mediaMutexIpc: MediaMutexIpcInterfaceRpcWrapper by lazy {
        InterProcessMgr.getInstance().getWrapperService(
            MediaMutexIpcInterfaceRpcWrapper::class.java,
            "main"
        )
    }

    // true when running inside the separate ":viewer" process, where calls go over IPC to the main process
    private val isViewerProcess: Boolean
        get() = ProcessConfig.roomInViewer && ProcessUtils.getProcessName() == ApplicationWrapper.getInstance().packageName + ":viewer"

    fun dequeue() {
        when (isViewerProcess) {
            true -> {
                floatingIpc.dequeueAsync()
            }
            false -> {
                // The local display queue is changed only on the UI thread, so callers on any
                // thread can use this.
                runUI {
                    ServiceLocator.instance.getService(DisplayQueue::class.java).dequeue(PartyLiveMiniPlugin)
                }
            }
        }
    }

    /**
     * Puts PartyLiveMiniPlugin into the display queue; dequeue removes the same plugin.
     */
    fun enqueue() {
        when (isViewerProcess) {
            true -> {
                floatingIpc.enqueueAsync()
            }
            false -> {
                runUI {
                    ServiceLocator.instance.getService(DisplayQueue::class.java).queue(PartyLiveMiniPlugin)
                }
            }
        }
    }

    fun finishWork() {
        when (isViewerProcess) {
            true -> {
                mediaMutexIpc.finishWorkAsync()
            }
            false -> {
                // The "party" key matches the descriptor startWork registers, so this ends that
                // same work.
                ServiceLocator.instance.getService(IMediaMutex::class.java).workFinish("party")
            }
        }
    }

    fun startWork() {
        when (isViewerProcess) {
            true -> {
                mediaMutexIpc.workingAsync()
            }
            false -> {
                ServiceLocator.instance.getService(IMediaMutex::class.java).working(MatchDescriptor(1, "party", "party"))
            }
        }
    }

}
