package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class UserIds {

    private UserIds() {
    }

    public static final int bottomLine = 0x7f0a00ed;
    public static final int content = 0x7f0a01aa;
    public static final int image = 0x7f0a03a5;
    public static final int title = 0x7f0a07e0;
}
