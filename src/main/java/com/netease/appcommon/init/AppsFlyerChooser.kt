package com.netease.appcommon.init

import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.utils.sp.put
import org.json.JSONObject
import unnamed.PreferenceProvider

/**
 * Holds what the attribution data picked for the home page: a content link to open, and the raw
 * data that names a page to load. Each stays until the page that used it consumes it.
 */
object AppsFlyerChooser {

    /** The content link chosen from the attribution data; null when there is none. */
    val filterContentAds = MutableLiveData<ContentAd?>()

    /** The attribution data kept in "af_data"; null once cleared. */
    val remoteData = MutableLiveData<JSONObject?>()

    fun consumeCampaign() {
        filterContentAds.value = null
    }

    fun clearAfData() {
        PreferenceProvider.instance.getPreferences("").put("af_data", "").apply()
        remoteData.value = null
    }

    class ContentAd(private val url: String, private val campaign: String) {
        fun url(): String = url

        fun campaign(): String = campaign
    }
}
