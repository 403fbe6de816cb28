/*
 * Turns RpcResult objects from the native command layer into nested HashMap and ArrayList values
 * and sends them to Dart by invoking "dispatchMessage" on the plugin's MethodChannel.
 * convertValue, convertObject and convertArray call one another, so every JSONObject and JSONArray
 * at any depth becomes a plain container. JSONObject.NULL becomes null, and all other values pass
 * through unchanged.
 */
package com.netease.cloudmusic.flutter.plugin.rpc

import io.flutter.plugin.common.MethodChannel
import org.json.JSONArray
import org.json.JSONObject
import unnamed.BundleType
import unnamed.CommandDispatcher
import unnamed.RpcResult

internal class RpcMessageDispatcher(private val channel: MethodChannel) : CommandDispatcher {

    //将 org.json.JSONArray 转换为普通 java 容器
    //这种数据结构不能够直接传递到 flutter 中
    private fun convertArray(array: JSONArray): ArrayList<Any?> {
        return ArrayList<Any?>().apply {
            val count = array.length()
            for (index in 0 until count) {
                val value = array.get(index)
                add(convertValue(value))
            }
        }
    }

    //将 org.json.JSONObject 转换为普通 java 容器
    //这种数据结构不能够直接传递到 flutter 中
    private fun convertObject(json: JSONObject): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = json.get(key)
                put(key, convertValue(value))
            }
        }
    }

    //将对象转换为普通 java 数据结构（处理各种特殊情况）
    private fun convertValue(obj: Any?): Any? {
        var value = obj
        // Example: a JSONArray holding 1, JSONObject.NULL and {"a": []} becomes an ArrayList of 1,
        // null and a HashMap that maps "a" to an empty ArrayList.
        if (value == JSONObject.NULL) {
            value = null
        } else if (value is JSONObject) {
            value = convertObject(value)
        } else if (value is JSONArray) {
            value = convertArray(value)
        }
        return value
    }

    override fun dispatch(id: Int, result: RpcResult) {
        // Dart receives one map with module, method, params (code, message and the converted data
        // object) and _meta (seq, objectId, event).
        channel.invokeMethod("dispatchMessage", HashMap<String, Any?>().apply {
            put("module", result.module)
            put("method", result.method)
            put("params", HashMap<String, Any?>().apply {
                put("code", result.data.code)
                put("message", result.data.message)
                put("data", convertObject(result.data.data))
            })
            put("_meta", HashMap<String, Any?>().apply {
                put("seq", result.meta.seq)
                put("objectId", result.meta.objectId)
                // The event is sent under the "event" key, the same key onMethodCall reads.
                put("event", result.meta.event)
            })
        })
    }

    override fun getCommandQueue(): BundleType {
        return BundleType.FLUTTER
    }

}
