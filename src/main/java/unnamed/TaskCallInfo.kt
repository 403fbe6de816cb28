/*
 * Holds a context, a mutable list of action strings and a captured call-stack throwable.
 */
package unnamed

import android.content.Context

class TaskCallInfo(private val context: Context, val actions: MutableList<String>, val callstack: Throwable) {
}
