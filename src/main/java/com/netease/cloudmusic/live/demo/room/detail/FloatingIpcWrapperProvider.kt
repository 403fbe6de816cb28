/*
 * Looks up the FloatingIpcInterfaceRpcWrapper service through InterProcessMgr's shared instance,
 * under the name "main", each time it is invoked.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.core.interprocess.InterProcessMgr
import com.netease.cloudmusic.live.demo.ipc.FloatingIpcInterfaceRpcWrapper

/** Provides FloatingIpcWrapper */
internal object FloatingIpcWrapperProvider: () -> FloatingIpcInterfaceRpcWrapper {

    override fun invoke(): FloatingIpcInterfaceRpcWrapper {
        // The lookup runs on every invoke; nothing is cached in this object.
        return InterProcessMgr.getInstance().getWrapperService(
            FloatingIpcInterfaceRpcWrapper::class.java,
            "main"
        )
    }
}
