/*
 * Immutable search point with a radius and a unit. toString joins them: 37.5, -122.1, 10,
 * KILOMETERS gives "37.5,-122.1,10km", and a null unit throws NullPointerException.
 */
package unnamed;

public class GeoSearchParams {
    public enum DistanceUnit {
        MILES("mi"),
        KILOMETERS("km");

        /**
         * Suffix appended directly after the radius in toString.
         */
        public final String identifier;

        DistanceUnit(String identifier) {
            this.identifier = identifier;
        }

    }

    public final double latitude;
    public final double longitude;
    public final int radius;
    public final DistanceUnit unit;

    public GeoSearchParams(double latitude, double longitude, int radius, DistanceUnit unit) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.unit = unit;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude + "," + radius + unit.identifier;
    }
}
