package unnamed;

/**
 * Holds theme attribute ids, as the resource compiler gives them to the attributes that the app and
 * its libraries declare.
 */
public final class AttrRes {

    private AttrRes() {
    }

    public static final int colorPrimary = R.attr.colorPrimary;
}
