package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class AppStrings {

    private AppStrings() {
    }

    public static final int chatRoom_applyListEmpty = 0x7f1100e8;
    public static final int common_friends = 0x7f110230;
    public static final int message_messageViolateRule = 0x7f1104ed;
    public static final int netError = 0x7f1105ce;
}
