package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class CommonColorRes {

    private CommonColorRes() {
    }

    public static final int white = 0x7f060301;
    public static final int white_60 = 0x7f06031f;
}
