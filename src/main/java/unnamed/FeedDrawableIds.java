package unnamed;

/**
 * Holds drawable resource ids, one int constant per name. Every number has type byte 0x08; a name
 * has the same number here as in every other drawable id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class FeedDrawableIds {

    private FeedDrawableIds() {
    }

    public static final int feed_video_ing_20 = 0x7f0801f2;
    public static final int feed_video_stop_20 = 0x7f0801f4;
}
