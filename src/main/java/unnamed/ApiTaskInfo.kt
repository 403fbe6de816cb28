/*
 * Pairs a Future with a mutable callback list that starts empty.
 */
package unnamed

import java.util.concurrent.Future

data class ApiTaskInfo(val task: Future<*>, val callbackList: MutableList<ApiResultCallback2> = ArrayList())
