package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class MessageStrings {

    private MessageStrings() {
    }

    public static final int match_videoMatch = 0x7f110441;
    public static final int match_voiceMatch = 0x7f110443;
    public static final int message_chatUp = 0x7f1104a0;
    public static final int message_currencyCredit = 0x7f1104a8;
    public static final int message_greetingGift = 0x7f1104c2;
    public static final int message_releaseToCancel = 0x7f11051d;
    public static final int message_swipeUpToCancel = 0x7f11053d;
    public static final int vchat_callCancel = 0x7f1106e5;
}
