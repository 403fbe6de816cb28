package unnamed;

/**
 * Drawables of the home tab header, with the app's numbers.
 */
public final class HomeDrawableIds {
    public static final int ic_home_filter = 0x7f080263;

    private HomeDrawableIds() {
    }
}
