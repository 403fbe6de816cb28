// Stand-in for Xiaomi's GetApps install-referrer API (com.miui.referrer:homereferrer, which no registry
// here serves), called by the AppsFlyer SDK at start. Only the members that the SDK calls.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
