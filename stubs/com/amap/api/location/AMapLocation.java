// Stand-in for the AMap location SDK (com.amap.api.location): a location service; not reachable here, so no location is known.
package com.amap.api.location;

import android.location.Location;

/** A location fix with the address fields the SDK adds. */
public class AMapLocation extends Location {
    public AMapLocation(String provider) {
        super(provider);
    }
}
