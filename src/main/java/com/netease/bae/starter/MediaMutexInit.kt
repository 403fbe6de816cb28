/*
 * Startup task for the main process that registers an IMediaMutex provider with ServiceFacade. The
 * provider ignores the class argument it receives and builds a new MediaMutexImpl on each call.
 */
package com.netease.bae.starter

import com.netease.appcommon.mediamutex.IMediaMutex
import com.netease.appcommon.mediamutex.MediaMutexImpl
import com.netease.init.InitTask
import unnamed.ServiceFacade
import unnamed.TabType

class MediaMutexInit : InitTask() {
    override fun init() {
        ServiceFacade.registerServiceProvider(IMediaMutex::class.java) {
            createMediaMutex(it)
        }
    }

    override fun processType(): TabType {
        return TabType.MAIN
    }

    private fun createMediaMutex(it: Class<*>): IMediaMutex {
        return MediaMutexImpl()
    }
}
