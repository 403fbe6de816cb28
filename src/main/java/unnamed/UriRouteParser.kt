/*
 * Turns a URI string into a ResolvedResult holding a module and method pair plus JSON params. URIs
 * whose scheme is not in config.schemas yield null. The host picks the action, and query
 * parameters fill the params object. Every result carries Long.MAX_VALUE, the host and an empty
 * string in the same positions.
 */
package unnamed

import android.net.Uri
import android.util.Pair

import org.json.JSONArray
import org.json.JSONObject

class UriRouteParser(private val config: LiveWebViewConfig) : StringResolver2{
    override fun resolve(segment: String): ResolvedResult? {
        val uri = Uri.parse(segment)
        if (!config.schemas.contains(uri.scheme)) return null
        // Host matching is exact and case-sensitive; a null host falls through to the else branch.
        val host = uri.host
        when (host) {
            // 关闭弹窗页
            "popupclose", "back", "close" -> return ResolvedResult(
                Pair("navigator", "pop"), null, null, Long.MAX_VALUE, host, "")
            // 设置标题
            "setnavigationtitle" -> {
                val paramsObject = JSONObject()
                // A missing title gives null, and org.json's put drops the key for a null value,
                // so absent query parameters never appear in params.
                paramsObject.put("title", uri.getQueryParameter("title"))
                return ResolvedResult(Pair<String, String>("page", "setTitle"), paramsObject, null, Long.MAX_VALUE, host, "")
            }
            // 弹层弹窗页
            "popupbg" ->{
                val paramsObject = JSONObject()
                // alpha and color are stored as the raw query strings, not parsed into numbers.
                paramsObject.put("alpha", uri.getQueryParameter("alpha"))
                paramsObject.put("color", uri.getQueryParameter("color"))
                return ResolvedResult(Pair<String, String>("playlive.popup", "bg"), paramsObject, null, Long.MAX_VALUE, host, "")
            }
            // 弹层内弹窗页
            "popupinnerback" ->{
                return ResolvedResult(Pair<String, String>("playlive.popup", "innerback"), null, null, Long.MAX_VALUE, host, "")
            }
            // 弹层内部页面跳转
            "popupinneropenurl" ->{
                val paramsObject = JSONObject()
                paramsObject.put("url", uri.getQueryParameter("url"))
                return ResolvedResult(Pair<String, String>("playlive.popup", "inneropenurl"), paramsObject, null, Long.MAX_VALUE, host, "")
            }
            // 设置右上角按钮
            "settopbutton" ->{
                val paramsObject = JSONObject()
                // The callback value serves as both the callback and the id of the single button.
                val id = uri.getQueryParameter("callback")
                paramsObject.put("title", uri.getQueryParameter("title"))
                paramsObject.put("callback", id)
                paramsObject.put("id", id)
                // Example: ?title=Share&callback=cb1 becomes
                // {rightButtons:[{title:Share,callback:cb1,id:cb1}]}.
                val array = JSONArray(listOf(paramsObject))
                val paramsObject2 = JSONObject()
                paramsObject2.put("rightButtons", array)
                return ResolvedResult(Pair<String, String>("page", "setTopButton"), paramsObject2, null, Long.MAX_VALUE, host, "")
            }
            // 更新页面导航栏署
            "ui" ->{
                val paramsObject = JSONObject()
                // The query key is types, but the value is stored under type.
                paramsObject.put("type", uri.getQueryParameter("types"))
                paramsObject.put("callback", uri.getQueryParameter("callback"))
                //设置ui
                return ResolvedResult(Pair<String, String>("page", "setUI"), paramsObject, null, Long.MAX_VALUE, host, "")
            }
            // IM消息
            "immsg" ->{
                val paramsObject = JSONObject()
                // Copies every query parameter; for a repeated key, getQueryParameter returns only
                // the first value.
                for (key in uri.queryParameterNames) {
                    paramsObject.put(key, uri.getQueryParameter(key))
                }
                return ResolvedResult(Pair<String, String>("playlive", "immsg"), paramsObject, null, Long.MAX_VALUE, host, "")
            }
            else -> {
                // Any other host, including a null one, is passed on as openURL with the whole
                // original segment.
                val paramsObject = JSONObject()
                paramsObject.put("url", segment)
                return ResolvedResult(Pair<String, String>("navigator", "openURL"), paramsObject, null, Long.MAX_VALUE, host, "")
            }
        }
    }
}
