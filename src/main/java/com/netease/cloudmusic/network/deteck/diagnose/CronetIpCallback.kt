/*
 * Turns a native component callback into a coroutine result: the JSON text received resumes the
 * waiting continuation with the parsed object, or with the exception if parsing throws.
 */
package com.netease.cloudmusic.network.deteck.diagnose

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import org.chromium.net.impl.CronetUrlRequestContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CronetIpCallback(private val cont: Continuation<JSONObject>) :
    CronetUrlRequestContext.CPPCallback {
    override fun callback(name: String?, json: String?) {
        try {
            cont.resume(JSON.parseObject(json))
        } catch (e: Exception) {
            cont.resumeWithException(e)
        }
    }
}
