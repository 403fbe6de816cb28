/*
 * Keeps the user's beauty parameters as JSON in a preference entry keyed by the session user id,
 * where the stored text "{}" means use the defaults from VideoBeautyConfig. Loads and saves both
 * run inside runWorking. Each load refreshes defaultParam and currentParam and then passes the
 * result to updateNotify. Saving null also fires resetNotify after that.
 */
package com.netease.bae.message.impl.vchat.beauty

import com.netease.bae.user.i.Session
import com.netease.live.im.session.runWorking
import unnamed.VideoBeautyConfig
import unnamed.VideoBeautyPreferenceProvider
import com.netease.appservice.network.retrofit.NetworkRetrofitHolder

class BeautyPreferences(
    private val updateNotify: (BeautyParam?) -> Unit,
    private val resetNotify: () -> Unit
) {
    // "{}" means no custom parameters have been saved for this user
    private var preference: String by VideoBeautyPreferenceProvider.PreferenceProperty(
        "beauty_${Session.instance.getUserId()}", "{}"
    )

    private var currentParam: BeautyParam? = null
    private var defaultParam: BeautyParam? = null

    fun reloadInBackground() {
        runWorking {
            loadParams()
        }
    }

    fun getCurrentParam() = currentParam

    fun getDefaultParam() = defaultParam

    private fun loadParams(notifyReset: Boolean = false) {
        defaultParam = VideoBeautyConfig.loadBeautyParam()
        // Only this exact text skips parsing; any other stored text, including JSON for an empty
        // object with spaces, goes through the Moshi adapter.
        val param = if (preference == "{}") {
            defaultParam
        } else {
            val adapter = NetworkRetrofitHolder.provideMoshi().adapter(BeautyParam::class.java)
            adapter.fromJson(preference)
        }
        currentParam = param
        updateNotify(param)
        if (notifyReset) {
            resetNotify()
        }
    }

    fun saveParam(param: BeautyParam?) {
        runWorking {
            preference = if (param == null) {
                "{}"
            } else {
                val adapter = NetworkRetrofitHolder.provideMoshi().adapter(BeautyParam::class.java)
                adapter.toJson(param)
            }
            // Reloading right after the write keeps currentParam equal to what was stored. A null
            // save writes "{}", so the reload returns defaultParam and also fires resetNotify.
            loadParams(param == null)
        }
    }
}
