package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ThemeColorIds {

    private ThemeColorIds() {
    }

    public static final int g1 = 0x7f06016f;
    public static final int theme_100 = 0x7f0602d1;
    public static final int theme_20 = 0x7f0602d3;
}
