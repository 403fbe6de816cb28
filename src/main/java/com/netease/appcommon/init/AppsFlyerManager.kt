package com.netease.appcommon.init

import androidx.lifecycle.MutableLiveData
import unnamed.DeepLinkEvent

/**
 * Holds the last deferred deep link (from the ad attribution SDKs) until a page consumes it.
 */
class AppsFlyerManager private constructor() {

    private val deepLinkData = MutableLiveData<DeepLinkEvent?>()

    fun getDeepLinkData(): MutableLiveData<DeepLinkEvent?> = deepLinkData

    fun clearDeepLinkData() {
        deepLinkData.postValue(null)
    }

    companion object {
        val instance: AppsFlyerManager by lazy { AppsFlyerManager() }
    }
}
