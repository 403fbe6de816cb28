/*
 * Declares the service that binds to a named process, returns its TruckInvoker, and reports once
 * that process is connected.
 */
package com.netease.cloudmusic.core.interprocess.interfaces

import android.content.Context
import com.netease.cloudmusic.INoProguard
import unnamed.TruckInvoker

interface IProcessService : INoProguard {

    fun queryInvoker(processName: String): TruckInvoker

    fun addConnectedListener(processName: String, listener: (authority: String) -> Unit)

    fun bindRemote(context: Context, processName: String)

}
