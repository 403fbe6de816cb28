package com.netease.cloudmusic.core.iapm

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.core.iapm.memory.ILowMemoryCallbacks

/**
 * The app's performance tracker as a service (ServiceFacade): extra fields and AB data for its
 * reports, named logs, memory collection and low-memory listeners, and debug leak reports.
 */
interface IAPMTracker : INoProguard {

    fun putExtra(key: String, value: String)

    fun addABTestData(abTestData: String)

    fun log(name: String, data: Map<String, Any>)

    fun startCollectMemory()

    fun registerLowMemoryListener(listener: ILowMemoryCallbacks)

    fun unRegisterLowMemoryListener(listener: ILowMemoryCallbacks)

    fun reportDebugLeak(leakObject: String, stackTrace: String, tags: String)
}
