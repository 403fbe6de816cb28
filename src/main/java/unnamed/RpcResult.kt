/*
 * Builds and serializes replies to native RPC messages. A reply copies module, method, seq,
 * objectId and event from the request. It holds a status code, message and JSON payload in data,
 * plus a result or error string in params. The request-based builders in the companion funnel into
 * buildMessage, which fills data and then serializes it into params.resultStr for code 200 or into
 * params.error otherwise. createEvent works the other way, parsing those strings back into data.
 * toJson emits module, method, a _meta object and a params object built from data.
 */
package unnamed

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

class RpcResult() {
    var module: String = ""
        private set
    var method: String = ""
        private set
    var meta: RpcMeta = RpcMeta()
        private set
    var data: ResponseData = ResponseData()
        private set
    var params: RpcOutcome = RpcOutcome()
        private set

    /**
     * Status, text and payload of a reply; code starts at 200 and the payload starts empty.
     */
    class ResponseData {
        var code = 200
        var message = ""
        var data = JSONObject()

        fun toJsonString(): String {
            // Copies the payload by reparsing, so adding message never alters data. For code 404,
            // message CODE_NOT_FOUND and payload {"code":404} the output is
            // {"code":404,"message":"CODE_NOT_FOUND"}; at 200, or when the payload already has a
            // message key, message is left out.
            val result = JSONObject(data.toString())
            if (code != 200 && !result.has("message")) {
                result.put("message", message)
            }
            return result.toString()
        }
    }

    class RpcMeta {
        var seq = 0L
        var keepLive = true
        /**
         * The default objectId is the literal text of two double-quote characters, not an empty
         * string, and createEvent uses the same text for a null id.
         */
        var objectId = "\"\""
        var event = ""
    }

    /**
     * 对接RPC填充返回结果
     */
    class RpcOutcome {
        var keepLive = false
        /**
         * buildMessage sets exactly one of error and resultStr, chosen by whether the code is 200.
         */
        var error: String? = null
        var resultStr: String? = null
    }

    /**
     * Copies the request's routing fields; keepLive, code, message and payload are filled in
     * afterwards by buildMessage.
     */
    constructor(msg: NativeRpcMessage) : this() {
        this.meta.seq = msg.seq
        this.meta.objectId = msg.objectId
        this.meta.event = msg.event
        this.module = msg.module
        this.method = msg.method
    }

    val code: Int
        get() = data.code

    val jsonData: JSONObject
        get() = data.data

    val message: String
        get() = data.message

    val event: String
        get() = meta.event

    val keepLive: Boolean
        get() = meta.keepLive

    val objectId: String
        get() = meta.objectId

    val seq: Long
        get() = meta.seq

