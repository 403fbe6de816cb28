/*
 * Deprecated callback a banner mediation adapter calls to report that it failed to receive an ad,
 * along with the error code.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

import com.google.ads.mediation.MediationBannerAdapter;

@Deprecated
public interface BannerAdListener {
    void onFailedToReceiveAd(@RecentlyNonNull MediationBannerAdapter<?, ?> mediationBannerAdapter, @RecentlyNonNull AdErrorCode adErrorCode);
}
