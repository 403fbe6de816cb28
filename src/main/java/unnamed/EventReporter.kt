package unnamed

import com.alibaba.fastjson.JSONObject
import java.util.Collections

/**
 * 事件上报
 */
interface EventReporter {

    /**
     * 数据上报
     * @param flushImmediately 是否立即刷新上报
     */
    fun reportEvent(event: String, props: JSONObject, flushImmediately: Boolean)

    /**
     * 额外的上报参数，默认为空
     */
    val extraParams: Map<String, String>
        get() = Collections.emptyMap()
}
