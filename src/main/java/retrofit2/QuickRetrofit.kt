package retrofit2

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.CoroutineContextHolder
import unnamed.ObjectCreator

/**
 * Creates Retrofit services with two additions: a method marked for a generated BFF class is
 * carried out by that class, and a suspend call that gets a LoadInfo argument (Preload or
 * CacheLoad) goes through RetrofitCache, so a preloaded result is handed to the next same call.
 */
class QuickRetrofit {
    private val bff = RetrofitBFF()
    private var creator: ObjectCreator? = null
    private val scope: CoroutineContextHolder = kotlinx.coroutines.CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The creator hands the BFF classes the services they combine.
     */
    fun setRetrofitCreate(creator: ObjectCreator) {
        this.creator = creator
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> create(retrofit: Retrofit, service: Class<T>): T {
        val target = retrofit.create(service)
        return Proxy.newProxyInstance(service.classLoader, arrayOf(service), Handler(service, target)) as T
    }

    private inner class Handler<T>(private val service: Class<T>, private val target: T) : InvocationHandler {
        override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
            if (method.declaringClass == Any::class.java) {
                return method.invoke(target, *(args ?: emptyArray()))
            }
            val arguments = args ?: emptyArray()
            val creator = creator
            val wrapper: ServiceWrapper<Any?> =
                creator?.let { bff.loadBFFMethod(service, method, it, scope) }?.let { ServiceWrapper<Any?>(it.target, it.method) }
                    ?: ServiceWrapper(target, method)
            val continuation = arguments.lastOrNull() as? Continuation<*>
            if (continuation != null && arguments.any { it is LoadInfo }) {
                @Suppress("UNCHECKED_CAST")
                val block: suspend () -> Any? = { wrapper.invokeSuspend(null, arguments.copyOf()) }
                return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
            }
            return try {
                wrapper.wrapper(arguments)
            } catch (e: java.lang.reflect.InvocationTargetException) {
                throw e.targetException
            }
        }
    }
}
