package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ResourceStrings {

    private ResourceStrings() {
    }

    public static final int gift_failToastUnknown = 0x7f11035e;
    public static final int gift_toastBindCellphone = 0x7f11036d;
    public static final int gift_toastSendToSelf = 0x7f110371;
}
