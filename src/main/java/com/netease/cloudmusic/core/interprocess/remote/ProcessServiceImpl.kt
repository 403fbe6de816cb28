/*
 * Keeps one TruckInvoker per process name, binds it on demand, and tells waiting listeners when a
 * binding is attached. queryInvoker rebinds whenever the cached invoker is absent or not alive,
 * then returns it or throws. Queued listeners wait until the next attachInvoker, which drains the
 * whole queue.
 */
package com.netease.cloudmusic.core.interprocess.remote

import android.content.Context
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.interprocess.interfaces.IProcessService
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import unnamed.TruckInvoker

internal object ProcessServiceImpl : IProcessService {

    private val invokerMap = ConcurrentHashMap<String, TruckInvoker>()
    private val listenerList = LinkedList<(authority: String) -> Unit>()

    private fun attachInvoker(res: String, truckInvoker: TruckInvoker) {
        invokerMap[res] = truckInvoker
        notifyInvokerConnected(res)
    }

    /**
     * Returns true when there is no invoker or it is not alive, meaning a bind is needed.
     */
    private fun checkInvoker(authority: String) = invokerMap[authority]?.isAlive() != true

    private fun notifyInvokerConnected(res: String) {
        // Copies and clears the queue under the lock, then runs the listeners outside it, so each
        // runs once and can add listeners without changing the list being iterated.
        LinkedList<(authority: String) -> Unit>().also {
            synchronized(listenerList) {
                it.addAll(listenerList)
                listenerList.clear()
            }
        }.forEach {
            it(res)
        }
    }

    override fun addConnectedListener(processName: String, listener: (authority: String) -> Unit) {
        val queued = synchronized(listenerList) {
            // Because && short-circuits, a listener is queued only when no invoker exists yet;
            // otherwise it runs immediately.
            invokerMap[processName] == null && listenerList.add(listener)
        }
        if (!queued) {
            listener(processName)
        }
    }

    override fun bindRemote(context: Context, processName: String) {
        // Rechecked under the map's lock so that concurrent callers bind only once; if
        // getRemoteInvoker returns null, nothing is attached.
        invokerMap.takeIf { checkInvoker(processName) }?.let { hashMap ->
            synchronized(hashMap) {
                if (checkInvoker(processName)) {
                    RemoteServiceManager.getInstance().getRemoteInvoker(processName)?.let {
                        attachInvoker(processName, MultiProcessClientInvokder(it))
                    }
                }
            }
        }
    }

    override fun queryInvoker(processName: String): TruckInvoker {
        (checkInvoker(processName)).takeIf { it }?.run {
            bindRemote(ApplicationWrapper.getInstance().applicationContext, processName)
        }

        return invokerMap[processName]
                ?: throw IllegalStateException("there is no invoker mapping with authority: $processName")
    }

}
