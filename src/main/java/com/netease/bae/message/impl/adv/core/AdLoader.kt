/*
 * Starts a rewarded ad load and returns a LifeLiveData that receives the outcome later. load makes
 * a new holder for each call, gives it to a private callback, and returns it at once. The callback
 * then sets either an error Resource, which wraps the load message in a CMNetworkIOException, or a
 * success Resource that carries the ad.
 */
package com.netease.bae.message.impl.adv.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifeLiveData
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import unnamed.Resource
import unnamed.UnitSingleton

class AdLoader {

    companion object

    private class AdLoadCallback(private val data: LifeLiveData<Resource<UnitSingleton,RewardedAd>>): RewardedAdLoadCallback(){
        override fun onAdFailedToLoad(error: LoadAdError) {
            val exception = CMNetworkIOException(error.message)
            data.setValueOrPost(Resource.error<UnitSingleton,RewardedAd>(UnitSingleton, error = exception))
        }

        override fun onAdLoaded(rewardedAd: RewardedAd) {
            data.setValueOrPost(Resource.success<UnitSingleton,RewardedAd>(UnitSingleton, rewardedAd))
        }
    }
    /**
     * Each call returns its own holder, so observers of an earlier load never receive a later
     * load's result.
     */
    fun load(activity: FragmentActivity): LifeLiveData<Resource<UnitSingleton,RewardedAd>> {
        val data = LifeLiveData<Resource<UnitSingleton,RewardedAd>>()

        RewardedAd.load(activity,"YOUR_REWARDED_AD_UNIT_ID", AdRequest.Builder().build(), AdLoadCallback(data))
        return data
    }

}
