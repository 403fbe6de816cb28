package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LiveStrings {

    private LiveStrings() {
    }

    public static final int chatRoom_noticeCloseMic = 0x7f110167;
    public static final int chatRoom_noticeDownMic = 0x7f110169;
    public static final int chatRoom_noticeOpenMic = 0x7f11016c;
    public static final int mic_position = 0x7f11056c;
}
