// Stand-in for Google Play services (com.google.android.gms): no Play services on this device, so ads, sign-in and ids are unavailable.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();
}
