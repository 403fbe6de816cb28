package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ThemeColor {

    private ThemeColor() {
    }

    public static final int B95FFF_30 = 0x7f060001;
    public static final int theme_20 = 0x7f0602d3;
    public static final int theme_90 = 0x7f0602e4;
}
