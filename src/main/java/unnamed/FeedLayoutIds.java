/*
 * Gives the feed module's layout resources fixed int ids that code can pass wherever a layout id
 * is expected, such as the layout column in FeedViewHolderWrappers. The class holds only
 * constants. Nothing is read or written at run time, and no call order matters.
 */
package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class FeedLayoutIds {

    /**
     * The private constructor stops the class from being instantiated, so it acts only as a
     * namespace for the static ids.
     */
    private FeedLayoutIds() {
    }

    /**
     * In Android's resource id format the top byte is the package id and the low 16 bits are the
     * entry index. So biz_feeds_item, 0x7f0d0023, splits into package 0x7f, type 0x0d and entry
     * 0x0023. These are compile-time constants, so Java callers copy each value into their own
     * code and keep an old number until they are rebuilt.
     */
    public static final int activity_feed_detail = 0x7f0d0004;
    public static final int biz_feed_publish_borwser_activity = 0x7f0d001c;
    public static final int biz_feed_un_support_item = 0x7f0d001d;
    public static final int biz_feed_video_plugin = 0x7f0d001e;
    public static final int biz_feeds_add_img = 0x7f0d001f;
    public static final int biz_feeds_error = 0x7f0d0020;
    public static final int biz_feeds_follow_empty = 0x7f0d0021;
    public static final int biz_feeds_img = 0x7f0d0022;
    public static final int biz_feeds_item = 0x7f0d0023;
    public static final int biz_feeds_personal_empty = 0x7f0d0024;
    public static final int biz_feeds_publish_activity = 0x7f0d0025;
    public static final int biz_feeds_publish_fragment = 0x7f0d0026;
    public static final int biz_feeds_swipe_recycler = 0x7f0d0027;
    public static final int biz_feeds_tab_framgnt = 0x7f0d0028;
    public static final int biz_feeds_user_empty = 0x7f0d0029;
    public static final int biz_personal_feeds_activity = 0x7f0d004e;
    public static final int fragment_feed_detail = 0x7f0d008b;
    public static final int fragment_feed_notification = 0x7f0d008c;
    public static final int item_comment = 0x7f0d00bf;
    public static final int layout_common_loading = 0x7f0d0101;
    public static final int layout_detail_four_photo = 0x7f0d0105;
    public static final int layout_detail_multi_photo = 0x7f0d0106;
    public static final int layout_detail_nine_photo = 0x7f0d0107;
    public static final int layout_detail_single_photo = 0x7f0d0108;
    public static final int layout_detail_six_photo = 0x7f0d0109;
    public static final int layout_feed_browser = 0x7f0d011e;
    public static final int layout_feed_header = 0x7f0d011f;
    public static final int layout_feed_notice = 0x7f0d0120;
    public static final int layout_feed_toolbar = 0x7f0d0121;
    public static final int layout_feeds_browser_video = 0x7f0d0123;
    public static final int layout_guide_video_feed = 0x7f0d013e;
}
