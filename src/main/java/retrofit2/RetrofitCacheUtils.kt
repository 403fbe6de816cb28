/*
 * Compares new call arguments with cached ones position by position. LoadInfo and
 * ResultContinuation entries always match. Maps match when each old entry equals the new map's
 * value for that key.
 */
@file:JvmName("RetrofitCacheKt")

package retrofit2

import unnamed.ResultContinuation

fun isSameArgs(args: Array<Any?>, old: Array<Any?>): Boolean {
    if (old.size != args.size) {
        return false
    }
    return old.indices.all { i ->
        when (val o = old[i]) {
            is LoadInfo, is ResultContinuation<*> -> true
            is Map<*, *> -> {
                val arg = args[i]
                if (arg is Map<*, *>) {
                    // Only the old map's keys are checked, so old {a=1} against new {a=1, b=2} is
                    // true.
                    o.all { (k, v) ->
                        v == arg[k]
                    }
                } else {
                    o == arg
                }
            }

            else -> {
                if (o != args[i])
                    return false
                true
            }
        }
    }
}
