/*
 * Declares lookup of an interface's object for a process name and optional key, and registration
 * of factories that build them.
 */
package com.netease.cloudmusic.core.interprocess.interfaces

import com.netease.cloudmusic.INoProguard
import unnamed.TruckInvoker

interface ProcessCenter : INoProguard {

    fun <T> get(clazz: Class<T>, processName: String): T

    fun <T> get(clazz: Class<T>, processName: String, key: Int): T

    fun <T> addFactory(clazz: Class<T>, factory: TruckInvoker.Factory<T>)

}
