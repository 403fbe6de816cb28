/*
 * Base for business attachments: subclasses supply their payload JSON, and this class wraps it in
 * the msgType/content envelope the parser reads back, with an optional client version gate.
 */
package com.netease.live.im.attachment

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.AppVersionUtils
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.squareup.moshi.Moshi
import org.json.JSONException
import org.json.JSONObject
import unnamed.ServiceLocator
import unnamed.compareVersions

abstract class SingleAttachment : MsgAttachment, INoProguard {
    /**
     * Being transient keeps visibility and type out of the subclass payload; the parser fills both
     * after decoding.
     */
    @Transient
    var visibility: JSONObject? = null

    @Transient
    var type: String = ""

    var clientVersionAcquire: String = ""
    open fun isValid(): Boolean {
        if (clientVersionAcquire.isEmpty()) {
            return true
        }
        val version = AppVersionUtils.getAppVersionName(ApplicationWrapper.getInstance())
        if (version.isNullOrEmpty()) {
            return true
        }
        // Valid when compareVersions returns zero or less for the required version against the
        // installed one.
        return compareVersions(clientVersionAcquire, version) <= 0
    }


    @Throws(JSONException::class)
    abstract fun toJson(): String?

    override fun toJson(send: Boolean): String? {
        val data = JSONObject()
        val content = JSONObject()
        content.put("type", type)
        content.put("content", toJson())
        // The msgType is fixed at 143, and visibility is added at the envelope's top level.
        data.put("msgType", 143)
        data.put("content", content)
        visibility?.apply {
            data.put("visibility", this)
        }
        return data.toString()
    }

    val moshi: Moshi
        get() = ServiceLocator.getService(INetworkService::class.java).moshi
}