    fun toJson(): JSONObject {
        return RpcJsonHelper.instance.toJsonObject(
            "module", module, "method", method,
            "_meta", RpcJsonHelper.instance.toJsonObject(
                "seq", meta.seq,
                "objectId", meta.objectId,
                "keepLive", meta.keepLive,
                "event", meta.event
            ),
            "params", RpcJsonHelper.instance.toJsonObject(
                "code", data.code,
                "message", data.message,
                "data", data.data
            )
        )
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        /** The companion under the name that the callers reach the builders by. */
        @JvmField
        val factory = this

        /** The other names that the callers build a reply under. */
        fun createWithCodeOnly(rpcMsg: NativeRpcMessage?, code: Int) = createWithCode(rpcMsg, code)
        fun createWithText(rpcMsg: NativeRpcMessage?, code: Int, message: String) = createMessage(rpcMsg, code, message)
        fun createFromJson(rpcMsg: NativeRpcMessage?, data: JSONObject?) = createData(rpcMsg, data)
        fun createFromArgs(rpcMsg: NativeRpcMessage?, vararg data: Any?) = createArgs(rpcMsg, *data)
        fun createField(rpcMsg: NativeRpcMessage?, key: String, value: Any?) = createArgs(rpcMsg, key, value)
        fun createEmpty(rpcMsg: NativeRpcMessage?) = createOk(rpcMsg)
        fun success(rpcMsg: NativeRpcMessage?) = createOk(rpcMsg)
        fun error(rpcMsg: NativeRpcMessage?, code: Int) = createWithCode(rpcMsg, code)

        @JvmStatic
        fun createEvent(
            seq: Long,
            error: String?,
            resultStr: String?,
            keepLive: Boolean,
            objectId: String?
        ): RpcResult {
            val result = RpcResult()
            result.params.error = error
            result.params.resultStr = resultStr
            result.params.keepLive = keepLive
            result.meta.seq = seq
            result.meta.objectId = objectId ?: "\"\""
            result.meta.keepLive = keepLive
            // An empty error string means success (200); otherwise its JSON must hold an integer
            // code, and text that is not JSON or lacks code gives 500. For the error {"code":403}
            // the reply gets 403 and, below, the message CODE_FORBIDDEN.
            result.data.code =
                if (TextUtils.isEmpty(result.params.error)) 200 else try {
                    val json = JSONObject(result.params.error ?: "")
                    json.getInt("code")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    500
                }
            try {
                // The payload is read from error for non-200 codes and from resultStr otherwise; a
                // null string becomes empty text, which fails to parse, so the empty data object
                // remains.
                val json =
                    if (result.data.code != 200) JSONObject(result.params.error ?: "") else JSONObject(
                        result.params.resultStr ?: ""
                    )
                result.data.data = json
            } catch (e: JSONException) {
                // payload is not JSON: the empty data object is kept
            }
            // Codes missing from codeToText, such as 502, get an empty message; module, method and
            // event stay empty because no request is involved.
            result.data.message = codeToText(result.data.code)
            return result
        }

        @JvmStatic
        fun createCode(rpcMsg: NativeRpcMessage?, code: Int): RpcResult {
            return createMessage(rpcMsg, code, "")
        }

        @JvmStatic
        fun createMessage(rpcMsg: NativeRpcMessage?, code: Int, message: String): RpcResult {
            return build(rpcMsg, code, message, JSONObject(), true)
        }

        /**
         * Unlike createCode, which goes through createMessage, this builds the reply with keepLive
         * false.
         */
        @JvmStatic
        fun createWithCode(rpcMsg: NativeRpcMessage?, code: Int): RpcResult {
            return build(rpcMsg, code, "", JSONObject(), false)
        }

        @JvmStatic
        fun createOk(rpcMsg: NativeRpcMessage?): RpcResult {
            return buildOk(rpcMsg, JSONObject(), true)
        }

        @JvmStatic
        fun createData(rpcMsg: NativeRpcMessage?, data: JSONObject?): RpcResult {
            return buildOk(rpcMsg, data ?: JSONObject(), true)
        }

        @JvmStatic
        fun createArgs(rpcMsg: NativeRpcMessage?, vararg data: Any?): RpcResult {
            // The varargs reach RpcJsonHelper.toJsonObject as alternating keys and values, the
            // same form toJson passes.
            return buildOk(rpcMsg, RpcJsonHelper.instance.toJsonObject(*data), true)
        }

        @JvmStatic
        fun createText(rpcMsg: NativeRpcMessage?, data: String?): RpcResult {
            // The text is turned into a payload by RpcJsonHelper.parse, and a null result from it
            // becomes an empty object in createData.
            return createData(rpcMsg ?: NativeRpcMessage(), RpcJsonHelper.instance.parse(data))
        }

        private fun build(
            rpcMsg: NativeRpcMessage?,
            code: Int,
            message: String,
            data: JSONObject,
            keepLive: Boolean
        ): RpcResult {
            return buildMessage(rpcMsg, code, message, data, keepLive)
        }

        private fun buildOk(
            rpcMsg: NativeRpcMessage?,
            data: JSONObject,
            keepLive: Boolean
        ): RpcResult {
            return buildMessage(rpcMsg, 200, "", data, keepLive)
        }

        private fun buildMessage(
            rpcMsg: NativeRpcMessage?,
            code: Int,
            message: String,
            data: JSONObject,
            keepLive: Boolean
        ): RpcResult {
            // A null request becomes an empty NativeRpcMessage, so module, method and meta take its
            // defaults.
            val result = RpcResult(rpcMsg ?: NativeRpcMessage())
            result.meta.keepLive = keepLive
            result.data.code = code
            // An empty message is replaced by the code's name, so 401 becomes CODE_UNAUTHORIZED.
            result.data.message = if (TextUtils.isEmpty(message)) codeToText(code) else message
            result.data.data = data
            // isNull is true when the key is absent or JSON null, so the payload always ends up
            // with a code, keeping its own if present; the passed JSONObject is not copied, so the
            // caller's object gains the key.
            if (result.data.data.isNull("code")) {
                result.data.data.put("code", result.data.code)
            }
            result.params.keepLive = keepLive
            // For createOk the payload becomes {"code":200} and params.resultStr holds its text;
            // any other code puts that text, with message added when the payload has none, into
            // params.error.
            if (code == 200) {
                result.params.resultStr = result.data.toJsonString()
            } else {
                result.params.error = result.data.toJsonString()
            }
            return result
        }

        /**
         * Maps status codes to the names sent as reply messages; any other code gives an empty
         * string.
         */
        private fun codeToText(code: Int): String {
            return when (code) {
                200 -> "CODE_OK"
                400 -> "CODE_BAD_REQUEST"
                401 -> "CODE_UNAUTHORIZED"
                402 -> "CODE_UNAUTHORIZED_LEGACY"
                403 -> "CODE_FORBIDDEN"
                404 -> "CODE_NOT_FOUND"
                406 -> "CODE_NOT_ACCEPTABLE"
                500 -> "CODE_ERROR"
                else -> ""
            }
        }

        /**
         * Builds a reply with any code and payload, keepLive true and the message derived from the
         * code.
         */
        fun createWithData(rpcMsg: NativeRpcMessage?, code: Int, data: JSONObject): RpcResult {
            return buildMessage(rpcMsg, code, "", data, true)
        }
    }
}
