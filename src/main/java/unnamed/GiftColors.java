package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class GiftColors {

    private GiftColors() {
    }

    public static final int a1 = 0x7f060006;
    public static final int k2_begin = 0x7f0601ab;
    public static final int k2_end = 0x7f0601ae;
    public static final int theme_100 = 0x7f0602d1;
    public static final int theme_20 = 0x7f0602d3;
    public static final int white_40 = 0x7f060318;
    public static final int white_6 = 0x7f06031e;
}
