/*
 * Collects parameters for one report event and sends it through DataReportOperatorProxy. create
 * starts a builder for an event id. withParams and putParams merge entries into one map, where
 * later keys overwrite earlier ones. send builds EventParams from the id and that map, then
 * reports it, and it can be called more than once.
 */
package unnamed

import com.netease.cloudmusic.datareport.operator.DataReportOperatorProxy

class ReportEventBuilder private constructor(private val action: String) {
    private var extra: Any? = null
    private var realtime: Boolean = false
    private var delayed: Boolean = false
    private val params = mutableMapOf<String, Any>()

    fun send() {
        val weakObject = extra
        val builder = EventParams.Builder()
            .setEventId(action)
            .putParams(params)
            .setActSeqIncrease(realtime)
            .setContainsRefer(delayed)
        if (weakObject != null) {
            builder.setWeakObject(weakObject)
        }
        DataReportOperatorProxy.getInstance().report(builder.build())
    }

    fun withParams(block: MutableMap<String, Any>.() -> Unit): ReportEventBuilder {
        // The block fills a fresh map, which is merged through putParams under the same null rule.
        val value = mutableMapOf<String, Any>().apply(block)
        return putParams(value)
    }

    fun putParams(map: Map<String, Any?>): ReportEventBuilder {
        // Null values are filtered out first, so the !! below cannot throw. For example, mapOf("a"
        // to 1, "b" to null) adds only "a".
        map.filterValues { it != null }.forEach {
            params[it.key] = it.value!!
        }
        return this
    }

    companion object {
        fun create(action: String): ReportEventBuilder {
            return ReportEventBuilder(action)
        }
    }
}
