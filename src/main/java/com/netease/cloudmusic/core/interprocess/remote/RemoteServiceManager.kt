package com.netease.cloudmusic.core.interprocess.remote

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.interprocess.utils.ProcessUtils

/**
 * Finds the Invoker that reaches a process. This process is reached through its own
 * RemoteInvoker; no other process publishes an invoker, so none is found for them.
 */
class RemoteServiceManager private constructor() {

    fun getRemoteInvoker(processName: String): Invoker? {
        return if (ProcessUtils.isInProcess(ApplicationWrapper.getInstance(), processName)) {
            RemoteInvoker
        } else {
            null
        }
    }

    companion object {
        private val instance = RemoteServiceManager()

        @JvmStatic
        fun getInstance(): RemoteServiceManager = instance
    }
}
