package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class Colors {

    private Colors() {
    }

    public static final int a1 = 0x7f060006;
    public static final int a1_60 = 0x7f060007;
    public static final int a2_45 = 0x7f06000b;
    public static final int b_35 = 0x7f060034;
    public static final int black_30 = 0x7f060056;
    public static final int color_8E5BFF = 0x7f0600a6;
    public static final int color_C583FF_40 = 0x7f0600b4;
    public static final int color_FF5F73 = 0x7f0600da;
    public static final int color_FF7DF4_40 = 0x7f0600e2;
    public static final int color_FFB7B2_40 = 0x7f0600e8;
    public static final int color_FFC4EB_40 = 0x7f0600ea;
    public static final int g1 = 0x7f06016f;
    public static final int k1 = 0x7f0601a9;
    public static final int theme_100 = 0x7f0602d1;
    public static final int transparent = 0x7f0602f6;
    public static final int white = 0x7f060301;
    public static final int white_100 = 0x7f06030e;
    public static final int white_5 = 0x7f06031a;
}
