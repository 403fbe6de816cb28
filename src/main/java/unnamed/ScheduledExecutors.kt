/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy once by reflection and, on request,
 * turns it on for an executor, reporting whether that worked.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Null when the lookup throws, so callers then get false.
 */
private val setRemoveOnCancelPolicyMethod: Method? =
    runCatching {
        ScheduledThreadPoolExecutor::class.java.getMethod(
            "setRemoveOnCancelPolicy",
            Boolean::class.javaPrimitiveType
        )
    }.getOrNull()

/**
 * Returns false for an executor that is not a ScheduledThreadPoolExecutor, when the method was not
 * found, or when the invocation throws.
 */
fun setRemoveOnCancelPolicy(executor: Executor): Boolean = runCatching {
    val scheduledExecutor = executor as? ScheduledThreadPoolExecutor ?: return false
    val method = setRemoveOnCancelPolicyMethod ?: return false
    method.invoke(scheduledExecutor, true)
    true
}.getOrDefault(false)
