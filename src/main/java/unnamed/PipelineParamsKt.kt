/*
 * Two identical extensions walk a login task's stage chain through getNext. They join the non-null
 * stage keys with commas, log the string, and store it under "params" in the map.
 */
package unnamed

import com.netease.live.login.abroad.core.BaseLoginTask
import java.util.LinkedList

fun BaseLoginTask<*, *>.addPipelineParams(map: MutableMap<String, Any>) {
    // The task itself is the first stage, so its key leads the list.
    var t: PipelineStage<*, *>? = this@addPipelineParams
    val paramsList = LinkedList<Any?>()
    while (t != null) {
        paramsList.add(t.getKey())
        t = t.getNext()
    }
    // Null keys are dropped; keys a, null, b give "a,b".
    val params = paramsList.filterNotNull().joinToString(",")
    Logger3.e("AbsPipeline",params)
    // Replaces any value already stored under "params".
    map["params"] = params
}

fun BaseLoginTask<*, *>.putPipelineParams(map: MutableMap<String, Any>) {
    var t: PipelineStage<*, *>? = this@putPipelineParams
    val paramsList = LinkedList<Any?>()
    while (t != null) {
        paramsList.add(t.getKey())
        t = t.getNext()
    }
    val params = paramsList.filterNotNull().joinToString(",")
    Logger3.e("AbsPipeline",params)
    map["params"] = params
}
