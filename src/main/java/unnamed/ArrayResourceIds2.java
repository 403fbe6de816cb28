package unnamed;

/**
 * Holds array resource ids, one int constant per name. Every number has type byte 0x03; a name
 * has the same number here as in every other array id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ArrayResourceIds2 {

    private ArrayResourceIds2() {
    }

    public static final int constellations = 0x7f030007;
    public static final int weekInfo = 0x7f030010;
}
