package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class MessageViewIds {

    private MessageViewIds() {
    }

    public static final int allInviteTips = 0x7f0a0068;
    public static final int allInviteTitle = 0x7f0a0069;
    public static final int avatar = 0x7f0a009b;
    public static final int background = 0x7f0a00bd;
    public static final int content = 0x7f0a01aa;
    public static final int descText = 0x7f0a020e;
    public static final int icon = 0x7f0a0378;
    public static final int iconTeamRecommend = 0x7f0a039a;
    public static final int maskIcon = 0x7f0a0496;
    public static final int nickName = 0x7f0a0573;
    public static final int pickTv = 0x7f0a0603;
    public static final int progressGroup = 0x7f0a0645;
    public static final int questionRecyclerView = 0x7f0a0653;
    public static final int sys_msg_iv = 0x7f0a0778;
    public static final int tips_tv = 0x7f0a07df;
    public static final int translateTip = 0x7f0a08dc;
    public static final int translate_container = 0x7f0a08dd;
    public static final int unreadCount = 0x7f0a0864;
    public static final int winIcon = 0x7f0a08c7;
    public static final int winTv = 0x7f0a08c8;
}
