package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class CommonStrings {

    private CommonStrings() {
    }

    public static final int common_friends = 0x7f110230;
    public static final int unknownErr = 0x7f1106c2;
}
