package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class UserColors {

    private UserColors() {
    }

    public static final int b_10 = 0x7f06002d;
    public static final int white_100 = 0x7f06030e;
}
