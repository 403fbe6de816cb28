package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class WaterMarkColors {

    private WaterMarkColors() {
    }

    public static final int waterTextColor = 0x7f060300;
}
