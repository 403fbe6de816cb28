package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ProfileViewIds {

    private ProfileViewIds() {
    }

    public static final int avatarGroup = 0x7f0a00a3;
    public static final int subTitle = 0x7f0a0766;
    public static final int title = 0x7f0a07e0;
}
