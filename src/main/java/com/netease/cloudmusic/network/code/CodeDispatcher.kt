/*
 * Routes result codes to registered PushHandler instances. register files each handler under every
 * code it reports, and the dispatch methods pass a JSONObject to every handler for the matching
 * code. Each public dispatch method catches any Throwable, prints it and returns false; true means
 * at least one handler list was found.
 */
package com.netease.cloudmusic.network.code

import org.json.JSONObject
import unnamed.PushHandler
import unnamed.RequestParams

object CodeDispatcher {
    private val handlers = HashMap<Int, ArrayList<PushHandler>>()
    /**
     * The supplier runs only when handlers exist, so unmatched codes skip parsing, and a parse
     * error propagates to the caller's catch.
     */
    private fun dispatch(code: Int, jsonSupplier: () -> JSONObject): Boolean {
        val codeHandlers = handlers[code]
        return if (codeHandlers != null) {
            val data = jsonSupplier()
            codeHandlers.forEach {
                it.onMessage(code, data)
            }
            true
        } else {
            false
        }
    }

    fun dispatchResult(code: Int, result: String): Boolean {
        return try {
            dispatch(code, StringJsonSupplier(result))
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
            false
        }
    }

    fun dispatchJson(code: Int, result: JSONObject, params: RequestParams?): Boolean {
        return try {
            if (params != null) {
                var status = false
                // Each key names a sub-object routed by its own code, and the code argument is
                // unused. Example: with keys a and b, handlers only for 301, and result
                // {a:{code:200}, b:{code:301}}, the call returns true. A missing key throws and
                // yields false.
                for ((key) in params.params) {
                    val itemJson = result.getJSONObject(key)
                    if (dispatch(itemJson.getInt("code"), ValidJsonSupplier(itemJson))) {
                        status = true
                    }
                }
                status
            } else {
                dispatch(code, JsonSupplier(result))
            }
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
            false
        }
    }


    fun dispatchText(result: String, params: RequestParams?): Boolean {
        return try {
            var status = false
            for ((key) in handlers) {
                // Textual prefilter before parsing: the first registered code found triggers a
                // single parse, and dispatch then uses the parsed code.
                if (result.contains("\"code\":$key")) {
                    val json = JSONObject(result)
                    status = dispatchJson(json.getInt("code"), json, params)
                    break
                }
            }
            status
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
            false
        }
    }

    fun register(handler: PushHandler) {
        // A handler that lists a code twice, or is registered twice, is added twice and called
        // twice per dispatch.
        for (code in handler.getCodes()) {
            val key = code.toInt()
            val value = handlers[key]
            if (value != null) {
                value.add(handler)
            } else {
                handlers[key] = arrayListOf(handler)
            }
        }
    }
    fun hasHandler(code: Int) = handlers.containsKey(code)
    private class JsonSupplier(private val value: JSONObject): () -> JSONObject{
        override fun invoke(): JSONObject {
            return value
        }
    }
    private class ValidJsonSupplier(private val value: JSONObject): () -> JSONObject{
        override fun invoke(): JSONObject {
            return value
        }
    }
    private class StringJsonSupplier(private val value: String): () -> JSONObject{
        override fun invoke(): JSONObject {
            return JSONObject(value)
        }
    }
}
