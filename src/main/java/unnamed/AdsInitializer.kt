/*
 * Initializes the Google Mobile Ads SDK, then in its completion callback builds a GoogleAwardAd
 * over a new AdLoader and shows it.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.netease.bae.message.impl.adv.core.AdLoader
import com.netease.bae.message.impl.adv.core.GoogleAwardAd

object AdsInitializer {

    fun init(activity: FragmentActivity) {
        // The SDK gets the application context, while the callback keeps the activity so it can
        // host the ad.
        MobileAds.initialize(activity.applicationContext) { onAdsInitialized(activity, it) }
    }

    private fun onAdsInitialized(activity: FragmentActivity, initializationStatus: InitializationStatus) {
        val adLoader = AdLoader()
        val googleAward = GoogleAwardAd(activity, adLoader)
        googleAward.showAd()
    }

}
