package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class CommonColors {

    private CommonColors() {
    }

    public static final int b_40 = 0x7f060035;
    public static final int iconColorNormalImage1 = 0x7f060197;
    public static final int k2_begin = 0x7f0601ab;
    public static final int k2_begin_50 = 0x7f0601ad;
    public static final int k2_end = 0x7f0601ae;
    public static final int k2_end_50 = 0x7f0601b0;
    public static final int white_100 = 0x7f06030e;
}
