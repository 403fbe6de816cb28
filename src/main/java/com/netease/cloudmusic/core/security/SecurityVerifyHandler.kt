/*
 * Handles pushed messages with code -462 by opening the security verification route. If the app is
 * in the foreground, the route opens at once. Otherwise the url, block text and raw data are
 * parked in volatile fields and replayed by the foreground listener registered at construction.
 * Only one parked message is kept, because each new background message overwrites the last.
 */
package com.netease.cloudmusic.core.security

import android.app.Activity
import android.content.Intent
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.router.IRouter
import org.json.JSONObject
import unnamed.AppGroundListener
import unnamed.PushHandler
import unnamed.RouteRequest
import unnamed.ServiceFacade

class SecurityVerifyHandler : PushHandler {
    private val groundManager = ServiceFacade.getService(IAppGroundManager::class.java)

    @Volatile
    private var foregroundUrl: String = ""

    @Volatile
    private var foregroundMsg: String = ""

    @Volatile
    private var foregroundData: String = ""

    init {
        groundManager.addAppGroundListener(object : AppGroundListener{
            override fun onAppForeground(activity: Activity) {
                // All three values are read before the fields are cleared, so the route uses the
                // parked message and later foregrounds find nothing to replay.
                foregroundUrl.let { oldUrl ->
                    foregroundMsg.let { oldMsg ->
                        foregroundData.let { oldData ->
                            foregroundUrl = ""
                            foregroundMsg = ""
                            foregroundData = ""
                            routeToVerify(oldUrl, oldMsg, oldData)
                        }
                    }
                }
            }
            override fun onAppBackground(activity: Activity) {}
        })
    }
    override fun getCodes(): Set<Int> {
        return setOf(-462)
    }

    override fun onMessage(code: Int, jObject: JSONObject) {
        // A "data" object is required, since getJSONObject throws without one; a missing or
        // JSON-null url or blockText becomes an empty string.
        val jData = jObject.getJSONObject("data")
        val url = jData.takeIf { it.isNull("url") }?.let { "" } ?: run {
            jData.getString("url")
        }
        val msg = jData.takeIf { it.isNull("blockText") }?.let { "" } ?: run {
            jData.getString("blockText")
        }
        // The whole data object is passed on as text, so the verify screen receives fields beyond
        // url and blockText too.
        val data = jData.toString()
        if (groundManager.isForeground()) {
            routeToVerify(url, msg, data)
        } else {
            foregroundUrl = url
            foregroundMsg = msg
            foregroundData = data
        }
    }

    private fun routeToVerify(url: String, msg: String, data: String?) {
        // Nothing is routed when both url and message are empty, which is the state after the
        // parked fields have been cleared or when nothing was parked.
        if (url.isNotEmpty() || msg.isNotEmpty()) {
            ServiceFacade.getService(IRouter::class.java).route(RouteRequest(ApplicationWrapper.getInstance(),
                "orpheus://security/verify")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("url", url)
                .putExtra("msg", msg)
                .putExtra("data", data)
                .setRequestCode(3))
        }
    }
}
