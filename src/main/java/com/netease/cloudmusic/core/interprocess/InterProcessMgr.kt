package com.netease.cloudmusic.core.interprocess

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.interprocess.annotation.AutoCreate
import com.netease.cloudmusic.core.interprocess.annotation.AutoCreateMethod
import com.netease.cloudmusic.core.interprocess.exception.InterProcessException
import com.netease.cloudmusic.core.interprocess.utils.ProcessUtils
import com.netease.cloudmusic.core.interprocess.utils.RpcRspWrapper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands out the caller-side form (XxxRpcWrapper) of a cross-process interface Xxx. Each wrapper
 * method is served by the AutoCreate class registered for Xxx and the named process: a method of
 * the same name answers directly (its failure thrown as InterProcessException), and its "...Async"
 * form answers through LiveData, with an RpcRspWrapper, or with only the failure for a method that
 * returns nothing. Calls are served in this process, for the process it is ("main" for the
 * package's own process, else the package name's ":"-suffix); a call for another process fails,
 * as one to a process that is not running.
 */
class InterProcessMgr private constructor() {

    private val wrappers = ConcurrentHashMap<String, Any>()

    fun <T> getWrapperService(wrapper: Class<T>, processName: String): T {
        val service = wrappers.getOrPut(wrapper.name + "@" + processName) {
            val serviceInterface = Class.forName(wrapper.name.removeSuffix(SUFFIX), true, wrapper.classLoader)
            Proxy.newProxyInstance(wrapper.classLoader, arrayOf(wrapper)) { proxy, method, args ->
                when (method.name) {
                    "toString" -> if (args.isNullOrEmpty()) return@newProxyInstance wrapper.name + "@" + processName
                    "hashCode" -> if (args.isNullOrEmpty()) return@newProxyInstance System.identityHashCode(proxy)
                    "equals" -> if (args?.size == 1) return@newProxyInstance proxy === args[0]
                }
                call(serviceInterface, processName, method, args ?: emptyArray())
            }
        }
        @Suppress("UNCHECKED_CAST")
        return service as T
    }

    private fun call(serviceInterface: Class<*>, processName: String, method: Method, args: Array<Any?>): Any? {
        val async = LiveData::class.java.isAssignableFrom(method.returnType)
        val name = if (async) method.name.removeSuffix("Async") else method.name
        var result: Any? = null
        var failure: InterProcessException? = null
        try {
            val target = implementation(serviceInterface, processName)
            val served = serviceInterface.getMethod(name, *method.parameterTypes)
            result = served.invoke(target, *args)
            if (async && served.returnType == Void.TYPE) {
                return MutableLiveData<InterProcessException>()
            }
        } catch (e: InvocationTargetException) {
            failure = InterProcessException(e.targetException.message, e.targetException)
        } catch (e: ReflectiveOperationException) {
            failure = InterProcessException(e.toString(), e)
        } catch (e: InterProcessException) {
            failure = e
        }
        if (!async) {
            failure?.let { throw it }
            return result
        }
        val rawType = (method.genericReturnType as? java.lang.reflect.ParameterizedType)?.actualTypeArguments?.firstOrNull()
        return if (rawType == InterProcessException::class.java) {
            MutableLiveData(failure)
        } else {
            MutableLiveData(RpcRspWrapper(result, failure))
        }
    }

    private fun implementation(serviceInterface: Class<*>, processName: String): Any {
        val here = ProcessUtils.getProcessName()
        val packageName = ApplicationWrapper.getInstance().packageName
        if (here != if (processName == "main") packageName else "$packageName:$processName") {
            throw InterProcessException("process $processName is not running")
        }
        return implementations.getOrPut(serviceInterface.name + "@" + processName) {
            val creator = AUTO_CREATE.asSequence()
                .map { Class.forName(it) }
                .firstOrNull { cls ->
                    val mark = cls.getAnnotation(AutoCreate::class.java)
                    mark != null && mark.serviceInterface.java == serviceInterface && mark.processName == processName
                } ?: throw InterProcessException("no service for ${serviceInterface.name} in process $processName")
            val create = creator.methods.first { it.isAnnotationPresent(AutoCreateMethod::class.java) }
            create.invoke(null)!!
        }
    }

    companion object {
        private const val SUFFIX = "RpcWrapper"

        /**
         * The classes marked AutoCreate, each serving one interface in one process.
         */
        private val AUTO_CREATE = listOf(
            "com.netease.cloudmusic.live.demo.ipc.FloatingIpcImpl",
            "com.netease.cloudmusic.live.demo.ipc.MediaMutexRpcImpl",
            "com.netease.cloudmusic.live.demo.room.detail.ipc.LiveDataSetValueInterfaceImpl",
            "com.netease.cloudmusic.live.demo.room.detail.ipc.RoomDetailViewModel_IPCServiceImpl"
        )

        private val implementations = ConcurrentHashMap<String, Any>()

        private val instance = InterProcessMgr()

        @JvmStatic
        fun getInstance(): InterProcessMgr = instance
    }
}
