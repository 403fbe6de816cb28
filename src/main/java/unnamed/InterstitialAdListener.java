/*
 * Deprecated callback reporting that a mediation interstitial adapter failed to receive an ad,
 * with its error code.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

import com.google.ads.mediation.MediationInterstitialAdapter;

@Deprecated
public interface InterstitialAdListener {
    void onFailedToReceiveAd(@RecentlyNonNull MediationInterstitialAdapter<?, ?> adapter, @RecentlyNonNull AdErrorCode error);
}
