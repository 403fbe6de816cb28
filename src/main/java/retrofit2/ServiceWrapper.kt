package retrofit2

import java.lang.reflect.Method

/**
 * One service method bound to the object that carries it out. wrapper calls it with the raw
 * argument array; for a suspend method the last slot holds the continuation.
 */
open class ServiceWrapper<T>(val target: Any?, val method: Method) {
    open fun wrapper(args: Array<Any?>): Any? = method.invoke(target, *args)
}

/**
 * A service method carried out by its generated BFF class instead of a plain HTTP call.
 */
class BFFServiceWrapper<T>(target: Any?, method: Method) : ServiceWrapper<T>(target, method)
