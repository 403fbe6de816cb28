package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class FeedIds {

    private FeedIds() {
    }

    public static final int count_notify_personal_feeds = 0x7f0a01c9;
    public static final int feeds_go_recommend = 0x7f0a0291;
    public static final int fragment_personal_feeds = 0x7f0a02d0;
    public static final int hook = 0x7f0a036d;
    public static final int imageSpace = 0x7f0a03b1;
    public static final int liked_layout = 0x7f0a0448;
    public static final int toolbar_personal_feeds = 0x7f0a07fb;
}
