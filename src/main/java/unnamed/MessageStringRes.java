package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class MessageStringRes {

    private MessageStringRes() {
    }

    public static final int message_receive = 0x7f110515;
    public static final int message_received = 0x7f110517;
    public static final int message_transferPoint = 0x7f110546;
}
