/*
 * Turns an interface, a process name and a key into a cached object. Inside the named process,
 * that object is a real implementation. In any other process, it is a dynamic proxy that packs
 * each call into a Truck and sends it through IProcessService to that process's invoker. Objects
 * are cached per class, process name and key in nested maps, guarded by the outer map's lock;
 * putInner is called only from get while that lock is held. Factories registered with addFactory
 * are used before reflective construction.
 */
package com.netease.cloudmusic.core.interprocess.remote

import android.util.ArrayMap
import android.util.SparseArray
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.interprocess.bean.Truck
import com.netease.cloudmusic.core.interprocess.interfaces.IProcessService
import com.netease.cloudmusic.core.interprocess.interfaces.ProcessCenter
import com.netease.cloudmusic.core.interprocess.utils.MultiProcessUtils
import com.netease.cloudmusic.core.interprocess.utils.ProcessUtils
import com.netease.cloudmusic.core.interprocess.utils.getExceptionSampleRate
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.utils.AppUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.TruckInvoker

internal object ProcessCenterImpl : ProcessCenter {

    /**
     * Maps class to process name to key to object. getInner and the writes in get both lock on
     * this map, because ArrayMap and SparseArray are not thread-safe.
     */
    private val processBinderCenter = ConcurrentHashMap<Class<*>, ArrayMap<String, SparseArray<Any?>>>()
    /**
     * Holds one factory per interface class; a later addFactory for the same class replaces the
     * earlier one.
     */
    private val invokerFactory = HashMap<Class<*>, TruckInvoker.Factory<*>>()

    /**
     * Returns null when any level is missing, for example when the class and process are present
     * but there is no entry for the key, since SparseArray.get returns null for an absent key.
     */
    private fun <T> getInner(clazz: Class<T>, authority: String, key: Int): T? {
        return synchronized(processBinderCenter) {
            processBinderCenter[clazz]?.let {
                it[authority]?.let { value ->
                    value[key] as T?
                }
            }
        }
    }

    /**
     * Creates the missing ArrayMap and SparseArray levels on demand. The check-then-put is not
     * atomic, so callers must hold the processBinderCenter lock.
     */
    private fun <T> putInner(clazz: Class<T>, authority: String, key: Int, value: T) {
        if (processBinderCenter[clazz] == null) {
            processBinderCenter[clazz] = ArrayMap()
        }
        processBinderCenter[clazz]?.let {
            if (it[authority] == null) {
                it[authority] = SparseArray()
            }

            it[authority]?.put(key, value)
        }
    }

    /**
     * A registered factory wins. Otherwise the class from MultiProcessUtils.getImplClass must have
     * a no-arg constructor, or getDeclaredConstructor throws NoSuchMethodException.
     */
    private fun <T> newRemoteInstance(clazz: Class<T>, authority: String, key: Int): T {
        (invokerFactory[clazz] as? TruckInvoker.Factory<T>)?.let {
            return it.create(clazz, authority, key)
        }
        val remoteClass =
            MultiProcessUtils.getImplClass(clazz, authority, key).getDeclaredConstructor().newInstance()
        return remoteClass
    }

    /**
     * Provides the fallback result of a failed proxy call: the Java default for primitive return
     * types, and null for void and reference types. A proxy that returns null for a primitive
     * return type would throw instead.
     */
    private fun defaultValue(type: Class<*>): Any? = when (type) {
        Boolean::class.javaPrimitiveType -> false
        Char::class.javaPrimitiveType -> '\u0000'
        Byte::class.javaPrimitiveType -> 0.toByte()
        Short::class.javaPrimitiveType -> 0.toShort()
        Int::class.javaPrimitiveType -> 0
        Long::class.javaPrimitiveType -> 0L
        Float::class.javaPrimitiveType -> 0f
        Double::class.javaPrimitiveType -> 0.0
        else -> null
    }

    private fun <T> newProxy(
        clazz: Class<T>,
        processName: String,
        key: Int
    ): T {
        return Proxy.newProxyInstance(
            clazz.classLoader,
            arrayOf(clazz),
            object : InvocationHandler {
                override fun invoke(proxy: Any?, method: Method, argArray: Array<out Any>?): Any? {
                    val result = runCatching {
                        // argArray is null for a method with no parameters.
                        val truck = Truck.createTruck<Any?>(
                            host = clazz,
                            method = method,
                            processName = processName,
                            key = key,
                            methodParameters = argArray
                        )
                        // queryInvoker throws IllegalStateException when no invoker can be bound,
                        // and that exception lands in the runCatching result.
                        ServiceLocator.getService(IProcessService::class.java)
                            .queryInvoker(processName)
                            .invoke(truck)
                        truck.getResult()
                    }
                    // Debug builds rethrow the failure to the caller. Other builds report it and
                    // the call returns null, or zero/false for a primitive return type.
                    return result.onFailure {
                        if (AppUtils.isAppDebug()) {
                            it.printStackTrace()
                            throw it
                        } else {
                            val stacktrace = it.stackTraceToString()
                            ServiceFacade.getService(Monitor::class.java)?.logActiveReport(
                                "core_interprocess",
                                getExceptionSampleRate(),
                                "warn",
                                "stacktrace",
                                stacktrace
                            )
                        }
                    }.getOrElse { defaultValue(method.returnType) }
                }

            }
        ) as T
    }

    override fun <T> get(clazz: Class<T>, processName: String): T {
        return get(clazz, processName, 0)
    }

    /**
     * A first lookup comes first, then a second check while holding the lock. This way only one
     * instance per class, process and key is created and cached.
     */
    override fun <T> get(clazz: Class<T>, processName: String, key: Int): T {
        return getInner(clazz, processName, key) ?: run {
            synchronized(processBinderCenter) {
                // The return here leaves get with the newly created object, so the trailing lookup
                // runs only when the locked recheck found a cached one.
                getInner(clazz, processName, key) ?: return when {

                    // For example, get(Foo, "main") called from process "main" builds and caches
                    // the implementation under key 0; from any other process it caches a proxy
                    // instead.
                    ProcessUtils.isInProcess(ApplicationWrapper.getInstance(), processName) -> {
                        newRemoteInstance(clazz, processName, key).also {
                            putInner(clazz, processName, key, it)
                        }
                    }

                    else -> {
                        newProxy(clazz, processName, key).also {
                            putInner(clazz, processName, key, it)
                        }
                    }
                }
            }
            return getInner(clazz, processName, key)!!
        }
    }

    override fun <T> addFactory(clazz: Class<T>, factory: TruckInvoker.Factory<T>) {
        invokerFactory[clazz] = factory
    }

}
