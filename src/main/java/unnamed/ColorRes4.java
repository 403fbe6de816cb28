package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ColorRes4 {

    private ColorRes4() {
    }

    public static final int image_toolbarColor = 0x7f0601a7;
    public static final int normalC1 = 0x7f060255;
    public static final int normalC2 = 0x7f060256;
    public static final int normalC3 = 0x7f060257;
    public static final int normalC4 = 0x7f060258;
    public static final int normalC5 = 0x7f060259;
    public static final int normalCDownload = 0x7f06025a;
    public static final int normalCLink = 0x7f06025b;
}
