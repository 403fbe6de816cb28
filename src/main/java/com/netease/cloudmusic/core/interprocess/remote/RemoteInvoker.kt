package com.netease.cloudmusic.core.interprocess.remote

import com.netease.cloudmusic.core.interprocess.bean.ThrowableParcelable
import com.netease.cloudmusic.core.interprocess.bean.Truck
import com.netease.cloudmusic.core.interprocess.interfaces.ProcessCenter
import unnamed.ServiceLocator

internal object RemoteInvoker : Invoker.Stub() {

    /**
     * Resolves the local implementation, calls the named method by reflection, and writes the
     * result or error into the truck.
     */
    override fun invoke(truck: Truck<*>?) {

        truck ?: return

        truck.apply {

            runCatching {
                // try my best to find implement class
                val localClass =
                    ServiceLocator.getService(ProcessCenter::class.java).get(hostType, processName, hostKey)
                localClass?.let {
                    val func = it.javaClass.getMethod(methodName, *methodParamTypes.toTypedArray())
                    (this as Truck<Any?>).result = func?.invoke(it, *methodParamValues.toTypedArray())
                } ?: run {
                    errorMessage = ThrowableParcelable.from(
                        NullPointerException("there is no default constructor with the implementation of interface ${hostType.name}, have you ever called ProcessCenter#addFactory yet? ")
                    )
                }
            }.apply {
                // Any failure, including one thrown by the invoked method, is stored in
                // errorMessage rather than thrown across the binder.
                exceptionOrNull()?.printStackTrace()
                exceptionOrNull()?.run {
                    errorMessage = ThrowableParcelable.from(this)
                }
            }
        }
    }

}
