package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class MessageColorIds {

    private MessageColorIds() {
    }

    public static final int b_75 = 0x7f06003d;
    public static final int theme_100 = 0x7f0602d1;
    public static final int transparent = 0x7f0602f6;
    public static final int white = 0x7f060301;
    public static final int white_100 = 0x7f06030e;
    public static final int white_30 = 0x7f060315;
}
