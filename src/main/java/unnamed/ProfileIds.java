package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ProfileIds {

    private ProfileIds() {
    }

    public static final int day = 0x7f0a01ef;
    public static final int more = 0x7f0a04f7;
    public static final int photos = 0x7f0a0600;
    public static final int title = 0x7f0a07e0;
    public static final int titleContainer = 0x7f0a07e2;
    public static final int tomorrow = 0x7f0a07f8;
}
