/*
 * Handles a Truck arriving over the binder. It looks up the target through ProcessCenter using the
 * Truck's host type, process name and key, then calls the named method by reflection. The return
 * value, or any thrown error, is written back into the Truck.
 */
package com.netease.cloudmusic.core.interprocess.remote

import com.netease.cloudmusic.core.interprocess.bean.ThrowableParcelable
import com.netease.cloudmusic.core.interprocess.bean.Truck
import com.netease.cloudmusic.core.interprocess.interfaces.ProcessCenter
import unnamed.ServiceLocator

internal object RemoteInvoker : Invoker.Stub() {

    override fun invoke(truck: Truck<*>?) {

        truck ?: return

        truck.apply {

            runCatching {
                // try my best to find implement class
                val localClass =
                    ServiceLocator.getService(ProcessCenter::class.java).get(getHostType(), getProcessName(), getHostKey())
                localClass?.let {
                    // getMethod finds only public methods with exactly these parameter types; a
                    // miss throws NoSuchMethodException, which is recorded as the Truck's error
                    // below.
                    val func = it.javaClass.getMethod(getMethodName(), *getMethodParamTypes().toTypedArray())
                    (this as Truck<Any?>).setResult(func?.invoke(it, *getMethodParamValues().toTypedArray()))
                } ?: run {
                    setErrorMessage(ThrowableParcelable.from(
                        NullPointerException("there is no default constructor with the implementation of interface ${getHostType().name}, have you ever called ProcessCenter#addFactory yet? ")
                    ))
                }
            }.apply {
                exceptionOrNull()?.printStackTrace()
                exceptionOrNull()?.run {
                    setErrorMessage(ThrowableParcelable.from(this))
                }
            }
        }
    }

}
