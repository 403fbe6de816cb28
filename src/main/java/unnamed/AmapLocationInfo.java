/*
 * Plain holder pairing a location object with a point-of-interest name, an address and a long time
 * value. The DbTable and DbField annotations map the three non-location fields to short table and
 * column names, each with a numeric type code.
 */
package unnamed;

import com.amap.api.location.AMapLocation;

@DbTable(name = "c")
public class AmapLocationInfo {

    /**
     * Has no DbField annotation, so unlike the other three fields it gets no column mapping.
     */
    private AMapLocation location;
    @DbField(name = "a2", type = 6)
    private String poiName;
    @DbField(name = "a3", type = 5)
    private long time;
    @DbField(name = "a4", type = 6)
    private String address;

    public final AMapLocation getLocation() {
        return location;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setLocation(AMapLocation location) {
        this.location = location;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getAddress() {
        return address;
    }

    public final void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public final String getPoiName() {
        return poiName;
    }

    public final long getTime() {
        return time;
    }
}
