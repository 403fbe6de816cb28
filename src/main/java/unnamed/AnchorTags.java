package unnamed;

/**
 * Holds the view-tag keys that mark views for the content-paint monitor, one int id constant per
 * name, with the same numbers as the other view id classes.
 */
public final class AnchorTags {

    private AnchorTags() {
    }

    public static final int bottomContainer = 0x7f0a00e9;
    public static final int lcpHybridView = 0x7f0a0431;
    public static final int lcpIgnoreView = 0x7f0a0432;
}
