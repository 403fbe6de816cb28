package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ColorResources3 {

    private ColorResources3() {
    }

    public static final int normalC1 = 0x7f060255;
    public static final int normalC3 = 0x7f060257;
    public static final int t_dialogBackground = 0x7f0602ba;
    public static final int themeColor = 0x7f0602cd;
}
