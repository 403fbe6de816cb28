/*
 * Gives code fixed int view ids to pass wherever an Android view id is expected, such as
 * findViewById; it holds no state and runs no code.
 */
package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class MessageIds {

    /**
     * Private, so no instance is made. As static final ints, the constants are compiled into each
     * caller, so a changed number reaches a caller only when that caller is rebuilt.
     */
    private MessageIds() {
    }

    /**
     * Each id splits into package byte 0x7f, type byte 0x0a and a 16-bit entry; for age,
     * 0x7f0a0060 gives entry 0x0060. The numbers rise in the same order as the listed names.
     */
    public static final int age = 0x7f0a0060;
    public static final int anchorView = 0x7f0a0070;
    public static final int avatarContainer = 0x7f0a00a1;
    /**
     * background equals MessageViewIds.background, 0x7f0a00bd, as the shared-number rule requires,
     * so a change here must also be made there.
     */
    public static final int background = 0x7f0a00bd;
    public static final int callIv = 0x7f0a0123;
    public static final int characterImg = 0x7f0a0142;
    public static final int chat_up_bg = 0x7f0a014e;
    public static final int chat_up_bg_white = 0x7f0a014f;
    public static final int chat_up_logo = 0x7f0a0153;
    /**
     * Entries need not be consecutive: container is 0x01a5 and container_layout is 0x01a9, and
     * this class has no constant for the entries in between.
     */
    public static final int container = 0x7f0a01a5;
    public static final int container_layout = 0x7f0a01a9;
    /**
     * content matches MessageViewIds.content, 0x7f0a01aa.
     */
    public static final int content = 0x7f0a01aa;
    public static final int cpCottageDraweeView = 0x7f0a01cf;
    public static final int endContainer = 0x7f0a0269;
    public static final int fistIcon = 0x7f0a02ab;
    public static final int gender_image = 0x7f0a02f0;
    public static final int giftNumberContainer = 0x7f0a02fd;
    public static final int gift_pic = 0x7f0a030a;
    public static final int gifts_enterance_iv = 0x7f0a030b;
    public static final int gifts_flipper_contianer = 0x7f0a030c;
    public static final int height = 0x7f0a0345;
    public static final int horizonview = 0x7f0a0370;
    public static final int image = 0x7f0a03a5;
    public static final int infoContainer = 0x7f0a03df;
    public static final int invitedTv = 0x7f0a040a;
    public static final int job = 0x7f0a0417;
    public static final int location = 0x7f0a046d;
    public static final int location_content = 0x7f0a046e;
    public static final int matchD = 0x7f0a04a2;
    public static final int matchIv = 0x7f0a04a4;
    public static final int matchTv = 0x7f0a04a5;
    public static final int msg_content_tv = 0x7f0a04fc;
    public static final int msg_detail_gift_count_x = 0x7f0a050b;
    public static final int msg_detail_gift_tag = 0x7f0a050d;
    public static final int msg_detail_red_dot = 0x7f0a051d;
    public static final int msg_detail_return_btn = 0x7f0a051e;
    public static final int msg_detail_send_status_view = 0x7f0a0522;
    public static final int msg_detail_text_tv = 0x7f0a0527;
    public static final int recyclerView = 0x7f0a0670;
    public static final int spaceLine = 0x7f0a071e;
    public static final int tagIv = 0x7f0a077f;
    public static final int tagTv = 0x7f0a0780;
    public static final int tagsRecyclerView = 0x7f0a0791;
    public static final int talk = 0x7f0a0792;
    public static final int teamBottomGuideLine = 0x7f0a079f;
    public static final int teamChatHolderRecyclerView = 0x7f0a07a0;
    public static final int teamNormalSenderRoot = 0x7f0a07ac;
    public static final int text1 = 0x7f0a07ba;
    public static final int topic = 0x7f0a080b;
    public static final int topic1 = 0x7f0a080c;
    public static final int topic2 = 0x7f0a080d;
    public static final int topic3 = 0x7f0a080e;
    public static final int topic_image = 0x7f0a0811;
    public static final int userIv = 0x7f0a086e;
    public static final int verticalLine = 0x7f0a0883;
    public static final int view = 0x7f0a0895;
}
