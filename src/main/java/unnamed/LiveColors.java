package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LiveColors {

    private LiveColors() {
    }

    public static final int a1_60 = 0x7f060007;
    public static final int a2_45 = 0x7f06000b;
    public static final int alphaLevel1 = 0x7f060329;
    public static final int black_30 = 0x7f060056;
    public static final int color_0088FB = 0x7f060083;
    public static final int color_C8E6FF = 0x7f0600b5;
    public static final int color_EB4D4D = 0x7f0600c2;
    public static final int color_FEDDF0 = 0x7f0600d0;
    public static final int color_FFC9C9 = 0x7f0600eb;
    public static final int color_FFE7F4 = 0x7f0600f1;
    public static final int color_turn_join = 0x7f060116;
    public static final int color_turn_waitting = 0x7f060117;
    public static final int g1 = 0x7f06016f;
    public static final int theme_100 = 0x7f0602d1;
    public static final int white = 0x7f060301;
    public static final int white_100 = 0x7f06030e;
    public static final int white_20 = 0x7f060312;
    public static final int white_70 = 0x7f060321;
    public static final int white_95 = 0x7f060327;
}
