package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ColorRes {

    private ColorRes() {
    }

    public static final int a1_60 = 0x7f060007;
    public static final int a2_45 = 0x7f06000b;
    public static final int b_100 = 0x7f06002e;
    public static final int b_75 = 0x7f06003d;
    public static final int black = 0x7f06004b;
    public static final int black_10 = 0x7f060050;
    public static final int black_30 = 0x7f060056;
    public static final int colorGroupBAlpha100 = 0x7f06032e;
    public static final int colorGroupBAlpha5 = 0x7f060331;
    public static final int g2 = 0x7f060170;
    public static final int k1 = 0x7f0601a9;
    public static final int login_policy_bold = 0x7f0601d4;
    public static final int login_policy_normal = 0x7f0601d5;
    public static final int theme_100 = 0x7f0602d1;
    public static final int transparent = 0x7f0602f6;
    public static final int white = 0x7f060301;
}
