/*
 * Finds a companion class for a service method that has a MemberTarget annotation. The class name
 * is the service's package, a dot, the camel-cased method name and "BFF". The class is built with
 * the given creator and scope and returned wrapped with its public method of the same name. The
 * constructor and method found by reflection are cached per Method under this instance's lock. If
 * the annotation, package, class, constructor or method is missing, the result is null.
 */
package retrofit2

import com.netease.cloudmusic.utils.toCamelCase
import java.lang.reflect.Method
import unnamed.CoroutineContextHolder
import unnamed.MemberTarget
import unnamed.ObjectCreator

internal class RetrofitBFF {
    private val cache = HashMap<Method, BFFInfo>()

    fun <T> loadBFFMethod(
        service: Class<T>,
        method: Method,
        creator: ObjectCreator,
        scope: CoroutineContextHolder,
    ): BFFServiceWrapper<T>? {
        // The lock covers only map access, so two threads that both miss can each resolve the
        // class, and the later write replaces the earlier one.
        val info = synchronized(this) { cache[method] }
        if (info != null) {
            // A cache hit skips reflection, but every call still builds a new instance.
            val instance = info.constructor.newInstance(creator, scope)
            return BFFServiceWrapper(instance, info.method)
        }
        method.annotations.find { it is MemberTarget } ?: return null
        val pkg = service.`package`?.name ?: return null
        // The generated BFF class lives next to the service: <package>.<MethodName>BFF
        val cls = pkg + "." + method.name.toCamelCase() + "BFF"
        val any = runCatching {
            Class.forName(cls)
        }
        @Suppress("UNCHECKED_CAST")
        (any.getOrNull() as? Class<T>)?.let {
            try {
                val c = it.getConstructor(ObjectCreator::class.java, CoroutineContextHolder::class.java)
                val p = c.newInstance(creator, scope)
                // The match is by name only, so with overloads the first public method that has
                // this name is used.
                val m = it.methods.find { m -> m.name == method.name } ?: return null
                synchronized(this) {
                    cache[method] = BFFInfo(c, m)
                }
                return BFFServiceWrapper(p, m)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return null
    }
}
