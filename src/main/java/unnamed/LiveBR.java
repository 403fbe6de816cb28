package unnamed;

/**
 * Holds data-binding variable ids, one int constant per name: a binding's setVariable takes one of
 * these, and _all marks every field of a bound object changed. A name has the same number in every
 * binding id class.
 */
public final class LiveBR {

    private LiveBR() {
    }

    public static final int _all = 0;
    public static final int clickListener = 37;
    public static final int cottageInfo = 44;
    public static final int noticeData = 129;
    public static final int rocket = 170;
    public static final int roomDetailViewModel = 173;
    public static final int seatIndexes = 180;
    public static final int subtitle = 205;
    public static final int title = 219;
    public static final int uiMeta = 224;
}
