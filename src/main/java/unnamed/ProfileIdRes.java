package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ProfileIdRes {

    private ProfileIdRes() {
    }

    public static final int emptyImage = 0x7f0a0262;
    public static final int eventTypeTip = 0x7f0a0272;
    public static final int gotoFeedRelease = 0x7f0a0319;
    public static final int imgCircle = 0x7f0a03c3;
    public static final int imgState = 0x7f0a03d1;
    public static final int llyContent = 0x7f0a0463;
    public static final int playDesc = 0x7f0a0620;
    public static final int progressBar = 0x7f0a0643;
}
