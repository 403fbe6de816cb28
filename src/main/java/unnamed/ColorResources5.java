package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ColorResources5 {

    private ColorResources5() {
    }

    public static final int b_100 = 0x7f06002e;
    public static final int b_35 = 0x7f060034;
    public static final int b_75 = 0x7f06003d;
    public static final int black = 0x7f06004b;
    public static final int colorGradientG1 = 0x7f06032b;
    public static final int colorGroupBAlpha100 = 0x7f06032e;
    public static final int colorGroupBAlpha5 = 0x7f060331;
    public static final int colorGroupBAlpha50 = 0x7f060332;
    public static final int g1 = 0x7f06016f;
    public static final int k1 = 0x7f0601a9;
    public static final int multi_row_selected = 0x7f060242;
    public static final int theme_100 = 0x7f0602d1;
    public static final int white = 0x7f060301;
    public static final int white_100 = 0x7f06030e;
    public static final int white_40 = 0x7f060318;
    public static final int white_90 = 0x7f060326;
    public static final int yellow = 0x7f060328;
}
