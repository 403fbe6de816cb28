/*
 * Main-process implementation of FloatingIpcInterface, built through the AutoCreate interprocess
 * annotations. enqueue and dequeue each switch to the UI thread, then add PartyLiveMiniPlugin to,
 * or remove it from, the DisplayQueue found through ServiceLocator.
 */
package com.netease.cloudmusic.live.demo.ipc

import com.netease.cloudmusic.core.interprocess.annotation.AutoCreate
import com.netease.cloudmusic.core.interprocess.annotation.AutoCreateMethod
import com.netease.live.im.session.runUI
import unnamed.DisplayQueue
import unnamed.PartyLiveMiniPlugin
import unnamed.ServiceLocator

@AutoCreate(
    serviceInterface = FloatingIpcInterface::class,
    processName = "main"
)
class FloatingIpcImpl : FloatingIpcInterface {
    override fun enqueue() {
        runUI {
            ServiceLocator.get(DisplayQueue::class.java).queue(PartyLiveMiniPlugin)
        }
    }

    override fun dequeue() {
        runUI {
            ServiceLocator.get(DisplayQueue::class.java).dequeue(PartyLiveMiniPlugin)
        }
    }

    companion object {
        @AutoCreateMethod
        @JvmStatic
        fun getInstance(): FloatingIpcImpl {
            return FloatingIpcImpl()
        }
    }
}
