package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class MessageLayoutIds {

    private MessageLayoutIds() {
    }

    public static final int biz_message_user_tags_team = 0x7f0d003f;
    public static final int layout_vchat_im_tips = 0x7f0d0219;
}
