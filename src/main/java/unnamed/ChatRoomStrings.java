package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ChatRoomStrings {

    private ChatRoomStrings() {
    }

    public static final int chatRoom_joinMicMessage = 0x7f11014f;
    public static final int chatRoom_leaveMicMessage = 0x7f110158;
    public static final int chatRoom_noticeCloseMicSuccess = 0x7f110168;
    public static final int chatRoom_noticeOpenMicSuccess = 0x7f11016d;
}
