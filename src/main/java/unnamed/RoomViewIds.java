package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class RoomViewIds {

    private RoomViewIds() {
    }

    public static final int avatarView = 0x7f0a00ad;
    public static final int backgroundView = 0x7f0a00c5;
    public static final int buttonTextView = 0x7f0a0121;
    public static final int buttonView = 0x7f0a0122;
    public static final int countTagView = 0x7f0a01c6;
    public static final int dividerView = 0x7f0a022c;
    public static final int familyTagView = 0x7f0a0283;
    public static final int membersView = 0x7f0a04c4;
    public static final int nicknameView = 0x7f0a0578;
    public static final int percentTagView = 0x7f0a05f0;
    public static final int togetherTalkingIconView = 0x7f0a07f6;
    public static final int topClickView = 0x7f0a0801;
}
