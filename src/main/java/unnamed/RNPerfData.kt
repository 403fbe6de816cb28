/*
 * Collects a module name and four timestamps for a page's load stages, each timestamp -1 until
 * assigned; toJson copies all five into a JSONObject keyed by the property names.
 */
package unnamed

import org.json.JSONObject

data class RNPerfData(
    var moduleName: String = "",
    var pageStartTime: Long = -1,//页面启动
    var fetchBundleStartTime: Long = -1,//开始拉包
    var fetchBundleEndTime: Long = -1,//拉包完成
    var renderEndTime: Long = -1,//页面渲染完成
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("moduleName", moduleName)
        put("pageStartTime", pageStartTime)
        put("fetchBundleStartTime", fetchBundleStartTime)
        put("fetchBundleEndTime", fetchBundleEndTime)
        put("renderEndTime", renderEndTime)
    }
}
