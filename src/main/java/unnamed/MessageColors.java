package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class MessageColors {

    private MessageColors() {
    }

    public static final int b_100 = 0x7f06002e;
    public static final int black_45 = 0x7f060059;
    public static final int color_22252B_55 = 0x7f06008b;
    public static final int color_98A4C0_10 = 0x7f0600ab;
    public static final int color_FF5F73 = 0x7f0600da;
    public static final int color_recordCancelling = 0x7f060114;
    public static final int g1 = 0x7f06016f;
    public static final int theme_100 = 0x7f0602d1;
    public static final int theme_20 = 0x7f0602d3;
    public static final int white = 0x7f060301;
    public static final int white_10 = 0x7f06030d;
    public static final int white_100 = 0x7f06030e;
    public static final int white_12 = 0x7f06030f;
    public static final int white_15 = 0x7f060310;
    public static final int white_20 = 0x7f060312;
    public static final int white_30 = 0x7f060315;
    public static final int white_50 = 0x7f06031b;
    public static final int white_80 = 0x7f060324;
}
