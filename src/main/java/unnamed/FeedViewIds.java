package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class FeedViewIds {

    private FeedViewIds() {
    }

    public static final int comment_item_feeds_layout = 0x7f0a0190;
    public static final int family = 0x7f0a027c;
    public static final int feeds_error_reload = 0x7f0a028f;
    public static final int item_operation = 0x7f0a0411;
    public static final int like_item_feeds_layout = 0x7f0a0447;
    public static final int media_item_feeds = 0x7f0a04c3;
    public static final int nick_layout = 0x7f0a0575;
    public static final int playIcon = 0x7f0a0622;
    public static final int recyclerView = 0x7f0a0670;
    public static final int statusBarView = 0x7f0a0740;
    public static final int top_layout = 0x7f0a080a;
}
