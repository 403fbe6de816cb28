/*
 * Declares a location service. Callers can request a fix with or without a callback, read the last
 * known coordinates as a double array, and check such an array with hasLocationIllegal.
 */
package unnamed;

/**
 * 定位服务
 */
public interface LocationService {

  interface LocationCallback {

    /**
     * 获取位置的回调.
     */
    void onLocation(double latitude, double longitude);
  }

  interface LocationWithAddressCallback extends LocationCallback {
  }

  void requestLocation();

  void requestLocation(LocationCallback callback);

  void requestLocationWithAddress(LocationWithAddressCallback callback);

  double[] getLastKnowLocations();

  boolean hasLocationIllegal(double[] location);

}
