/*
 * Adapts a binder-backed Invoker to TruckInvoker: each call is passed straight through, and the
 * invoker counts as alive only if the binder is alive and answers a ping.
 */
package com.netease.cloudmusic.core.interprocess.remote

import com.netease.cloudmusic.core.interprocess.bean.Truck
import unnamed.TruckInvoker

class MultiProcessClientInvokder(private val binder: Invoker) : TruckInvoker {

    override fun <T> invoke(truck: Truck<T>) {
        binder.invoke(truck)
    }

    override fun isAlive(): Boolean {
        // A null binder counts as not alive.
        return binder.asBinder()?.let {
            if (!it.isBinderAlive) {
                return@let false
            }
            if (!it.pingBinder()) {
                return@let false
            }
            return@let true

        } ?: run {
            false
        }

    }

}
