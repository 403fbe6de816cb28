package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ProfileColors {

    private ProfileColors() {
    }

    public static final int profile_F53AB1 = 0x7f060288;
    public static final int profile_FF5F73 = 0x7f060289;
    public static final int profile_FF8700 = 0x7f06028a;
    public static final int white = 0x7f060301;
    public static final int white_100 = 0x7f06030e;
    public static final int white_58 = 0x7f06031d;
    public static final int white_60 = 0x7f06031f;
}
