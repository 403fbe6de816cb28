/*
 * Models a native RPC call or event as a module, a method, params and a nested meta holding seq,
 * object id, event and traps. Instances are built from a JSON string, from a ResolvedResult, or
 * from event fields. Params and traps are marked transient, so only the string and numeric fields
 * take part in Java serialization. The getters below read straight through to meta.
 */
package unnamed

import com.netease.cloudmusic.utils.StringUtils

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NativeRpcMessage : Serializable {
    @Transient
    var params = JSONObject()

    var module: String = ""

    var method: String = ""

    /**
     * 消息的meta信息
     */
    var meta = NativeRpcMeta()

    class NativeRpcMeta : Serializable {

        companion object {
            private const val serialVersionUID = -90000011L
        }

        var seq: Long = 0

        @Transient
        var traps: JSONArray? = null

        var objectId: String = ""

        var event: String = ""

        override fun toString(): String {
            return "Meta(seq=$seq, objectId='$objectId', event='$event', dataInfoArray=$traps)"
        }
    }

    override fun toString(): String {
        return "NativeRpcMessage(params=$params, module='$module', method='$method', meta=$meta)"
    }

    /**
     * Joins the two parts with a dot, so module "a" and method "b" give "a.b".
     */
    val fullName: String
        get() = "$module.$method"

    val event: String
        get() = meta.event

    val traps: JSONArray?
        get() = meta.traps

    val seq: Long
        get() = meta.seq

    val objectId: String
        get() = meta.objectId

    companion object {
        private const val serialVersionUID = -90032231L

        fun createEventNoObject(module: String, event: String, params: String?): NativeRpcMessage {
            // Uses an empty object id.
            return createEvent(module, "", event, params)
        }

        fun createEvent(module: String, objectId: String, event: String, params: String?): NativeRpcMessage {
            return NativeRpcMessage().apply {
                this.module = module
                // Every event uses the fixed method name "_event". The event name travels in meta
                // instead.
                this.method = "_event"
                this.meta.event = event
                this.meta.objectId = objectId
                // Blank or null params keep the empty JSONObject. Malformed JSON is printed and
                // also leaves params empty rather than throwing.
                if (!StringUtils.isBlank(params)) {
                    try {
                        this.params = JSONObject(params)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        @JvmStatic
        fun fromMessage(msg: ResolvedResult?): NativeRpcMessage {
            return NativeRpcMessage().apply {
                msg?.let {
                    this.module = it.moduleMethod.first ?: ""
                    this.method = it.moduleMethod.second ?: ""
                    this.meta.seq = it.seq
                    this.meta.objectId = it.objectId ?: ""
                    this.meta.event = it.event ?: ""
                    this.meta.traps = it.traps
                    this.params = it.params ?: JSONObject()
                }
            }
        }

        @Throws(JSONException::class)
        fun fromJson(msg: String): NativeRpcMessage {
            val msgObj = JSONObject(msg)
            return NativeRpcMessage().apply {
                this.module = msgObj.optString("module")
                this.method = msgObj.optString("method")
                if (!msgObj.isNull("_meta")) {
                    val metaObj = msgObj.getJSONObject("_meta")
                    this.meta.event = metaObj.optString("event")
                    this.meta.seq = metaObj.optLong("seq")
                    this.meta.objectId = metaObj.optString("objectId")
                    // Stays null when traps is absent or is not an array.
                    this.meta.traps = metaObj.optJSONArray("traps")
                }
                if (!msgObj.isNull("params")) {
                    this.params = msgObj.getJSONObject("params")
                }
            }
        }
    }
}
