package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ShareStrings {

    private ShareStrings() {
    }

    public static final int platformNotInstall = 0x7f110624;
}
