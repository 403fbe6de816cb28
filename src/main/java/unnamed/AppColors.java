package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class AppColors {

    private AppColors() {
    }

    public static final int B95FFF_30 = 0x7f060001;
    public static final int a2 = 0x7f060009;
    public static final int b2 = 0x7f06002c;
    public static final int b_30 = 0x7f060033;
    public static final int b_5 = 0x7f060037;
    public static final int black_30 = 0x7f060056;
    public static final int cargame_end = 0x7f06007a;
    public static final int cargame_start = 0x7f06007b;
    public static final int color_3DE6C2 = 0x7f060095;
    public static final int theme_100 = 0x7f0602d1;
    public static final int theme_90 = 0x7f0602e4;
    public static final int transparent = 0x7f0602f6;
    public static final int white = 0x7f060301;
    public static final int white_100 = 0x7f06030e;
    public static final int white_55 = 0x7f06031c;
}
