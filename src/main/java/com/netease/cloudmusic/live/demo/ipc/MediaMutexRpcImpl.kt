/*
 * Main-process implementation of MediaMutexIpcInterface, built through the AutoCreate annotations,
 * that forwards to the IMediaMutex service. working registers a descriptor tagged "party", and
 * finishWork ends the work by that tag.
 */
package com.netease.cloudmusic.live.demo.ipc

import com.netease.appcommon.mediamutex.IMediaMutex
import com.netease.cloudmusic.core.interprocess.annotation.AutoCreate
import com.netease.cloudmusic.core.interprocess.annotation.AutoCreateMethod
import unnamed.MatchDescriptor
import unnamed.ServiceLocator

@AutoCreate(
    processName = "main",
    serviceInterface = MediaMutexIpcInterface::class
)
class MediaMutexRpcImpl : MediaMutexIpcInterface {
    override fun working() {
        ServiceLocator.get(IMediaMutex::class.java).working(MatchDescriptor(1, "party", "party"))
    }

    override fun finishWork() {
        // Keep this tag in step with the strings that working passes in its descriptor.
        ServiceLocator.get(IMediaMutex::class.java).workFinish("party")
    }

    companion object {
        @AutoCreateMethod
        @JvmStatic
        fun getInstance(): MediaMutexRpcImpl {
            return MediaMutexRpcImpl()
        }
    }
}
